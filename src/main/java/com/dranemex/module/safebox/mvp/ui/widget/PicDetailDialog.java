/*
 * Shows a full-screen dialog that pages through a shared list of PicFileInfo images, lets the user
 * check or uncheck each one and asks the caller to delete the checked ones. It opens through
 * show(List, int), which resets the selection totals, binds the views, builds the pager and then
 * shows the dialog. Until setScanEnd runs, the bottom bar stays hidden and swiping is blocked.
 * Checkbox toggles change totalNumber and totalSize step by step and report to ISelete. After a
 * delete, the totals are recounted from the list and the dialog closes once the list is empty.
 */
package com.dranemex.module.safebox.mvp.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.module.safebox.R;
import com.dranemex.module.safebox.mvp.ui.bean.PicFileInfo;
import com.dranemex.module.quadazo.photoview.PhotoView;
import com.dranemex.module.quadazo.photoview.ImageAttacher;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FormatUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import app.log.Logger2;

import java.io.File;
import java.util.List;

public class PicDetailDialog<T extends PicDetailDialog.BigPhotoInfo> extends Dialog implements View.OnClickListener {

    /**
     * This is the same list object the caller passes to show. Items are read and their checked
     * flags are written in place, and each item must be a BigPhotoInfo for the adapter.
     */
    List<PicFileInfo> InnerImages;
    private RelativeLayout mRl_photo_dialog_back, mCheckbox_photo_dialog_area;
    //底部勾选删除局域
    private LinearLayout mLl_photo_dialog_delete;
    private TextView mTv_photo_dialog_title_text, mTv_photo_dialog_bottom_text, mTv_photo_dialog_delete;
    private ImageView mIv_photo_dialog_delete;
    private CheckBox mCb_photo_dialog;
    /**
     * The page to open on. It is reset to 0 when the dialog is dismissed.
     */
    int InnerPosition;
    //图片列表viewpager
    private PicHackyViewPager mVp_photo_dialog;
    private RelativeLayout rl_bottom;
    private Context mContext;
    private PicDetailDialog<T>.ImageAdapter mAdapter;
    /**
     * The index of the page pageChange last synced. changeNumber toggles the item at this index.
     */
    private int currentPosition;
    /**
     * The size sum and count of checked items. initData, changeNumber and reData keep them, and
     * setInnerNumber shows them.
     */
    private long totalSize = 0;//总大小
    private int totalNumber = 0;//总个数

    ISelete mISelete;
    IDelete mIDelete;
    IDismiss iDismiss;
    boolean scanEnd;

    /**
     * While false, the delete button calls the delete callback straight away.
     */
    boolean showDeleteDialog = false;

    /**
     * Only sets up the window, blocks closing on an outside touch and stores the callbacks. The
     * views are not looked up until show(List, int) runs initView.
     */
    public PicDetailDialog(Context context, IDelete iDelete, IDismiss iDismiss, ISelete mISelete) {
        super(context, R.style.restore_Dialog_Fullscreen);
        this.InnerPosition = 0;
        this.setContentView(R.layout.safebox_photo_detail_dialog);
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.restore_SlideInRightDialogAnimation);
        mContext = context;
        mIDelete = iDelete;
        this.iDismiss = iDismiss;
        this.mISelete = mISelete;
    }

    /**
     * Starts with the bottom bar and the delete area hidden. setScanEnd later reveals the bottom
     * bar.
     */
    private void initView() {
        mRl_photo_dialog_back = findViewById(R.id.rl_photo_dialog_back);
        mLl_photo_dialog_delete = findViewById(R.id.ll_photo_dialog_delete);
        mTv_photo_dialog_title_text = findViewById(R.id.tv_photo_dialog_title_text);
        mIv_photo_dialog_delete = findViewById(R.id.iv_photo_dialog_delete);
        mTv_photo_dialog_delete = findViewById(R.id.tv_photo_dialog_delete);
        mTv_photo_dialog_bottom_text = findViewById(R.id.tv_photo_dialog_bottom_text);
        mVp_photo_dialog = findViewById(R.id.mypichackyview);
        Logger2.tag(Logger.acan).log("PicDetailDialog  initView mVp_photo_dialog " + " : " + mVp_photo_dialog);
        mCb_photo_dialog = findViewById(R.id.cb_photo_dialog);
        mCheckbox_photo_dialog_area = findViewById(R.id.checkbox_photo_dialog_area);
        rl_bottom = findViewById(R.id.rl_bottom);
        mRl_photo_dialog_back.setOnClickListener(this);
        mLl_photo_dialog_delete.setOnClickListener(this);
        mCheckbox_photo_dialog_area.setOnClickListener(this);
        mCb_photo_dialog.setOnClickListener(this);
        rl_bottom.setVisibility(View.GONE);
        mLl_photo_dialog_delete.setVisibility(View.GONE);
    }

    /**
     * Counts the items already checked before the first display, then attaches a fresh adapter and
     * jumps to InnerPosition. noScroll is set last, so the pager starts locked.
     */
    private void initData() {
        if (InnerImages != null && InnerImages.size() > 0) {
            for (int i = 0; i < InnerImages.size(); i++) {
                if (InnerImages.get(i).isChecked()) {
                    totalNumber += 1;
                    totalSize += InnerImages.get(i).getSize();
                }
            }
        }
        setInnerNumber();
        mAdapter = new ImageAdapter();
        mVp_photo_dialog.setAdapter(mAdapter);
        mVp_photo_dialog.setCurrentItem(InnerPosition);
        mVp_photo_dialog.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Syncs the checkbox and the title on every scroll callback, so they follow the
                // current item during and after a swipe.
                try {
                    pageChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Resets every PhotoView the pager holds to minimum scale, so a neighbouring page
                // scrolled back into view is not left zoomed.
                try {
                    int childCount = mVp_photo_dialog.getChildCount();
                    PhotoView photoView = null;
                    for (int i = 0; i < childCount; i++) {
                        View childAt = mVp_photo_dialog.getChildAt(i);
                        if (childAt instanceof PhotoView) {
                            photoView = (PhotoView) childAt;
                            ImageAttacher attacher = photoView.getAttacher();
                            attacher.setScale(attacher.getMinimumScale(), 0, 0, true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mAdapter.notifyDataSetChanged();
        mVp_photo_dialog.noScroll = true;
    }

    /**
     * Reads the pager's current item and shows its checked flag and a 1-based counter; for
     * example, item index 2 of 10 shows "3/10". It does nothing on a null or empty list.
     */
    private void pageChange() {
        if (InnerImages == null || InnerImages.size() <= 0) {
            return;
        }
        currentPosition = mVp_photo_dialog.getCurrentItem();
        mCb_photo_dialog.setChecked(InnerImages.get(currentPosition).isChecked());
        mTv_photo_dialog_title_text.setText((currentPosition + 1) + "/" + InnerImages.size());
    }

    private void fileDeleteResult() {
    }

    @Override
    public void dismiss() {
        // Casts mContext to Activity, so the dialog must be built with an Activity context.
        ImmersionBar.with((Activity) mContext, this, "pic_box").destroy();
        if (iDismiss != null) {
            iDismiss.dismiss(0);
        }
        InnerPosition = 0;
        super.dismiss();
    }

    /**
     * Without an IDelete, nothing is deleted and the adapter is not refreshed.
     */
    private void startDelete() {
        if(mIDelete!=null){
            mIDelete.delete(0);
            refreshAdapter();
        }
    }

    private void showDeleteDialog() {
    }

    //刷新重新获取数据
    private void reData() {
        // Recounts the totals from the checked flags instead of adjusting them, so they reflect
        // whatever the delete callback did to the list. A null or emptied list closes the dialog.
        totalNumber=0;
        totalSize=0;
        if (InnerImages == null) {
            dismiss();
            mAdapter.notifyDataSetChanged();
            return;
        } else {
            for (int i = 0; i < InnerImages.size(); i++) {
                if (InnerImages.get(i).isChecked()) {
                    totalNumber += 1;
                    totalSize += InnerImages.get(i).getSize();
                }
            }
            if (InnerImages.size() <= 0) {
                dismiss();
            } else {
                setInnerNumber();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Runs after the checkbox has already toggled, so isChecked is the new state. Example: with
     * two checked 1 MB items, unchecking one leaves totalNumber at 1 and totalSize at 1 MB, and
     * ISelete is told the index.
     */
    private void changeNumber() {
        if (mCb_photo_dialog.isChecked()) {
            try {
                totalSize += InnerImages.get((int) currentPosition).getSize();
            } catch (Exception e) {
                e.printStackTrace();
            }
            InnerImages.get(currentPosition).setChecked(true);
            mISelete.check(currentPosition);
            totalNumber += 1;
        } else {
            try {
                totalSize -= InnerImages.get((int) currentPosition).getSize();
            } catch (Exception e) {
                e.printStackTrace();
            }
            InnerImages.get(currentPosition).setChecked(false);
            mISelete.check(currentPosition);
            totalNumber -= 1;
        }
        setInnerNumber();
    }

    /**
     * Greys out the delete button when nothing is checked. If totalSize has gone negative, it
     * hides the bottom bar instead of showing a size.
     */
    private void setInnerNumber() {
        if (totalNumber > 0) {
            mIv_photo_dialog_delete.setImageResource(R.drawable.restore_delete_select);
            mTv_photo_dialog_delete.setTextColor(Color.parseColor("#333333"));
        } else {
            mIv_photo_dialog_delete.setImageResource(R.drawable.restore_delete_unselect);
            mTv_photo_dialog_delete.setTextColor(Color.parseColor("#999999"));
        }
        String totalSizeBottomString = FormatUtil.formetFileSize(totalSize, false);
        if (totalSize >= 0) {
            mTv_photo_dialog_bottom_text.setText(mContext.getString(R.string.safebox_had_choose) + "(" + totalSizeBottomString + ")");
        } else {
            rl_bottom.setVisibility(View.GONE);
        }
        mTv_photo_dialog_delete.setText("(" + totalNumber + ")");
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rl_photo_dialog_back) {
            dismiss();
        } else if (viewId == R.id.checkbox_photo_dialog_area) {

            // Passes taps on the wider area to the checkbox. performClick toggles it and fires the
            // cb_photo_dialog branch, which runs changeNumber.
            mCb_photo_dialog.performClick();
        } else if (viewId == R.id.cb_photo_dialog) {

            changeNumber();
        } else if (viewId == R.id.ll_photo_dialog_delete) {
            // When nothing is checked, shows a toast and stops.
            if (totalNumber == 0) {
                ToastUtils.showShort(mContext.getString(R.string.safebox_choose_needs_clean) + mContext.getString(R.string.safebox_picture));
                return;
            }
            if (!showDeleteDialog) {
                fileDeleteClick();
                startDelete();
                reData();
            } else {
                showDeleteDialog();
            }
        }
    }

    private void fileDeleteClick() {
        fileDeleteResult();
    }

    /**
     * Skipped before show has built the adapter, or when no list is set.
     */
    public void refreshAdapter() {
        if (mAdapter != null && InnerImages != null) {
            mAdapter.notifyDataSetChanged();
            pageChange();
        }
    }

    public void show(List<PicFileInfo> InnerImages, int position) {
        this.InnerImages = InnerImages;
        this.InnerPosition = position;
        totalNumber = 0;
        totalSize = 0;
        initView();
        initData();
        try {
            this.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface BigPhotoInfo {
        String getFilePath();

        long getSize();

        boolean isBlogImg();

        Bitmap getBitmap();

        boolean isChecked();

        void setChecked(boolean isChecked);
    }

    /**
     * Uses views bound by initView, so it must be called after show(List, int). It unlocks swiping
     * and shows the bottom bar and the title.
     */
    public void setScanEnd(boolean scanEnd) {
        this.scanEnd = scanEnd;
        rl_bottom.setVisibility(View.VISIBLE);
        mTv_photo_dialog_title_text.setVisibility(View.VISIBLE);
        mVp_photo_dialog.noScroll = false;
        refreshAdapter();
    }

    /**
     * Read only when the delete button is tapped.
     */
    public void setShowDeleteDialog(boolean showDeleteDialog) {
        this.showDeleteDialog = showDeleteDialog;
    }

    /**
     * Builds one PhotoView per page on demand, and the pager removes it again in destroyItem.
     */
    private class ImageAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return InnerImages == null ? 0 : InnerImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Also calls pageChange, so the checkbox and the title match as soon as pages are
            // built. The view gets 15 pixels of padding on the left and right.
            pageChange();
            PhotoView iv = new PhotoView(mContext);
            iv.setPadding(15, 0, 15, 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(params);
            BigPhotoInfo photoInfo = InnerImages.get(position);
            // Blob entries and entries already holding a bitmap show it directly. The rest pass
            // the file to the image loader with the placeholder drawable.
            if (photoInfo.isBlogImg() || photoInfo.getBitmap() != null) {
                iv.setImageBitmap(photoInfo.getBitmap());
            } else {
                ImageLoaderUtils.displayFile(iv, new File(photoInfo.getFilePath()), R.drawable.public_default_gray_placeholder, R.drawable.public_default_gray_placeholder, mContext, 0);
            }
            container.addView(iv);
            return iv;
        }

        //这是让其强制刷新
        @Override
        public int getItemPosition(Object object) {
            // Makes every notifyDataSetChanged drop and rebuild all pages, so removed items
            // disappear and the remaining ones show their current data.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
