/*
 * Builds the camera screen's bottom control bar from an inflated layout: a two-tab strip, a
 * camera-switch button with a rotating ring, a thumbnail image, shortcut panels and a record-time
 * label, with recording controls handed on to a BottomCommonTab. Clicks and tab changes are
 * reported through one OnCameraTabListener, which must be set with setOnCameraTabListener before
 * any click does anything. The show, hide and set methods fade or toggle the child views, and
 * every one of them checks its view for null first, so calling them before or without inflation
 * does nothing.
 */
package com.cyranor.widget.scale;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.cyranor.design.R;
import com.cyranor.widget.BottomCommonTab;
import com.cyranor.widget.CameraTabView;
import com.cyranor.widget.recorde.RecordButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

public class CameraBGAnimationView extends LinearLayout {

    private static final String TAG = CameraBGAnimationView.class.getSimpleName();
    private LinearLayout pictureLayout;
    private LinearLayout stickerLayout;
    private LinearLayout gtLayout;
    private LinearLayout filterLayout;
    private TextView recordTime;
    private ImageView switchFont;
    private ImageView switchFontRing;
    /**
     * Holds the running rotation animator of the switch ring, so a new click can cancel it before
     * starting another.
     */
    private ObjectAnimator animtorAlpha;
    private CameraTabView cameraTabView;
    private ShapeableImageView shapeableImageView;

    private OnCameraTabListener listener;

    /**
     * Does not call initView, so no layout is inflated and all view fields stay null; the public
     * methods then do nothing because of their null checks.
     */
    public CameraBGAnimationView(Context context) {
        super(context);
    }

    public CameraBGAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CameraBGAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Inflates the layout into this view, looks up the children, adds two tabs and wires every
     * click to the listener.
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.camera_animation_layout,this,true);
        cameraTabView = rootView.findViewById(R.id.camera_tab_view);
        RelativeLayout layout = rootView.findViewById(R.id.layout);
        this.pictureLayout = rootView.findViewById(R.id.edit_picture_layout);
        this.stickerLayout = rootView.findViewById(R.id.sticker_layout);
        this.gtLayout = rootView.findViewById(R.id.gt_layout);
        this.filterLayout = rootView.findViewById(R.id.filter_layout);
        // Shows the bottom panels at once, matching the first tab that is selected by default.
        checkBottomColumnShow(true);
        recordTime = rootView.findViewById(R.id.record_time);
        switchFont = rootView.findViewById(R.id.switch_font);
        shapeableImageView = rootView.findViewById(R.id.iv_content);
        cameraTabView.addTab(cameraTabView.newTab().setText("拍照"));
        cameraTabView.addTab(cameraTabView.newTab().setText("表情包"));
        cameraTabView.setIndicateCenter(true);
        cameraTabView.setScrollAutoSelected(true);

        switchFontRing = rootView.findViewById(R.id.switch_font_ring);
        commonTab = rootView.findViewById(R.id.bottom_tab);
        // Tab 0 counts as picture mode: selecting it shows the bottom panels and resets the record
        // button for picking, while any other index hides them.
        cameraTabView.addOnTabSelectedListener(new CameraTabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CameraTabView.Tab tab) {
                int index = tab.getPosition();
                if (listener != null) listener.selectedTab(index);
                checkBottomColumnShow(index == 0);
                resetButtonStatus(index == 0);
            }

            @Override
            public void onTabUnselected(CameraTabView.Tab tab) {

            }

            @Override
            public void onTabReselected(CameraTabView.Tab tab) {

            }
        });
        // The ring only rotates when a listener is set, so the animation and the camera switch
        // always happen together.
        layout.setOnClickListener(v->{
            if (listener != null) {
                startRingAnimation();
                this.listener.switchMyCamera();
            }
        });

        // The thumbnail and the picture panel both open the gallery through the same callback.
        shapeableImageView.setOnClickListener(v->{
            if (listener != null) this.listener.startGallery();
        });

        stickerLayout.setOnClickListener(v->{
            if (listener != null) this.listener.openSticker();
        });

        pictureLayout.setOnClickListener(v->{
            if (listener != null) this.listener.startGallery();
        });

        gtLayout.setOnClickListener(v->{
            if (listener != null) this.listener.openComposition();
        });

        filterLayout.setOnClickListener(v->{
            if (listener != null) this.listener.openFilter();
        });
    }


    private BottomCommonTab commonTab;

    /**
     * Animates whatever layout changes are made inside root right after this call, over 500 ms;
     * changes made later fall outside the transition.
     */
    public void startAnimation(ViewGroup root){
        TransitionSet transitionSet = new AutoTransition();
        transitionSet.setDuration(500);
        TransitionManager.beginDelayedTransition(root,transitionSet);
    }

    public void tabShow() {
        // Makes the tab strip visible as the fade-in starts, so the alpha change from 0 to 1 can
        // be seen.
        if (cameraTabView != null) cameraTabView.animate().setDuration(200).alpha(1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (cameraTabView != null) cameraTabView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void tabHide() {
        // Sets INVISIBLE only after the fade-out ends, so the strip keeps its space in the layout
        // and its clicks stop once it is gone.
        if (cameraTabView != null) cameraTabView.animate().setDuration(200).alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (cameraTabView != null) cameraTabView.setVisibility(View.INVISIBLE);

            }
        });
    }


    public void thumbShow() {
        if (pictureLayout != null) pictureLayout.animate().setDuration(200).alpha(1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (pictureLayout != null) pictureLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Uses GONE instead of INVISIBLE, so hidden panels give up their space. The sticker panel is
     * changed only when AppUtils.moreThan7Version() returns true; otherwise it keeps whatever
     * visibility the layout gives it.
     */
    public void checkBottomColumnShow(boolean show){
        if (pictureLayout != null) pictureLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (stickerLayout != null && AppUtils.moreThan7Version()) stickerLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (gtLayout != null) gtLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (filterLayout != null) filterLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void thumbHide() {
        if (pictureLayout != null) pictureLayout.animate().setDuration(200).alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (pictureLayout != null) pictureLayout.setVisibility(View.INVISIBLE);

            }
        });
    }

    /**
     * Removes the second tab. The catch covers calls where that tab no longer exists, for example
     * a second call to this method.
     */
    public void hideVideoTab(){
        try {
            if (cameraTabView != null) cameraTabView.removeTabAt(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only alpha is animated, so the switch icon and ring stay clickable while faded out.
     */
    public void switchFontShow() {
        if (switchFont != null) switchFont.animate().setDuration(200).alpha(1);
        if (switchFontRing != null) switchFontRing.animate().setDuration(200).alpha(1);
    }

    public void switchFontHide() {
        if (switchFont != null)  switchFont.animate().setDuration(200).alpha(0);
        if (switchFontRing != null) switchFontRing.animate().setDuration(200).alpha(0);
    }


    /**
     * Every rotation starts at this angle, so each click animates from 0 and not from the ring's
     * current angle.
     */
    int start = 0;

    /**
     * Flips sign on each click. The first click moves it to 180 and rotates 0→180; the second
     * moves it to -180 and rotates 0→-180, so the direction alternates.
     */
    int end = -180;

    public void startRingAnimation(){
        if (end == -180) {
            end = 180;
        }else{
            end = -180;
        }
        if(switchFontRing != null){
            // Cancelling the running animator keeps two rotations from driving the ring at once.
            // The animator is set to null here, so the null check below is always true.
            if(animtorAlpha != null){
                animtorAlpha.cancel();
                animtorAlpha = null;
            }
            if (animtorAlpha == null) {
                animtorAlpha = ObjectAnimator.ofFloat(switchFontRing, "rotation", start,end);
                animtorAlpha.setInterpolator(new LinearInterpolator()); //匀速
                // A full 360 ms for a half turn at a linear rate is about 0.5 degrees per
                // millisecond.
                animtorAlpha.setDuration(360);
                animtorAlpha.start();
            }
        }
    }



    public void setBitmap(Bitmap bitmap){
        // Skips null or recycled bitmaps, so the thumbnail keeps the last valid image.
        if (shapeableImageView != null && bitmap != null && !bitmap.isRecycled()) {
            shapeableImageView.setImageBitmap(bitmap);

        }
    }

    /**
     * Recording callbacks and progress are passed straight to the bottom tab, which owns the
     * record button.
     */
    public void setRecordListener(RecordButton.RecordStateListener listener){
        if(commonTab != null){
            commonTab.setRecordListener(listener);
        }
    }

    public void setRecordProgress(float recordProgress){
        if(commonTab != null){
            commonTab.setRecordProgress(recordProgress);
        }
    }

    public void setTimes(String format){
        if (recordTime != null) {
            recordTime.setText(format);
        }
    }


    /**
     * isPick true puts the bottom tab's buttons into picture mode; the tab listener passes index
     * == 0.
     */
    public void resetButtonStatus(boolean isPick){
        if(commonTab != null){
            commonTab.resetButtonStatus(isPick);
        }
    }


    public void resetClick(){
        if(commonTab != null){
            commonTab.resetClick();
        }
    }


    public void performRecordDown(){
        if(commonTab != null){
            commonTab.performRecordDown();
        }
    }

    /**
     * Switches the whole bar between picture mode (switch button and thumbnail shown, timer faded
     * out) and the opposite for false.
     */
    public void setTabVisible(boolean isPick){
        recordTimeStatus(isPick);
        if(isPick){
            switchFontShow();
            thumbShow();
        }else{
            switchFontHide();
            thumbHide();
        }
    }



    /**
     * Fades the timer without changing its visibility, so it stays laid out at alpha 0 in picture
     * mode.
     */
    private void recordTimeStatus(boolean isPick){
        if (recordTime != null) {
            recordTime.animate().setDuration(200).alpha(isPick ? 0 : 1);
        }
    }

    /**
     * Callbacks fired by the view's clicks and tab changes, and only when a listener is set.
     */
    public interface OnCameraTabListener{
        /**
         * Receives the selected tab's position, 0 for the first tab, before the panels and buttons
         * are updated.
         */
        void selectedTab(int index);
        void startGallery();
        void switchMyCamera();
        void openFilter();
        void openSticker();
        void openComposition();
    }

    /**
     * Exposes the thumbnail view itself, so callers can change it without going through
     * setBitmap's checks.
     */
    public ImageView getImageView(){
        return shapeableImageView;
    }


    /**
     * Replaces any earlier listener; passing null turns off every click callback and the ring
     * animation.
     */
    public void setOnCameraTabListener(OnCameraTabListener listener){
        this.listener = listener;
    }

}
