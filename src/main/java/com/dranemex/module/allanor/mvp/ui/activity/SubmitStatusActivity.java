package com.dranemex.module.allanor.mvp.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.module.allanor.R;
import com.dranemex.module.allanor.api.MGComfyUIClient;
import com.dranemex.module.allanor.image.ImageLoader;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import app.log.Logger2;
import app.router2.AppDataService;
import kotlin.Unit;
import router.RouterManager;

/**
 * Reached from the picker (or the picture detail) with the picked picture (ImageItem_path) and
 * its repair function (accelerate_repair_func_from) while a repair use is paid for, or the repair
 * is paid before the upload: uploads the picture, creates the repair task with the function as
 * its type and opens the results.
 */
@Route(path = "/pricepair/SubmitStatusActivity")
public class SubmitStatusActivity extends BaseActivity {
    protected String repairType;
    private TextView statusView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.submit_status_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String imagePath = getIntent().getStringExtra("ImageItem_path");
        repairType = getIntent().getStringExtra("accelerate_repair_func_from");
        statusView = findViewById(R.id.submit_status_tv);
        ImageView picture = findViewById(R.id.submit_status_img);
        ImageLoader.Companion.loadUrl(this, imagePath, picture, null);
        MGComfyUIClient.Companion.getInstance().uploadImage(imagePath, photoUrl -> {
            onUploaded(photoUrl);
            return Unit.INSTANCE;
        }, e -> {
            Logger2.tag(Logger.zhp).log("uploadImage failed " + e);
            statusView.setText(R.string.allanor_upload_failed);
            return Unit.INSTANCE;
        });
    }

    /** The picture is on the server under photoUrl. */
    protected void onUploaded(String photoUrl) {
        AppDataService createTaskService = (AppDataService) RouterManager.getInstance().build("/pricepair/service/AllaNorCreateTaskService").navigation();
        createTaskService.query(repairType, photoUrl, success -> {
            if (success) {
                RouterManager.getInstance().build("/pricepair/PicEnhanceResultActivity").navigation(this);
                finish();
            } else {
                statusView.setText(R.string.allanor_upload_failed);
            }
        });
    }
}
