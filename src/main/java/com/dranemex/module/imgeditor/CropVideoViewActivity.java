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

/**
 * Opens the picker for videos only. Picked items are not used, and both success and failure just
 * close the activity.
 */
@Route(path = "/imgeditor/CropVideoViewActivity")
public class CropVideoViewActivity extends BaseActivity {

    private int privacyMode;
    private MultiImagePickerFragment pickerFragment;

    private void showVideoPicker(int privacyMode) {
        // Unlike the image activity, this builder ends in j with the activity and a listener, and
        // no fragment is committed here.
        ImagePicker.s(new WeChatPresenter())
                .q(9)
                .t(0)
                .l(4)
                .v(false)
                .i(MimeType.ofVideo())
                .o(privacyMode)
                .z(1)
                .n(false)
                .y(true)
                .F(false)
                .G(false)
                .x(true)
                .E(false)
                .D(false)
                .C(false)
                .B(true)
                .p(null)
                .A(null)
                .j(CropVideoViewActivity.this, new OnImagePickCompleteListener2() {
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

        // This uses the same privacy-mode key as the image activity. Missing extras give 0.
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
        if (pickerFragment != null && pickerFragment.e0()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        // This shares its layout with the image activity.
        return R.layout.imgeditor_activity_cropimg;
    }
}
