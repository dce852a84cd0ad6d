/*
 * Opens a video-only multi picker with fixed limits and closes as soon as the picker reports
 * either a result or a failure. initData reads the privacy mode from the intent extras, defaulting
 * to 0, and passes it to showVideoPicker. Nothing is saved or restored across recreation.
 */
package com.dranemex.module.imgeditor;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener2;
import com.dranemex.module.imgeditor.style.WeChatPresenter;

import java.util.ArrayList;

import com.jess.arms.di.component.AppComponent;

@Route(path = "/imgeditor/CropVideoViewActivity")
public class CropVideoViewActivity extends BaseActivity {

    /**
     * It is 0 when the intent has no extras or lacks the privacy-mode key.
     */
    private int privacyMode;
    private MultiImagePickerFragment pickerFragment;

    /**
     * Fixed limits are at most 9 items, minimum 0 and four columns, with a single video per pick,
     * no camera tile and no video preview.
     */
    private void showVideoPicker(int privacyMode) {
        // Unlike the image activity, this builder ends in pick with the activity and a listener, and
        // no fragment is committed here.
        ImagePicker.withMulti(new WeChatPresenter())
                .setMaxCount(9)
                .setMinCount(0)
                .setColumnCount(4)
                .setSinglePickAutoComplete(false)
                .mimeTypes(MimeType.ofVideo())
                .setPrivacyMode(privacyMode)
                .setSelectMode(1)
                .showCamera(false)
                .setPreview(true)
                .setForPdf(false)
                .setOriginal(false)
                .setVideoSinglePick(true)
                .setPreviewVideo(false)
                .setCrop(false)
                .setDefaultOriginal(false)
                .showFolders(true)
                .setSelectedList(null)
                .setExcludedList(null)
                .pick(CropVideoViewActivity.this, new OnImagePickCompleteListener2() {
                    // The picked items are not used; completion and failure both just close the
                    // activity.
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> imageItemList) {
                        finish();
                    }

                    @Override
                    public void onPickFailed(PickerError error) {
                        finish();
                    }
                });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Only the privacy mode is read from the intent; every other picker setting is hard-coded
        // in showVideoPicker.
        if (getIntent() == null || getIntent().getExtras() == null) {
            privacyMode = 0;
        } else {
            privacyMode = getIntent().getExtras().getInt("PICKET_INTERCEPT_PRIVACY_MODE");
        }
        showVideoPicker(privacyMode);

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    @Override
    public void onBackPressed() {
        // 选择器已处理返回键时不再继续返回
        if (pickerFragment != null && pickerFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Reuses the image activity's layout, and no saved state is read here.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.imgeditor_activity_cropimg;
    }
}
