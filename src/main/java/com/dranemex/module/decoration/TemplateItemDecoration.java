/*
 * Looks up the view's adapter position and the item count but sets no field of outRect, so every
 * item keeps the zero offsets RecyclerView starts each decoration call with.
 */
package com.dranemex.module.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TemplateItemDecoration extends RecyclerView.ItemDecoration{


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
         parent.getChildAdapterPosition(view);
         parent.getAdapter().getItemCount();
    }
}
