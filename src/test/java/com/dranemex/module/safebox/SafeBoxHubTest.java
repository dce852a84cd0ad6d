package com.dranemex.module.safebox;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.dranemex.module.safebox.mvp.ui.activity.ImportDialogActivity;
import com.dranemex.module.safebox.mvp.ui.activity.SafeBoxActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import app.safebox.SafeBoxConstants;
import host.AppHost;
import prefs.PrefsKeys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SafeBoxHubTest {

    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void freeFirstUsesSpent() {
        // the state after the picker spent the one free first use of each kind
        PrefsUtil.getInstance().putBoolean("FUNCTIONINFOTYPE_BXX_PIC_freeFirst", true);
        PrefsUtil.getInstance().putBoolean("FUNCTIONINFOTYPE_BXX_VIDEO_freeFirst", true);
    }

    private File picture(String name) throws Exception {
        byte[] bytes = new byte[20_000];
        new Random(7).nextBytes(bytes);
        File file = new File(root, name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Test
    public void aPictureEncryptedIntoTheVaultIsCountedAndExportsBackUnchanged() throws Exception {
        File original = picture("holiday.jpg");
        File vault = new File(root + SafeBoxConstants.safeBoxDir);
        vault.mkdirs();
        File hidden = new File(vault, "holiday.jpg" + System.currentTimeMillis());
        assertTrue(FileEncryptionUtil.aesEncrypt(original.getPath(), hidden.getPath(), SafeBoxConstants.safeBoxKey));
        assertFalse(Arrays.equals(Files.readAllBytes(original.toPath()), Files.readAllBytes(hidden.toPath())));

        PrefsUtil.getInstance().putBoolean("changeicon_status", true);
        SafeBoxActivity hub = Robolectric.buildActivity(SafeBoxActivity.class).setup().get();
        AppHost.run(1000);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.safebox_changeicon_relativeLayout).getVisibility());
        assertEquals("1张", ((TextView) hub.findViewById(R.id.safebox_pic_right_text)).getText().toString());
        assertEquals("0个", ((TextView) hub.findViewById(R.id.safebox_video_right_text)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        hub.findViewById(R.id.safebox_pic_relativeLayout).performClick();
        Intent browser = shadowOf(hub).getNextStartedActivity();
        assertEquals("com.dranemex.module.imgeditor.EditorImgViewActivity", browser.getComponent().getClassName());
        assertEquals(2, browser.getIntExtra("PICKET_INTERCEPT_PRIVACY_MODE", 0));
        hub.findViewById(R.id.safebox_changeicon_relativeLayout).performClick();
        assertEquals("com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivity",
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        File exported = new File(root, "DCIM/Camera/holiday.jpg");
        exported.getParentFile().mkdirs();
        assertTrue(FileEncryptionUtil.aesDecrypt(hidden.getPath(), exported.getPath(), SafeBoxConstants.safeBoxKey));
        assertArrayEquals(Files.readAllBytes(original.toPath()), Files.readAllBytes(exported.toPath()));
    }

    @Test
    public void importOpensThePaywallForANonMemberWithNoFreeImportsAndTheDialogOtherwise() throws Exception {
        SafeBoxActivity hub = Robolectric.buildActivity(SafeBoxActivity.class).setup().get();
        Thread.sleep(600); // the other test's last tap may be under half a second ago
        hub.findViewById(R.id.safebox_import_linearLayout).performClick();
        Intent paywall = shadowOf(hub).getNextStartedActivity();
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalActivity", paywall.getComponent().getClassName());
        assertEquals("vip_pop_comefrome_safebox", paywall.getStringExtra("toType"));

        PrefsUtil.getInstance().putInt(PrefsKeys.IMPORTED_COUNT, 2);
        hub = Robolectric.buildActivity(SafeBoxActivity.class).setup().get();
        assertEquals("免费加密2项资料", ((TextView) hub.findViewById(R.id.safebox_import_txt)).getText().toString());
        Thread.sleep(600); // the import button drops a second tap within half a second
        hub.findViewById(R.id.safebox_import_linearLayout).performClick();
        assertEquals(ImportDialogActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
