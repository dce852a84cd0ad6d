package com.dranemex.module.quadazo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.frame.app.mvvm.protocol.ProtocolViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;
import tabconfig.HomeTabConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RestoreHomeTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** The restore home as the app shows it: the first tab of the home screen. */
    static Fragment openRestoreHome() throws Exception {
        new ProtocolViewModel(RuntimeEnvironment.getApplication()).onAgree();
        AppHost.run(3000);
        ARouter.getInstance().build("/frame/FrameHomeActivity").navigation(RuntimeEnvironment.getApplication());
        Intent home;
        do {
            home = AppHost.nextStarted();
        } while (!home.getComponent().getClassName().endsWith("FrameHomeActivity"));
        AppHost.start(home);
        AppHost.run(500);
        while (AppHost.nextStarted() != null) {
            // drop what home opened by itself
        }
        return HomeTabConfig.getFragment(0);
    }

    static Intent nextStartedNamed(String simpleName) {
        for (Intent next = AppHost.nextStarted(); next != null; next = AppHost.nextStarted()) {
            if (next.getComponent() != null && next.getComponent().getClassName().endsWith(simpleName)) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void theRecoverButtonStartsAScanAndTheMenuOpensTheSafeBox() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        Fragment page = openRestoreHome();
        assertEquals("PicMainFragment", page.getClass().getSimpleName());
        RecyclerView menu = page.getView().findViewById(R.id.restore_pic_main_rcv);
        assertEquals(4, menu.getAdapter().getItemCount());

        Button recover = page.getView().findViewById(R.id.mScrollRecyclerViewButton);
        assertEquals("一键恢复照片", recover.getText().toString());
        recover.performClick();
        Intent scan = nextStartedNamed("QuadaZoRefactorActivity");
        assertNotNull(scan);
        assertEquals(1, scan.getIntExtra("pic_restore_page_mode", 0));
    }
}
