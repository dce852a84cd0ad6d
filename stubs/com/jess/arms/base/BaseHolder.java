// Stand-in for MVPArms (com.jess.arms, not served by any registry): a row of a DefaultAdapter.
package com.jess.arms.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void setData(@NonNull T data, int position);

    /** Called when the list is torn down, to let go of what the row holds. */
    protected void onRelease() {
    }
}
