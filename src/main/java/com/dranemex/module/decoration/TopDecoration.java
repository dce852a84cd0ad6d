/*
 * Spaces horizontal RecyclerView items with a 17 dp lead-in before the first item, 66 dp before
 * each later one and a 17 dp closing gap after the last; a lone item gets 17 dp on both sides. The
 * constructor's context is used only for the dp conversions.
 */
package com.dranemex.module.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;

public class TopDecoration extends RecyclerView.ItemDecoration {


    private Context context;

    public TopDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        if (position == 0) {
            outRect.left = DisplayUtil.dip2px(context, 17);
            if (count == 1) {
                outRect.right = DisplayUtil.dip2px(context, 17);
            }
        } else if (position == count - 1) {
            //最后一个
            outRect.left =   DisplayUtil.dip2px(context, 66);
            outRect.right = DisplayUtil.dip2px(context, 17);
        } else {
            outRect.left = DisplayUtil.dip2px(context, 66);
        }

    }
}
