/*
 * Binds PicFileInfo items to square cells of a three-column grid, computing the cell side once
 * from the screen width in the constructor and applying it in every bind. Standalone files are
 * loaded from their path, while items that hold an in-memory bitmap show that bitmap directly. The
 * check box, selected overlay and size label follow each item's own state.
 */
package com.dranemex.module.safebox.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.safebox.R;
import com.dranemex.module.safebox.mvp.ui.bean.PicFileInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;

import java.io.File;
import java.util.List;

public class QuadaZoAdapter extends BaseQuickAdapter<PicFileInfo, BaseViewHolder> {

    /**
     * Cell side in pixels, from three cells plus five 2dp gaps across the screen; reused on every
     * bind and as the base for the loader's target size.
     */
    int width;
    boolean isVip;
    int marginTop;
    private Context mContext;

    public QuadaZoAdapter(int layoutResId, Context context, @Nullable List<PicFileInfo> data) {
        super(layoutResId, data);
        // Integer division: if the screen is 1080 wide and 2dp is 6px, width is (1080 -
        // 30) / 3 = 350.
        width = (DisplayUtil.getScreenWidth(context) - 5 * DisplayUtil.dp2px(context, 2f)) / 3;
        marginTop = DisplayUtil.dp2px(context, 0f);
        this.mContext = context;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    protected void convert(BaseViewHolder helper, PicFileInfo item) {
        // The cell root's params are rewritten on each bind so a recycled view keeps the square
        // size; the cast requires the parent layout to supply margin params.
        ViewGroup.MarginLayoutParams rlParam = (ViewGroup.MarginLayoutParams) helper.getView(R.id.rl_restore_item).getLayoutParams();
        rlParam.height = rlParam.width = width;
        rlParam.bottomMargin = rlParam.topMargin = marginTop;
        ImageView ivPic = (ImageView) helper.getView(R.id.iv_pic);
        getData().indexOf(item);
        // Path loading is used only for non-blob items without a bitmap; any item that already has
        // a bitmap, blob or not, takes the else branch.
        if (!item.isBlobImg() && item.getBitmap() == null) {
            try {
                // Decodes at half the cell side, e.g. 175x175 for a 350 px cell.
                ImageLoaderUtils.displayOverrideWH(mContext,
                        item.filePath, ivPic, width / 2, width / 2, 0, 0);
                ivPic.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                ivPic.setVisibility(View.GONE);
            }
        } else {
            try {
                ivPic.setImageBitmap(item.getBitmap());
            } catch (Exception e) {
                ivPic.setVisibility(View.GONE);
            }
        }
        ((CheckBox) helper.getView(R.id.cb_item_check)).setChecked(item.isChecked());
        ImageView ivRecoverBg = helper.getView(R.id.recover_item_bg_iv);
        if (item.isChecked()) {
            ivRecoverBg.setVisibility(View.VISIBLE);
        } else {
            ivRecoverBg.setVisibility(View.GONE);
        }
        TextView sizeTx = helper.getView(R.id.tv_picture_size);
        sizeTx.setText(item.getSizeString());
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so an item's id changes when earlier items are inserted or removed.
        return i;
    }
}
