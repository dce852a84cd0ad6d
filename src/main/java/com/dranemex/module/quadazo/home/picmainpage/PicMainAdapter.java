/*
 * Binds each DownloadItem to one row of a list: the adapter inflates the layout id given to the
 * constructor and calls convert for every row it shows.
 */
package com.dranemex.module.quadazo.home.picmainpage;

import androidx.annotation.NonNull;

import app.model.DownloadItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.quadazo.R;

public class PicMainAdapter extends BaseQuickAdapter<DownloadItem,BaseViewHolder> {

    public PicMainAdapter(int picMainRcvItemView, PicMainViewModel picMainViewModel) {
        super(picMainRcvItemView);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, DownloadItem item) {
        // The item's type is passed straight to setImageResource, so it must be a drawable
        // resource id; url and localPath fill two separate text views.
        baseViewHolder.setText(R.id.pic_main_rcv_title_tv,item.getName())
                .setText(R.id.pic_main_rcv_content_tv,item.getUrl())
                .setText(R.id.pic_main_rcv_content_tv2,item.getLocalPath())
                .setImageResource(R.id.pic_main_rcv_img,item.getType());
    }
}
