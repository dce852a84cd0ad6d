/*
 * Tests the consent page: the clickable links in its agreement text, the agree and disagree
 * buttons, the second-chance panel, and moving on when consent is already stored. Each case opens
 * the page with open(), which builds it and runs 200 ms of looper time. The consent flag
 * "key_agree_protocol" in PrefsUtil is the state the cases check. Agreeing on either panel sets it
 * and starts the splash with ENTRANCE_KEY 2, where the launcher uses 1.
 */
package com.garmedex.frame.app.mvvm.protocol;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvvm.gui.splash.NormalSplashActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The consent page: its agreement text and links, agree, disagree and the second-chance panel. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolConsentTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /**
     * The 200 ms lets work posted during creation run before the case looks at the page.
     */
    private static ProtocolActivity open() {
        ProtocolActivity page = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        AppHost.run(200);
        return page;
    }

    @Test
    public void showsTheAgreementTextWithLinksToItsPages() {
        ProtocolActivity page = open();
        TextView content = page.findViewById(R.id.protocol_content);
        Spanned text = (Spanned) content.getText();
        // Every clickable span in the whole text; the page is expected to carry five links.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(5, links.length);
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        // A span's onClick gets the view it sits in, here the content TextView.
        links[0].onClick(content);
        Intent web = AppHost.nextStarted();
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        // The web activity receives the page's address in the "webView" extra, taken from the
        // string resource.
        assertEquals(page.getString(R.string.user_privacy_policy_default_url), web.getStringExtra("webView"));

        // past the links' 500 ms double-tap guard (wall clock), the 《会员协议》 marker opens the member agreement
        AppHost.runUntil(() -> false, 600);
        // The span is found by the marker's position in the text, not by its index in the array,
        // and is taken from the marker's first character.
        int at = text.toString().indexOf("《会员协议》");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
        assertEquals(page.getString(R.string.mobile_vip_agreement_url), AppHost.nextStarted().getStringExtra("webView"));
    }

    @Test
    public void agreeStoresTheConsentAndOpensTheSplash() {
        ProtocolActivity page = open();
        // Precondition: a fresh page starts without stored consent.
        assertFalse(PrefsUtil.getInstance().getBoolean("key_agree_protocol", false));

        page.findViewById(R.id.protocol_agree).performClick();
        // Gives the work posted by the click 500 ms to store the flag and start the next screen.
        AppHost.run(500);

        assertTrue(PrefsUtil.getInstance().getBoolean("key_agree_protocol", false));
        Intent next = AppHost.nextStarted();
        assertEquals(NormalSplashActivity.class.getName(), next.getComponent().getClassName());
        // Entrance 2 marks a start from the consent page; the launcher's direct start uses 1.
        assertEquals(2, next.getIntExtra("ENTRANCE_KEY", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void disagreeShowsTheSecondChancePanel() {
        ProtocolActivity page = open();
        page.findViewById(R.id.protocol_disagree).performClick();
        AppHost.run(100);

        // Disagreeing swaps panels: the agreement is hidden and the second-chance panel is shown,
        // with nothing stored and the page still open.
        assertEquals(View.GONE, page.findViewById(R.id.protocol_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.detain_layout).getVisibility());
        assertFalse(PrefsUtil.getInstance().getBoolean("key_agree_protocol", false));
        assertFalse(page.isFinishing());
        // Its exit button ends the process through System.exit, which would end the test JVM too,
        // so it is checked up to the button being shown and wired.
        View exit = page.findViewById(R.id.detain_exit);
        assertEquals(View.VISIBLE, exit.getVisibility());
        assertTrue(exit.hasOnClickListeners());
    }

    @Test
    public void agreeOnTheSecondChancePanelStoresTheConsentAndOpensTheSplash() {
        ProtocolActivity page = open();
        page.findViewById(R.id.protocol_disagree).performClick();
        // The second panel's agree is clicked right after disagree, with no looper run between the
        // clicks.
        page.findViewById(R.id.detain_agree).performClick();
        AppHost.run(500);

        assertTrue(PrefsUtil.getInstance().getBoolean("key_agree_protocol", false));
        // Agreeing hides the second-chance panel as well as storing the flag.
        assertEquals(View.GONE, page.findViewById(R.id.detain_layout).getVisibility());
        assertEquals(NormalSplashActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aStoredConsentMovesOnAtOnce() {
        // Stored before the page is built, so the page moves on during creation without showing
        // the agreement.
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
        ProtocolActivity page = open();

        assertEquals(View.GONE, page.findViewById(R.id.protocol_layout).getVisibility());
        assertEquals(NormalSplashActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
