/*
 * Spaces RecyclerView items horizontally: every item gets 9 dp (via DisplayUtil.dip2px) on its
 * left, and the last item also gets 9 dp on its right, so the row ends with the margin it starts
 * with.
 */
package com.dranemex.module.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;

public class SmartHorizontalItemDecoration extends RecyclerView.ItemDecoration {


    private Context context;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        context = parent.getContext();
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        if (position == 0) {
            outRect.left = DisplayUtil.dip2px(context, 9);
            // With one item, position 0 is also the last, and the else-if below is skipped, so its
            // right gap has to be set here.
            if (count == 1) {
                outRect.right = DisplayUtil.dip2px(context, 9);
            }
        } else if (position == count - 1) {
            //最后一个
            outRect.left =   DisplayUtil.dip2px(context, 9);
            outRect.right = DisplayUtil.dip2px(context, 9);
        } else {
            outRect.left = DisplayUtil.dip2px(context, 9);
        }
    }


}
