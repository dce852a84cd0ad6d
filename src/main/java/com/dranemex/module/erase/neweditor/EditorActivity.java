/*
 * Hosts the erase editor screen and turns view-model events into view updates. initData sets up a
 * full-screen window and registers a one-shot layout listener. When the edit area has been laid
 * out, onGlobalLayout hands the picture path to the view model, which posts a size event.
 * initRepairParams uses that event to size the drawing view, build the shared ShapeBuilder and
 * start the native retouch engine on the loaded bitmap. Strokes come back as events that call
 * startRepair, and each repaired bitmap arrives through bitmapEvent; shapeBuilder exists only
 * after initRepairParams, so the brush-size handlers check it for null.
 */
package com.dranemex.module.erase.neweditor;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prilaren.hotdl.gleffect.jni.RetouchJniUtil;
import com.prilaren.hotdl.gleffect.repair.RepairBitmapManager;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.erase.databinding.ActivityEditorBinding;
import com.dranemex.module.photoeditor.shape.ShapeType;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.BarHide;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import app.log.Logger2;

import app.image.BitmapUtils;
import app.image.IntPair;
import app.image.TwoButtonBottomDialog;

import com.dranemex.module.erase.BR;

import com.dranemex.module.photoeditor.shape.ShapeBuilder;

@Route(path = "/erase/EditorActivity")
public class EditorActivity extends BaseActivity<ActivityEditorBinding, EditorViewModel> implements ViewTreeObserver.OnGlobalLayoutListener {

    private EntranceEntity entrance;
    private ShapeBuilder shapeBuilder;

    @Override
    public void initData() {
        super.initData();
        // Hides the status bar and keeps the notification placeholder view transparent, so the
        // picture can reach the top edge of the screen.
        immersionBar.statusBarView(R.id.v_tong_zhi_lan).statusBarColor(R.color.public_color_transparent).statusBarDarkFont(true, 1f).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Cutout mode exists only from API 28; on older devices the attributes are written back
        // unchanged.
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);

        entrance = new EntranceEntity();

        // Sizes and screen positions are zero before the first layout pass, so picture loading
        // waits for onGlobalLayout.
        binding.editArea.getViewTreeObserver().addOnGlobalLayoutListener(this);
        binding.ringView.show();

        binding.galleryLayout.loadClassify(this);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_editor;
    }

    @Override
    public void initViewObservable() {
        viewModel.sizeEvent.observe(this, this::initRepairParams);
        viewModel.stopDrawingEvent.observe(this, this::onRepairRequest);
        viewModel.touchEvent.observe(this, this::onRepairTouch);
        viewModel.bitmapEvent.observe(this, this::showEditedBitmap);
        viewModel.repairTypeEvent.observe(this, this::onShapeTypeChanged);
        viewModel.paintSizeEvent.observe(this, this::onRepairPaintSizeChanged);
        viewModel.progressEvent.observe(this, this::hideRepairRing);
        viewModel.galleryEvent.observe(this, this::showClassifyExpanded);
        viewModel.touchUpEvent.observe(this, this::onTouchUp);
        viewModel.scaleEvent.observe(this, this::onPaintSizeChanged);
        viewModel.moveEvent.observe(this, this::disableDrawing);
        viewModel.singleUpEvent.observe(this, this::enableDrawing);
        viewModel.bottomSheetEvent.observe(this, this::updateStatusBar);
        viewModel.giveUpEvent.observe(this, this::showGiveUpDialog);
    }

    @Override
    public void onBackPressed() {
        viewModel.confirmExit();
    }

    /**
     * 更新导航栏颜色
     *
     * @param shown true:表示导航栏不遮挡内容模式，恢复为白色背景导航栏
     */
    private void updateStatusBar(Boolean shown) {
        // Resetting first drops the previous bar settings, so both branches below start from the
        // same base.
        immersionBar.reset();

        // When shown is true, the floating back button is hidden and the status bar gets a white,
        // non-overlaying background; when false, the transparent hidden bar used while editing is
        // restored.
        if (shown) {
            binding.editBackView.hide();
        } else {
            binding.editBackView.show();
        }

        immersionBar.statusBarView(R.id.v_tong_zhi_lan)
                .statusBarColor(shown ? R.color.public_white : R.color.public_color_transparent)
                .statusBarDarkFont(true, 1f)
                .fitsSystemWindows(shown)
                .hideBar(shown ? BarHide.FLAG_SHOW_BAR : BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }

    /**
     * 显示对话框
     *
     * @param show ture:表示显示对话框
     */
    private void showGiveUpDialog(Boolean show) {
        // The show flag is not read, so every event opens the dialog. The first button adds no
        // action of its own, and the second finishes the activity without saving.
        final Dialog dialog = new TwoButtonBottomDialog(this)
                .setListener(new TwoButtonBottomDialog.DialogListener() {
                    @Override
                    public void onFirstButtonClick() {

                    }

                    @Override
                    public void onSecondButtonClick() {
                        finish();
                    }
                })
                .setTitle(AppUtils.getString(R.string.text_save_edit_picture_continue))
                .setSecondButtonText(AppUtils.getString(R.string.text_edit_give_up))
                .setFirstButtonText(AppUtils.getString(R.string.text_edit_retouch));
        // The dialog gets its own status-bar styling, keyed by a tag and separate from the
        // activity's bar.
        ImmersionBar.with(this, dialog, "twoBottomDialog")
                .statusBarColor(R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        dialog.show();
    }

    /**
     * @param bitmap 原图和修复之后的Bitmap
     */
    private void showEditedBitmap(Bitmap bitmap) {
        // Clearing the strokes and the processing flag ends a repair cycle, which lets startRepair
        // run again.
        binding.drawingView.clearDrawing();
        viewModel.processing.set(false);

        // compareMode is true for the untouched original after loading and false for repaired or
        // undone results; it is passed on to the transition image view.
        binding.autoTransitionImage.setImageBitmap(bitmap, viewModel.compareMode);

    }

    /**
     * @param type 画笔或套索
     */
    private void onShapeTypeChanged(Integer type) {
        // Type changes can arrive before initRepairParams builds the shape builder, and they are
        // ignored until then.
        if (shapeBuilder != null) {
            // Type 0 is the brush, which reapplies the stored size ratio at the current zoom. Any
            // other value selects the lasso with a stroke of 10 divided by the zoom (5 at zoom 2),
            // so the line keeps the same on-screen width.
            if (type == 0) {
                shapeBuilder.withShapeType(ShapeType.BRUSH);
                updateRingScale(shapeBuilder.getSizeRatio());
                binding.ringView.scaleGone();
            } else {
                shapeBuilder.withShapeType(ShapeType.LASSO).withShapeSize(10 / binding.zoomLayout.getmCurrentZoom());
            }
        }
    }

    /**
     * 仅在画笔的时候有效
     *
     * @param size 画笔的大小（真实大小）
     */
    private void onRepairPaintSizeChanged(Float size) {
        if (shapeBuilder == null) return;
        // The ring preview applies only to the brush; in lasso mode size changes are ignored.
        if (viewModel.repairMode == 0) updateRingScale(size);
    }

    /**
     * 仅在画笔模式下隐藏圆环
     *
     * @param progress
     */
    private void hideRepairRing(Boolean progress) {
        if (viewModel.repairMode == 0) binding.ringView.hide();
    }

    /**
     * 手指抬起后开始修复
     *
     * @param event 手指抬起的Event
     */
    private void onTouchUp(MotionEvent event) {
        // The up event is reposted through touchEvent so onRepairTouch passes it to the magnifier.
        // A repair starts only if a stroke was drawn, and drawing is re-enabled in either case.
        if (binding.drawingView.hasDrawing()) {
            viewModel.touchEvent.postValue(event);
            viewModel.startRepair();
        }
        binding.drawingView.setDrawingEnabled(true);
    }

    /**
     * @param scale 缩放比例
     */
    private void onPaintSizeChanged(Float scale) {
        if (shapeBuilder == null) return;
        // Drawing is disabled during a zoom so the pinch leaves no stroke; a later finger-up event
        // turns it back on.
        binding.drawingView.setDrawingEnabled(false);

        if (shapeBuilder != null) {
            // Sizes are recomputed for the new zoom so brush and lasso strokes keep their
            // on-screen size.
            if (viewModel.repairMode == 0) {
                updateRingScale(shapeBuilder.getSizeRatio());
            } else {
                shapeBuilder.withShapeSize(10 / binding.zoomLayout.getmCurrentZoom());
            }
        }
        binding.ringView.scaleGone();
    }

    /**
     * 更新画笔的大小
     *
     * @param size 画笔的大小（真实大小）
     */
    private void updateRingScale(float size) {
        // Ring and brush sizes both grow with size + 1 and shrink with the zoom. For size 0.5 at
        // zoom 2, the ring scale is 1.5 / 2 = 0.75 and the shape and brush sizes are 40 / 2 * 1.5
        // = 30. The ratio is stored so later zoom changes can rebuild the same size; callers must
        // have created shapeBuilder first.
        binding.ringView.scale((size + 1) / binding.zoomLayout.getmCurrentZoom());

        shapeBuilder.setSizeRatio(size);
        shapeBuilder.withShapeSize(40 / binding.zoomLayout.getmCurrentZoom() * (size + 1))
                .withBrushSize(40 / binding.zoomLayout.getmCurrentZoom() * (size + 1));
    }

    private void showClassifyExpanded(Boolean shown) {
        binding.galleryLayout.showExpanded();
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this run only once; without it, later layout passes
        // would reload the picture.
        binding.editArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (entrance != null) {
            viewModel.setEntrance(entrance);
            // The entrance is handed to the view model before the picture is loaded from its path.
            viewModel.initPicture(entrance.getPath(), getRepairTopOffset());
        }
    }

    /**
     * @return 编辑区域在屏幕中的y轴偏移量（减去40dp）
     */
    private int getRepairTopOffset() {
        if (binding != null) {
            int[] location = new int[2];
            binding.editArea.getLocationOnScreen(location);
            // For example, if the edit area's top is at y = 300 px and 40 dp is 80 px at density
            // 2, the result is 220.
            return location[1] - DisplayUtil.dip2px(this, 40);
        }
        // Without a binding there is no view to measure, so the offset falls back to 0.
        return 0;
    }

    /**
     * 画笔移动，滑动或缩放屏幕都需要取消画笔绘制
     *
     * @param moved true:表示开始触摸屏幕
     */
    private void disableDrawing(Boolean moved) {
        binding.drawingView.setDrawingEnabled(false);
    }

    /**
     * @param event 触摸屏幕事件
     */
    private void onRepairTouch(MotionEvent event) {
        binding.magnifierLayout.setTouch(event, binding.anchorView);
    }

    /**
     * 手指抬起后恢复画笔绘制
     *
     * @param singleUp true:表示手指抬起
     */
    private void enableDrawing(Boolean singleUp) {
        binding.drawingView.setDrawingEnabled(true);
    }

    /**
     * 修复图片初始化
     *
     * @param size 绘制区域的宽和高
     */
    private void initRepairParams(IntPair size) {
        try {
            // The drawing view is sized to the width and height from sizeEvent, which come from
            // the same path and sample size as the loaded bitmap.
            ViewGroup.LayoutParams lp = binding.drawingView.getLayoutParams();
            lp.width = size.getKey();
            lp.height = size.getValue();
            binding.drawingView.setLayoutParams(lp);

            // The shape builder is created once and reused for later pictures, so the chosen size
            // ratio carries over when the picture changes.
            if (shapeBuilder == null) {
                shapeBuilder = new ShapeBuilder().withShapeColor(getResources().getColor(R.color.public_pic_theme_color))
                        .withShapeSize(40).withBrushSize(40).withShapeType(ShapeType.BRUSH);
                binding.drawingView.setShapeBuilder(shapeBuilder);
            }

            // 放大手势的比例归零
            binding.zoomLayout.resetScale();
            // After the zoom is reset, the brush or lasso size is recomputed at the new zoom, and
            // the ring is then collapsed by scaleGone.
            if (viewModel.repairMode == 0) {
                updateRingScale(shapeBuilder.getSizeRatio());
            } else {
                shapeBuilder.withShapeSize(10 / binding.zoomLayout.getmCurrentZoom());
            }

            binding.ringView.scaleGone();

            // The shared repair manager is released before the native engine is set up for the new
            // bitmap's size. It is then bound to this bitmap and the drawing view, with the view
            // model as listener for results, progress and timeouts.
            RepairBitmapManager.getInstance().release();

            Logger2.tag(Logger.acan)
                    .log("EditorActivity initRepairParams getLocalBitmap=== " + viewModel.getLocalBitmap());

            RetouchJniUtil.init(viewModel.getLocalBitmap().getWidth(), viewModel.getLocalBitmap().getHeight());
            RepairBitmapManager.getInstance()
                    .initRepairBitmap(viewModel.getLocalBitmap(), binding.drawingView).setRepairListener(viewModel);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void onRepairRequest(Boolean start) {
        // Triggered by the drawing view's draw-start callback: any stroke already on the view is
        // sent for repair, then drawing is re-enabled.
        if (binding.drawingView.hasDrawing()) {
            viewModel.startRepair();
        }
        binding.drawingView.setDrawingEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Views and the shared repair manager are released, and the history and cached bitmaps
        // recycled, before super.onDestroy, while the view model is still reachable.
        binding.autoTransitionImage.destroy();
        binding.ringView.onDestroy();
        BitmapUtils.recycleList(viewModel.history.get());
        binding.magnifierLayout.release();
        RepairBitmapManager.getInstance().release();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        binding.galleryLayout.onDestroy();
        BitmapUtils.recycleAll(viewModel.cachedBitmap.get());
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The gallery layout follows the activity's resume and stop callbacks.
        binding.galleryLayout.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.galleryLayout.onStop();
    }
}
