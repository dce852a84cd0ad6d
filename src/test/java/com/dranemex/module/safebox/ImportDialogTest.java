package com.dranemex.module.safebox;

import android.Manifest;

import com.dranemex.module.safebox.mvp.ui.activity.ImportDialogActivity;
import com.jess.arms.integration.EventBusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.startup.IntHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImportDialogTest {

    private final List<Integer> told = new ArrayList<>();

    @Subscriber(mode = ThreadMode.MAIN, tag = "pic_picmainviewmodel_message")
    public void onPermissionMessage(IntHolder holder) {
        told.add(holder.value);
    }

    @Test
    public void choosingPicturesWithStorageGrantedGoesOnToThePickerAndCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        EventBusManager.getInstance().register(this);
        try {
            ImportDialogActivity dialog = Robolectric.buildActivity(ImportDialogActivity.class).setup().get();
            dialog.findViewById(R.id.safebox_import_pic_image).performClick();
            assertEquals(List.of(1), told);
            assertTrue(dialog.isFinishing());
        } finally {
            EventBusManager.getInstance().unregister(this);
        }
    }
}
