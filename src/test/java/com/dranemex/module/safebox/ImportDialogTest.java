package com.dranemex.module.safebox;

import android.Manifest;
import android.content.Intent;

import com.dranemex.module.safebox.mvp.ui.activity.ImportDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImportDialogTest {

    @Test
    public void choosingPicturesWithStorageGrantedOpensThePickerForTheVaultAndCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ImportDialogActivity dialog = Robolectric.buildActivity(ImportDialogActivity.class).setup().get();
        dialog.findViewById(R.id.safebox_import_pic_image).performClick();
        Intent picker = shadowOf(dialog).getNextStartedActivity();
        assertEquals("com.dranemex.module.imgeditor.CropImagViewActivity", picker.getComponent().getClassName());
        assertEquals(2, picker.getIntExtra("PICKET_INTERCEPT_PRIVACY_MODE", 0));
        assertTrue(dialog.isFinishing());
    }
}
