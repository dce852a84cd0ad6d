/*
 * Binds a fixed list position to a click: each click calls the callback with the position captured
 * at construction and the clicked view.
 */
package app.ui.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final Callback listener;
    final int position;

    public PositionClickListener(Callback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, v);
    }

    public interface Callback {
        void onItemClick(int position, View v);
    }
}
