package com.garmedex.frame.app.mvvm.protocol;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.dranemex.basemvvmlibrary.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.BR;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.databinding.FrameActivityProtocolBinding;
import com.garmedex.frame.app.webview.SimpleWebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The consent page as the MVVM base joins it: frame_activity_protocol bound to ProtocolViewModel.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolConsentTest {

    /** Joins the consent layout and view model the way ProtocolActivity does. */
    public static class ConsentPage extends BaseActivity<FrameActivityProtocolBinding, ProtocolViewModel> {
        final List<Boolean> navigations = new ArrayList<>();

        @Override
        public int initContentView(Bundle savedInstanceState) {
            return R.layout.frame_activity_protocol;
        }

        @Override
        public int initVariableId() {
            return BR.protocolViewModel;
        }

        @Override
        public void initData() {
            viewModel.navigateEvent.observe(this, navigations::add);
        }
    }

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static ConsentPage open() {
        ConsentPage page = Robolectric.buildActivity(ConsentPage.class).setup().get();
        AppHost.run(200);
        return page;
    }

    @Test
    public void showsTheAgreementTextWithLinksToItsPages() {
        ConsentPage page = open();
        TextView content = page.findViewById(R.id.protocol_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(4, links.length);
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        links[0].onClick(content);
        Intent web = AppHost.nextStarted();
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page.getString(R.string.user_privacy_policy_default_url), web.getStringExtra("webView"));
    }

    @Test
    public void agreeStoresTheConsentAndAsksToMoveOn() {
        ConsentPage page = open();
        assertFalse(PrefsUtil.getInstance().getBoolean("key_agree_protocol", false));

        page.findViewById(R.id.protocol_agree).performClick();
        AppHost.run(500);

        assertTrue(PrefsUtil.getInstance().getBoolean("key_agree_protocol", false));
        assertEquals(View.GONE, page.findViewById(R.id.protocol_layout).getVisibility());
        assertEquals(1, page.navigations.size());
        assertTrue(page.navigations.get(0));
    }

    @Test
    public void disagreeShowsTheSecondChancePanel() {
        ConsentPage page = open();
        page.findViewById(R.id.protocol_disagree).performClick();
        AppHost.run(100);

        assertEquals(View.GONE, page.findViewById(R.id.protocol_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.detain_layout).getVisibility());
        assertFalse(PrefsUtil.getInstance().getBoolean("key_agree_protocol", false));
        // Its exit button ends the process through System.exit, which would end the test JVM too,
        // so it is checked up to the button being shown and wired.
        View exit = page.findViewById(R.id.detain_exit);
        assertEquals(View.VISIBLE, exit.getVisibility());
        assertTrue(exit.hasOnClickListeners());
    }

    @Test
    public void aStoredConsentSkipsThePanels() {
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
        ConsentPage page = open();

        assertEquals(View.GONE, page.findViewById(R.id.protocol_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.detain_layout).getVisibility());
        assertEquals(1, page.navigations.size());
    }
}
