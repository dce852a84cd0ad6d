/*
 * Bottom panel of the partial repair screen. It hosts a mode tab (EditorBottomTab), a brush-size
 * seek bar (NewSeekBarTab) and pick, save and member-save buttons, and relays their events to one
 * OnEditorBottomListener. Choosing the paint mode enables the seek bar, and any other mode
 * disables it. Seek-bar progress is divided by 100 and reported as a paint size; resetStatus
 * returns it to 50. setType chooses which save button shows.
 */
package com.cyranor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyranor.design.R;

/**
 * 局部修复效果视图
 *
 */
public class EditorBottom extends RelativeLayout {
    private TextView tvApplyVipTv;
    private NewSeekBarTab newSeekBarTab;
    private EditorBottomTab editorBottomTab;
    private OnEditorBottomListener listener;
    private TextView tvSave;

    public EditorBottom(Context context) {
        super(context);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.editor_bottom_layout, this, true);

        newSeekBarTab = view.findViewById(R.id.lose_face_seek);
        editorBottomTab = view.findViewById(R.id.editor_bottom_tab);
        tvApplyVipTv = view.findViewById(R.id.apply_vip_tv);
        tvSave = view.findViewById(R.id.tv_save);

        // EditorBottomTab clicks its first item after its first layout, so this runs once at
        // startup with the paint mode and enables the seek bar.
        editorBottomTab.setOnEditorBottomTabListener(checkString -> {
            // Only the paint mode keeps the seek bar enabled; choosing lasso disables it.
            newSeekBarTab.enableSeek(checkString.equals(EditorBottomTab.PAINT_REPAIR));
            if (listener != null) {
                listener.repairType(checkString);
            }
        });

        newSeekBarTab.setOnNewSeeBarTabListener(new NewSeekBarTab.OnNewSeeBarTabListener() {
            @Override
            public void onProgressChanged(int progress) {
                if (listener != null) {
                    listener.repairProgressChanged();
                }
            }

            @Override
            public void realProgressChanged(int progress) {
                if (listener != null) {
                    // Progress is scaled to a fraction, so 30 becomes 0.3f; true tells the host
                    // the change came from the seek bar.
                    listener.repairPaintSize(progress/100.0f,true);
                }
            }
        });

        view.findViewById(R.id.tv_pick).setOnClickListener(v -> {
            if (listener != null) {
                listener.pickGallery();
            }
        });

        tvApplyVipTv.setOnClickListener(v -> {//保存图片会员版
            if (listener != null) {
                listener.saveVipPicture();
            }
        });

        // findViewById on a view returns that view itself when the id matches, so this sets
        // tvSave's own click listener.
        tvSave.findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (listener != null) {
                listener.savePicture();
            }
        });

        // This runs inside the constructor, before setOnEditorBottomListener can be called, so the
        // host is not told about the initial size here.
        resetStatus();

    }

    /**
     * 初始化状态
     */
    public void resetStatus() {
        // Sets the seek bar to 50 and, once a listener exists, reports 0.5f with false so the host
        // can tell a reset from a user change.
        if (newSeekBarTab != null) {
            this.newSeekBarTab.setSeekBarProgress(50);
            if (listener != null) {
                listener.repairPaintSize(0.5f,false);
            }
        }
    }

    /**
     * Members see the member-save button and everyone else sees the plain save button.
     */
    public void setType(boolean isVip) {
        if (tvApplyVipTv == null || tvSave == null) {
            return;
        }
        this.tvSave.setVisibility(isVip ? GONE : View.VISIBLE);
        this.tvApplyVipTv.setVisibility(isVip ? VISIBLE : GONE);
    }

    public EditorBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EditorBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setOnEditorBottomListener(OnEditorBottomListener listener) {
        this.listener = listener;
    }

    public interface OnEditorBottomListener {
        void repairType(String checkString);
        void repairPaintSize(float paintSize, boolean setOnProgressChanged);
        void repairProgressChanged();
        void saveVipPicture();
        void savePicture();
        void pickGallery();

    }
}
