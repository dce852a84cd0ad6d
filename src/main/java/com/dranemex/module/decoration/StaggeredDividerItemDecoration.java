/*
 * Spaces items of a StaggeredGridLayoutManager in two columns. Odd span indexes get half of
 * horizontalSpacing on the left and even ones half on the right, so the halves meet as one gap
 * between columns. Each item gets bottomSpacing below it, or 9 dp when that is zero. Other layout
 * managers get no offsets.
 */
package com.dranemex.module.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import org.jetbrains.annotations.NotNull;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {



    private int horizontalSpacing;

    private int bottomSpacing;



    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, RecyclerView parent, @NotNull RecyclerView.State state) {


            if (parent.getLayoutManager() instanceof  StaggeredGridLayoutManager) {
                // The cast relies on the instanceof check above, since children of that manager
                // carry its LayoutParams.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                //获取是在第几个
                int spanIndex = layoutParams.getSpanIndex();
                int viewLayoutPosition = layoutParams.getViewLayoutPosition();

                Logger.exi(Logger.ljl,"StaggeredDividerItemDecoration-getItemOffsets-36-","spanIndex",spanIndex,
                        "viewLayoutPosition",viewLayoutPosition);
                //奇数在右边
                if (spanIndex % 2 == 1){
                    // Example: horizontalSpacing 10 gives 5 px per side; 9 gives 4.5, which is
                    // truncated to 4, so the gap between columns becomes 8.
                    outRect.left = (int) (horizontalSpacing / 2.0F);
                }else {
                    outRect.right = (int) (horizontalSpacing / 2.0F);
                }
                outRect.bottom = bottomSpacing == 0 ? DisplayUtil.dp2px(
                        CommonApplication.getAppContext(), 9)  : bottomSpacing;
        }

    }
}
