/*
 * Bottom bar of the erase editor that combines a tool tab, a brush-size seek bar and pick and save
 * buttons, and relays their events to one OnEditorBottomListener. Picking a tool in
 * EditorBottomTab enables the seek bar only for PAINT_REPAIR, and seek changes are passed on as a
 * 0 to 1 brush size. The listener should be set right after construction, because the tab selects
 * its first entry after the first layout and reports it through here.
 */
package com.dranemex.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.module.erase.R;

public class EditorBottom extends RelativeLayout{
    private OnEditorBottomListener listener;
    private NewSeekBarTab newSeekBarTab;
    private EditorBottomTab editorBottomTab;
    private TextView tvApplyVipTv;
    private TextView tvSave;

    /**
     * Does not inflate, so resetStatus and setType do nothing because their views stay null.
     */
    public EditorBottom(Context context) {
        super(context);

    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.editor_bottom_layout, this, true);
        newSeekBarTab = view.findViewById(R.id.lose_face_seek);
        editorBottomTab = view.findViewById(R.id.editor_bottom_tab);
        tvApplyVipTv = view.findViewById(R.id.apply_vip_tv);
        tvSave =  view.findViewById(R.id.tv_save);

        // EditorBottomTab fires this after its first layout with PAINT_REPAIR, so the seek bar
        // starts enabled.
        editorBottomTab.setOnEditorBottomTabListener(s -> {
            //画笔擦除
            newSeekBarTab.enableSeek(s.equals(EditorBottomTab.PAINT_REPAIR));
            if (listener != null) listener.repairType(s);
        });
        newSeekBarTab.setOnNewSeeBarTabListener(new NewSeekBarTab.OnNewSeeBarTabListener() {
            @Override
            public void onProgressChanged(int progress) {
                if (listener != null) listener.repairProgressChanged();
            }

            @Override
            public void realProgressChanged(int progress) {
                // Progress is divided by 100, so 75 becomes 0.75; true marks a user change, unlike
                // resetStatus.
                if (listener != null) listener.repairPaintSize((float) progress / 100.f,true);
            }
        });
        view.findViewById(R.id.tv_pick).setOnClickListener(v -> {
            if (listener != null) listener.pickGallery();
        });
        tvApplyVipTv.setOnClickListener(v -> {
            if (listener != null) listener.saveVipPicture();
        });
        // findViewById on tvSave returns tvSave itself, because its id matches.
        tvSave.findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (listener != null) listener.savePicture();
        });

        // Runs before any listener can be set, so here it only moves the seek bar to 50.
        resetStatus();
    }

    /**
     * Restores the default brush size: progress 50, reported as 0.5 with change false.
     */
    public void resetStatus() {
        if (newSeekBarTab != null) {
            newSeekBarTab.setSeekBarProgress(50);
            if(listener != null)listener.repairPaintSize((float) 50 / 100.f,false);
        }
    }


    /**
     * true shows the VIP apply button in place of save; false shows save only.
     */
    public void setType(boolean isFreeTime) {
        if(tvApplyVipTv != null && tvSave != null){
        tvSave.setVisibility(isFreeTime ? GONE : VISIBLE);
        tvApplyVipTv.setVisibility(isFreeTime ? VISIBLE : GONE);
        }
    }
    public EditorBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public EditorBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    public void setOnEditorBottomListener(OnEditorBottomListener listener) {
        this.listener = listener;
    }

    public interface OnEditorBottomListener {
        void repairType(String type);
        void repairProgressChanged();
        void repairPaintSize(float progress,boolean change);
        void pickGallery();
        void savePicture();
        void saveVipPicture();
    }
}
