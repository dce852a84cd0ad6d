/*
 * Binds each FuncItemBean to a row inflated from the constructor's layout. Title, subtitle, icon
 * and progress visibility are always set, while text color and typeface are applied only when the
 * bean has them.
 */
package com.dranemex.module.allanor.mvp.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.seldeno.adlibrary.bean.FuncItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.allanor.R;

/**
 * Fills one row per FuncItemBean. The progress view is shown or hidden on every bind, so each row
 * follows its bean's loading state.
 */
public class AllaNorRcvAdapter extends BaseQuickAdapter<FuncItemBean, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, FuncItemBean cleanMainBean) {
        baseViewHolder.setVisible(R.id.loading_progress, cleanMainBean.isLoading());
        baseViewHolder.setText(R.id.clean_main_rcv_title_tv, cleanMainBean.getTitle());
        int contentTv = R.id.clean_main_rcv_content_tv;
        baseViewHolder.setText(contentTv, cleanMainBean.getSubTitle());
        baseViewHolder.setImageResource(R.id.clean_main_rcv_img, cleanMainBean.getIconRes());
        // A color of 0 skips the call, so a reused row view keeps whatever text color it already
        // had.
        if (cleanMainBean.getContentColor() != 0) {
            baseViewHolder.setTextColor(contentTv, cleanMainBean.getContentColor());
        }
        // The TextView is fetched for the typeface, and a null typeface leaves its current one.
        TextView contentTextView = (TextView) baseViewHolder.getView(contentTv);
        if (cleanMainBean.getTypeface() != null) {
            contentTextView.setTypeface(cleanMainBean.getTypeface());
        }
    }

    /**
     * layoutResId is inflated for every row and must hold each id bound in convert.
     */
    public AllaNorRcvAdapter(int layoutResId) {
        super(layoutResId);
    }
}
