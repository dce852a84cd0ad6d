/*
 * Hosts the gallery preview. initData reads the EntranceEntity from the launch extras, passes its
 * fields to the view model and starts the two-phase load at the entry's position.
 * initViewObservable maps each view model event to a jump. Each jump closes the open
 * GalleryActivity, if ActivityManager holds one, before acting on the image path carried by the
 * event.
 */
package com.dranemex.module.gallery.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.erase.bean.LabelSourceEntity;
import com.dranemex.module.erase.databinding.ActivityGalleryPreviewBinding;
import com.dranemex.module.gallery.detail.GalleryActivity;
import com.dranemex.module.puzzle.edit.PuzzleNewEditActivity;

import app.activity.ActivityManager;

import com.dranemex.module.erase.BR;

public class GalleryPreviewActivity extends BaseActivity<ActivityGalleryPreviewBinding, GalleryPreViewModel> {
    private EntranceEntity entrance;

    /**
     * Reached through cartoonEvent; it closes the gallery and shows a toast.
     */
    private static void jumpToCartoon(String showPath) {
        Activity activity = ActivityManager.getInstance().getActivity(GalleryActivity.class);
        if (activity != null) {
            activity.finish();
        }

        ToastUtils.showShort("GalleryPreviewActivity jump CartoonActivity");
    }

    /**
     * The ratio parameter carries the image path posted with puzzleEvent, and it is passed on
     * under GALLERY_PATH.
     */
    private void jumpToPuzzleEdit(String ratio) {
        Activity activity = ActivityManager.getInstance().getActivity(GalleryActivity.class);
        if (activity != null) {
            activity.finish();
        }
        Intent intent = new Intent();
        intent.setClass(this, PuzzleNewEditActivity.class);
        intent.putExtra("GALLERY_PATH", ratio);
        startActivity(intent);
    }

    private void jumpToCartoonHead(String ratio) {
        Activity activity = ActivityManager.getInstance().getActivity(GalleryActivity.class);
        if (activity != null) {
            activity.finish();
        }
        // This intent names no target, so it starts only if the package manager resolves some
        // activity for it; otherwise only the toast appears.
        Intent intent = new Intent();
        ToastUtils.showShort("GalleryPreviewActivity jump cartoonHeadPath");

        intent.putExtra("GALLERY_PATH", ratio);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Reached through finishEvent; here the toast comes before the gallery is closed.
     */
    private static void jumpToCartoonFinish(String showPath) {
        ToastUtils.showShort("GalleryPreviewActivity jump CartoonFinishActivity");
        Activity activity = ActivityManager.getInstance().getActivity(GalleryActivity.class);
        if (activity != null) {
            activity.finish();
        }
    }


    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Without extras or an ENTRANCE_KEY entry, the view model stays unconfigured and no load
        // starts.
        if (bundle != null) {
            entrance = (EntranceEntity) bundle.getSerializable("ENTRANCE_KEY");
            if (entrance == null) {
                return;
            }
            int position = entrance.getPosition();
            int templateId = entrance.getTemplateId();
            boolean isMatter = entrance.isMatter();
            int labelId = entrance.getLabelId();
            int jumpEnterance = entrance.getJumpEntrance();
            boolean collect = entrance.getCollect();
            boolean retouch = entrance.isRetouch();
            String templateName = entrance.getDisplayName();
            String templateDesc = entrance.getDisplayId();
            LabelSourceEntity labelSourceEntity = entrance.getLabelSourceEntity();
            viewModel.setSourceEntity(entrance.getSourceEntity());
            viewModel.setTemplateType(entrance.getTemplateType());
            viewModel.setFinish(entrance.isFinish());
            viewModel.setVolcano(entrance.isVolcano());
            viewModel.setDetail(entrance.isDetail());
            viewModel.setTemplateName(entrance.getTemplateName());
            // All setters run before loadAroundPosition, so the jump mode is in place before any
            // page can be opened.
            viewModel.setTemplateParams(templateId, isMatter, labelId, jumpEnterance, collect, retouch, labelSourceEntity);
            viewModel.setEntrance(entrance);
            // The entry's display name and display id become the target folder and cover path for
            // the MediaStore selection.
            viewModel.loadAroundPosition(position, templateName, templateDesc);
        }

    }

    @Override
    public void initViewObservable() {
        // Observers follow this activity's lifecycle, and each single live event triggers one
        // jump.
        viewModel.cartoonEvent.observe(this, showPath -> {
            jumpToCartoon(showPath);
        });

        viewModel.puzzleEvent.observe(this, showPath -> {
            jumpToPuzzleEdit(showPath);
        });

        viewModel.headEvent.observe(this, s -> jumpToCartoonHead(s));

        viewModel.finishEvent.observe(this, s -> jumpToCartoonFinish(s));
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_gallery_preview;
    }

    @Override
    public int initVariableId() {
        // Binds the layout's viewModel variable to this screen's view model.
        return BR.viewModel;
    }
}
