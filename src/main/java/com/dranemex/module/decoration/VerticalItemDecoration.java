/*
 * Adds a 13 dp gap below every item, the last one included, converting with the parent
 * RecyclerView's context on each call; the other sides are left at zero.
 */
package com.dranemex.module.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {




    private Context context;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = DisplayUtil.dip2px(parent.getContext(), 13);
    }


}
