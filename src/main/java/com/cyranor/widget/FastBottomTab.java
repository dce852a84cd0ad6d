/*
 * Bottom bar with three selectable tabs and a save entry. Taps on the tab layouts go through
 * onClick to checkSomeOne with positions 0 to 2. The save entry calls checkSave after a fast-click
 * check. checkSomeOne keeps the selected state of the first two tabs' icons and labels in step,
 * records the current position and notifies the listener. Tapping the tab that is already open
 * closes it through closeAllFragment, and the next tap reopens it. setAllGone and setOneVisible
 * let the host change the highlight directly.
 */
package com.cyranor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyranor.design.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

/**
 * 美容界面底部翻页
 *
 */
public class FastBottomTab extends RelativeLayout implements View.OnClickListener {
    private OnFastBottomTabListener listener;
    private LinearLayout llOne,llTwo, llThree, llEight;
    /**
     * True while a tab counts as open; together with currentIndex it decides whether a tap opens
     * or closes.
     */
    public boolean lastSelected;


    private ImageView ivOne, ivTwo, ivThree;
    private TextView tvOne, tvTwo, tvThree, tvEight;
    /**
     * -1 means no tab is current, so the next tap always takes the open path.
     */
    private int currentIndex = -1;

    public FastBottomTab(Context context) {
        super(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.fast_botttom_tab_layout, this, true);
        ivOne = view.findViewById(R.id.iv_one);
        ivTwo = view.findViewById(R.id.iv_two);
        ivThree = view.findViewById(R.id.iv_three);
        tvOne = view.findViewById(R.id.tv_one);
        tvTwo = view.findViewById(R.id.tv_two);
        tvThree = view.findViewById(R.id.tv_three);
        tvEight = view.findViewById(R.id.tv_eight);
        llOne = view.findViewById(R.id.ll_one);
        llThree = view.findViewById(R.id.ll_three);
        llTwo = view.findViewById(R.id.ll_two);
        llEight = view.findViewById(R.id.ll_eight);

        llOne.setOnClickListener(this);
        llTwo.setOnClickListener(this);
        llThree.setOnClickListener(this);
        llEight.setOnClickListener(this);
    }

    public void checkSomeOne(int position) {
        // With tab 1 open, checkSomeOne(1) clears the highlights, sets lastSelected to false and
        // calls closeAllFragment(1) while leaving currentIndex at 1. A second checkSomeOne(1) then
        // skips this branch and reopens the tab.
        if (lastSelected && listener != null && currentIndex == position) {
            lastSelected = false;
            ivOne.setSelected(false);
            tvOne.setSelected(false);
            ivTwo.setSelected(false);
            tvTwo.setSelected(false);
            listener.closeAllFragment(position);
            return;
        }
        switch (position) {
            // default covers position 0 and any unlisted value, and all of them highlight the
            // first tab.
            default:
                ivOne.setSelected(true);
                tvOne.setSelected(true);
                ivTwo.setSelected(false);
                tvTwo.setSelected(false);
                lastSelected = true;
                break;
            case 1:
                ivOne.setSelected(false);
                tvOne.setSelected(false);
                ivTwo.setSelected(true);
                tvTwo.setSelected(true);
                lastSelected = true;
                break;
            // Position 2 has no highlight of its own here; it only clears the first two tabs.
            case 2:
                ivOne.setSelected(false);
                tvOne.setSelected(false);
                ivTwo.setSelected(false);
                tvTwo.setSelected(false);
                lastSelected = true;
                break;
        }

        if (listener != null) {
            listener.checkBottomTabCurrent(position);
        }
        // currentIndex is stored after the callback, so during checkBottomTabCurrent it still
        // holds the previous position.
        currentIndex = position;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_one) {
            checkSomeOne(0);
        } else if (v.getId() == R.id.ll_two) {
            checkSomeOne(1);
        } else if (v.getId() == R.id.ll_three) {
            checkSomeOne(2);
        } else if (v.getId() == R.id.ll_eight) {
            // Taps that AppUtils.isFastClick flags are dropped before checkSave is called.
            if (AppUtils.isFastClick()) return;
            if (listener != null) {
                listener.checkSave();
            }
        }
    }

    /**
     * Clears the highlights and currentIndex but leaves lastSelected unchanged; since onClick
     * never passes -1, the next tap opens a tab.
     */
    public void setAllGone() {
        ivOne.setSelected(false);
        tvOne.setSelected(false);
        ivTwo.setSelected(false);
        tvTwo.setSelected(false);
        currentIndex = -1;
    }

    /**
     * Only clickability changes; the click listener set in initView stays attached.
     */
    public void setEightClickEnable(boolean isEnable) {
        if (llEight != null) {
            llEight.setClickable(isEnable);
        }
    }

    /**
     * Sets only the first tab's highlight; currentIndex and lastSelected are left unchanged.
     */
    public void setOneVisible(boolean isVisible) {
        if (ivOne != null) {
            ivOne.setSelected(isVisible);
        }
        if (tvOne != null) {
            tvOne.setSelected(isVisible);
        }
    }

    public FastBottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FastBottomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOnFastBottomTabListener(OnFastBottomTabListener listener) {
        this.listener = listener;
    }

    public interface OnFastBottomTabListener {
        void checkBottomTabCurrent(int position);
        void checkSave();
        void closeAllFragment(int position);
    }
}
