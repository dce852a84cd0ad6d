/*
 * Runs the puzzle editing screen. initData reads the layout type, piece size, theme, photo paths
 * and position from the intent extras, builds a PuzzleLayout, configures the puzzle view, and then
 * asks the view model to load the photos. The view model answers through the SingleLiveEvents
 * observed in initViewObservable: a piece count to fill by repeating bitmaps, a bitmap list, a new
 * layout, a save request and an exit request. Toolbar callbacks from the horizontal view set
 * editMode to padding (1) or corner radius (2), and onScroll applies the seek bar value to
 * whichever mode is active. Replacing a piece round-trips through GalleryActivity with code 260
 * and loads the returned path with Glide.
 */
package com.dranemex.module.puzzle.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.cyranor.widget.DegreeSeekBar;
import com.cyranor.widget.PuzzleHorizontalView;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.erase.databinding.ActivityPuzzleNewEditBinding;
import com.dranemex.module.gallery.detail.GalleryActivity;
import com.dranemex.module.puzzle.finish.PuzzleFinishActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.BarHide;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzlePiece;

import java.util.ArrayList;
import java.util.List;

import com.dranemex.module.erase.BR;
import app.image.BitmapUtils;
import app.image.TwoButtonBottomDialog;
import app.puzzle.PuzzleLayoutFactory;
import router.RouterManager;

@Route(path = "/erase/PuzzleNewEditActivity")
public class PuzzleNewEditActivity extends BaseActivity<ActivityPuzzleNewEditBinding, PuzzleNewEditModel>
        implements PuzzleHorizontalView.OnPuzzleHorizontalClickListener, DegreeSeekBar.ScrollingListener {

    /**
     * Built in initData from the extras. If the intent has no extras, this and photoPaths stay
     * null, and loadPhotos then returns at its null check without using the layout.
     */
    private PuzzleLayout puzzleLayout;
    private int pieceSize;
    private List<String> photoPaths;
    /**
     * 0 until border() or corner() is tapped; onScroll ignores every mode except 1 (padding) and 2
     * (corner radian).
     */
    private int editMode;
    private final List<Target> pendingTargets = new ArrayList<>();

    /**
     * Must run after initData has set puzzleLayout. The seek bar starts at the line size (4) with
     * range 0–30, but editMode is still 0 here, so scrolling before a toolbar choice changes
     * nothing.
     */
    private void initPuzzleView() {
        ((ActivityPuzzleNewEditBinding) binding).puzzleView.setPuzzleLayout(puzzleLayout);
        ((ActivityPuzzleNewEditBinding) binding).puzzleView.setTouchEnable(true);
        ((ActivityPuzzleNewEditBinding) binding).puzzleView.setNeedDrawLine(false);
        ((ActivityPuzzleNewEditBinding) binding).puzzleView.setNeedDrawOuterLine(false);
        ((ActivityPuzzleNewEditBinding) binding).puzzleView.setLineSize(4);
        ((ActivityPuzzleNewEditBinding) binding).puzzleView.setLineColor(getResources().getColor(R.color.color_ff90a9));
        ((ActivityPuzzleNewEditBinding) binding).puzzleView
                .setSelectedLineColor(getResources().getColor(R.color.color_ff90a9));
        ((ActivityPuzzleNewEditBinding) binding).puzzleView
                .setHandleBarColor(getResources().getColor(R.color.color_ff90a9));
        ((ActivityPuzzleNewEditBinding) binding).puzzleView.setAnimateDuration(300);
        ((ActivityPuzzleNewEditBinding) binding).puzzleView
                .setOnPieceSelectedListener((piece, position) -> onPieceSelected(piece, position));
        ((ActivityPuzzleNewEditBinding) binding).puzzleView.setPiecePadding(5);
        ((ActivityPuzzleNewEditBinding) binding).degreeSeekBar.setCurrentDegrees(((ActivityPuzzleNewEditBinding) binding).puzzleView.getLineSize());
        ((ActivityPuzzleNewEditBinding) binding).degreeSeekBar.setDegreeRange(0, 30);
        ((ActivityPuzzleNewEditBinding) binding).degreeSeekBar.setScrollingListener(this);
    }

    /**
     * Receives the layout's area count from pieceCountEvent and adds that many pieces, cycling
     * through the loaded bitmaps by pieceCount. For example, 2 bitmaps and a count of 5 add
     * bitmaps 0, 1, 0, 1, 0. A pieceCount of 0 makes the modulo throw ArithmeticException, which
     * is caught here and printed, so no pieces are added.
     */
    private void fillPieceBitmaps(Integer newPieceCount) {
        try {
            for (int i = 0; i < newPieceCount; i++) {
                ((ActivityPuzzleNewEditBinding) binding).puzzleView
                        .addPiece(viewModel.pieceBitmaps.get(i % viewModel.pieceCount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onPieceSelected(PuzzlePiece piece, int position) {
    }

    /**
     * Used when there are at least as many photos as areas; the list is added in photo order.
     */
    private void updatePieceBitmaps(List<Bitmap> bitmaps) {
        ((ActivityPuzzleNewEditBinding) binding).puzzleView.addPieces(bitmaps);
    }

    private void updatePuzzleLayout(PuzzleLayout layout) {
        ((ActivityPuzzleNewEditBinding) binding).puzzleView.setPuzzleLayout(layout);
    }

    /**
     * Clears isSaving, which requestSave set, before opening the finish page with entrance 23 and
     * the saved file path.
     */
    private void openFinishPage(String path) {
        viewModel.isSaving.set(false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ENTRANCE_KEY", new EntranceEntity()
                .setJumpEntrance(23)
                .setPath(path));
        viewModel.startActivity(PuzzleFinishActivity.class, bundle);
    }

    /**
     * 保存拼图的bitmap并跳转到完成页面
     *
     * @param pic 图片bitmap
     */
    private void saveAndOpenFinish(Bitmap pic) {
        // Runs on the worker thread started by saveEditedPicture. The bitmap is recycled right
        // after it is written, so it must not be reused, and the page switch is posted back to the
        // UI thread.
        String path = BitmapUtils.saveBitmapToGallery(this, pic);
        BitmapUtils.recycleAll(pic);
        runOnUiThread(() -> openFinishPage(path));
    }

    private void saveEditedPicture(Boolean saving) {
        // The view is captured on the calling (UI) thread; only the gallery write moves to a
        // background thread.
        Bitmap bitmap = BitmapUtils.captureView(((ActivityPuzzleNewEditBinding) binding).puzzleView);
        new Thread(() -> saveAndOpenFinish(bitmap)).start();
    }

    /**
     * The first button keeps the user editing and reapplies the status bar setup; the second
     * button closes the screen without saving.
     */
    private void showExitDialog(Boolean backEvent) {
        new TwoButtonBottomDialog(this)
                .setListener(new TwoButtonBottomDialog.DialogListener() {
                    @Override
                    public void onFirstButtonClick() {
                        initStatusBar();
                    }

                    @Override
                    public void onSecondButtonClick() {
                        finish();
                    }
                })
                .setTitle(AppUtils.getString(R.string.text_save_edit_picture_continue))
                .setSecondButtonText(AppUtils.getString(R.string.text_edit_give_up))
                .setFirstButtonText(AppUtils.getString(R.string.text_edit_retouch))
                .show();
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle b) {
        // Injection runs before the layout id is returned, so routed fields are set before any
        // view setup.
        RouterManager.getInstance().inject(this);
        try {
            if (immersionBar != null) {
                immersionBar.reset();
            }
            // On API 28 and above, lets the window extend into the display cutout on short edges.
            // Any exception is printed so the layout id is still returned.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return R.layout.activity_puzzle_new_edit;
    }

    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int type = bundle.getInt("type", 0);
            pieceSize = bundle.getInt("piece_size", 0);
            int themeId = bundle.getInt("theme_id", 0);
            photoPaths = bundle.getStringArrayList("photo_path");
            // Defaults to 0 when the extra is absent; refreshLayout later uses it to highlight a
            // thumbnail.
            viewModel.position = bundle.getInt("position");
            // The same type, piece size and theme triple is rebuilt by refreshLayout when the user
            // picks a thumbnail.
            puzzleLayout = PuzzleLayoutFactory.createLayout(type, pieceSize, themeId);
        }
        initPuzzleView();
        ((ActivityPuzzleNewEditBinding) binding).horizontalView.setOnPuzzleHorizontalClickListener(this);
        ((ActivityPuzzleNewEditBinding) binding).puzzleView.post(() -> loadPuzzlePieces());
    }

    /**
     * observeViewModel()方法中,将观察数据的逻辑全部写在这里
     */
    @Override
    public void initViewObservable() {
        // pieceCountEvent leads to repeated pieces, bitmapsEvent to one piece per bitmap, and
        // layoutEvent to a new layout. saveEvent leads to capture and save, and exitEvent to the
        // exit dialog.
        viewModel.pieceCountEvent.observe(this, this::fillPieceBitmaps);
        viewModel.bitmapsEvent.observe(this, this::updatePieceBitmaps);
        viewModel.layoutEvent.observe(this, this::updatePuzzleLayout);
        viewModel.saveEvent.observe(this, this::saveEditedPicture);
        viewModel.exitEvent.observe(this, this::showExitDialog);
    }

    @Override
    public void border() {
        // Tapping border again while its bar is visible only hides the bar. Otherwise the bar
        // switches to padding mode and is seeded with the current padding, range 0–30.
        if (editMode == 1 && viewModel.showDegreeBar.get()) {
            viewModel.showDegreeBar.set(false);
            return;
        }
        editMode = 1;
        viewModel.showDegreeBar.set(true);
        ((ActivityPuzzleNewEditBinding) binding).degreeSeekBar
                .setCurrentDegrees((int) ((ActivityPuzzleNewEditBinding) binding).puzzleView.getPiecePadding());
        ((ActivityPuzzleNewEditBinding) binding).degreeSeekBar.setDegreeRange(0, 30);
    }

    @Override
    public void corner() {
        // Same toggle as border() but for the corner radian, with range 0–100; the bar is seeded
        // before editMode changes.
        if (editMode == 2 && viewModel.showDegreeBar.get()) {
            viewModel.showDegreeBar.set(false);
            return;
        }
        ((ActivityPuzzleNewEditBinding) binding).degreeSeekBar
                .setCurrentDegrees((int)
                        ((ActivityPuzzleNewEditBinding) binding).puzzleView.getPieceRadian());
        editMode = 2;
        viewModel.showDegreeBar.set(true);
        ((ActivityPuzzleNewEditBinding) binding).degreeSeekBar
                .setDegreeRange(0, 100);
    }

    @Override
    public void flipHorizontal() {
        // Flip, rotate and replace all need a selected piece; without one they only show the
        // toast.
        if (warnIfNoPieceSelected()) {
            return;
        }
        ((ActivityPuzzleNewEditBinding) binding).puzzleView.flipHorizontally();
    }

    @Override
    public void flipVertical() {
        if (warnIfNoPieceSelected()) {
            return;
        }
        ((ActivityPuzzleNewEditBinding) binding).puzzleView.flipVertically();
    }

    @Override
    public void replace() {
        if (warnIfNoPieceSelected()) {
            return;
        }
        // The entity carries result code 260, which onActivityResult expects back from the gallery
        // together with a GALLERY_PATH extra.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ENTRANCE_KEY", new EntranceEntity()
                .setJumpEntrance(23)
                .setResultCode(260));

        Log.d("PuzzleDebug", "replace() - 准备跳转到GalleryActivity");
        // 使用Intent直接启动GalleryActivity
        try {
            Intent intent = new Intent(this, com.dranemex.module.gallery.detail.GalleryActivity.class);
            intent.putExtras(bundle);
            Log.d("PuzzleDebug", "replace() - 准备使用Intent跳转，requestCode: 260");
            Log.d("PuzzleDebug", "replace() - Bundle内容: " + bundle.toString());
            startActivityForResult(intent, 260);
            Log.d("PuzzleDebug", "replace() - Intent跳转已调用");
        } catch (Exception e) {
            Log.e("PuzzleDebug", "replace() - Intent跳转失败: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void rotate() {
        if (warnIfNoPieceSelected()) {
            return;
        }
        ((ActivityPuzzleNewEditBinding) binding).puzzleView.rotate(90);
    }

    public boolean warnIfNoPieceSelected() {
        // Returns true after a toast when puzzleView.hasHandlingPiece() is false. Flip, rotate and replace stop
        // on true.
        if (!((ActivityPuzzleNewEditBinding) binding).puzzleView.hasHandlingPiece()) {
            ToastUtils.showShort("请选择其中一张图片");
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. While FIRST_PUZZLE is unset it only records the
        // flag; later presses open the exit dialog through exitEvent.
        viewModel.handleBackPress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the result code 260 rather than the request code, so any activity returning
        // 260 with GALLERY_PATH triggers a replacement.
        if (resultCode == 260) {
            if (data != null) {
                String path = data.getStringExtra("GALLERY_PATH");
                replaceBitmap(path);
            }
        }
    }

    /**
     * A path can also arrive through a new intent when this activity instance is reused; an empty
     * or missing path is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String path = intent.getStringExtra("GALLERY_PATH");
            if (!TextUtils.isEmpty(path)) {
                replaceBitmap(path);
            }
        }
    }

    /**
     * Loads the chosen image without a size override and replaces the selected piece in the view.
     * It also updates the matching slot in pieceBitmaps so the thumbnail row shows the new
     * picture.
     */
    private void replaceBitmap(String path) {
        Logger.exi(Logger.ljl, "PuzzleNewEditActivity-replaceBitmap-280-", "the path is", path);
        if (!TextUtils.isEmpty(path)) {
            Glide.with(this)
                    .asBitmap()
                    .load(path)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                Logger.exi(Logger.ljl, "PuzzleNewEditActivity-onBitmapFailed-354-",

                                        "the bitmap is xx failed");

                                int current = ((ActivityPuzzleNewEditBinding) binding).puzzleView.getHandlingPiecePosition();
                                if (current != -1 && viewModel.pieceBitmaps != null) {
                                    if (viewModel.photoPaths != null && viewModel.photoPaths.size() != 1) {
                                        // Maps the piece position onto the bitmap that
                                        // fillPieceBitmaps cycled into it. For example, 2 bitmaps
                                        // and piece 3 give slot 1.
                                        int actualIndex = current % viewModel.pieceBitmaps.size();
                                        if (actualIndex < viewModel.pieceBitmaps.size()) {
                                            viewModel.pieceBitmaps.set(actualIndex, resource);
                                        }
                                    } else {
                                        // With a single photo, or no photo list, every piece shows
                                        // bitmap 0, so slot 0 is replaced.
                                        viewModel.pieceBitmaps.set(0, resource);
                                    }
                                    // setData also resets the thumbnail selection to none.
                                    viewModel.adapter.get().setData(
                                            PuzzleLayoutFactory.getLayouts(viewModel.pieceBitmaps.size()),
                                            viewModel.pieceBitmaps);
                                }
                                ((ActivityPuzzleNewEditBinding) binding).puzzleView
                                        .replace(resource, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so returning from the gallery or the dialog restores the
        // hidden status bar.
        initStatusBar();
    }

    @Override
    public void onScroll(int degree) {
        // Negative seek values are dropped; other values are applied as float padding or radian.
        if (degree < 0) {
            return;
        }
        Logger.exi(Logger.ljl, "PuzzleNewEditActivity-onScroll-240-",

                "current dregrees", degree);
        switch (editMode) {
            case 1:
                ((ActivityPuzzleNewEditBinding) binding).puzzleView.setPiecePadding((float) degree);
                break;
            case 2:
                ((ActivityPuzzleNewEditBinding) binding).puzzleView.setPieceRadian((float) degree);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrollEnd() {

    }

    public void initStatusBar() {
        // Makes the v_tong_zhi_lan view act as the status bar area with a transparent color and
        // dark font, and hides the system status bar.
        immersionBar.statusBarView(R.id.v_tong_zhi_lan)
                .statusBarColor(R.color.public_color_transparent)
                .statusBarDarkFont(true, 1.0f)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }

    /**
     * 加载拼图图片
     * 使用PuzzleNewEditModel的共享加载逻辑
     */
    private void loadPuzzlePieces() {
        // Any photos beyond the layout's area count are not loaded; see loadPhotos.
        viewModel.loadPhotos(photoPaths, puzzleLayout, pieceSize);
    }
}
