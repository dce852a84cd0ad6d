/*
 * Full-width focusable popup that lists string options; tapping one closes the popup and reports
 * its position. In condition mode, the option equal to the selected string is drawn in the button
 * colour and the others in the text colour. setSelected moves that mark and redraws the list.
 */
package com.dranemex.module.quadazo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Drop-down list of the restore screen: the time and size filters (TYPE_CONDITION, the chosen
 * entry highlighted) and the feedback choices (TYPE_FEEDBACK).
 */
public class ListPopup extends PopupWindow {
    public static final int TYPE_CONDITION = 1;
    public static final int TYPE_FEEDBACK = 2;

    public interface ListPopupListener {
        void onItemSelected(int position);

        void onDismiss();
    }

    private final ArrayAdapter<String> adapter;
    private String selected;
    /**
     * May stay null, and both callbacks check for that.
     */
    private ListPopupListener listener;

    public ListPopup(final Activity activity, final List<String> options, String selected, int type) {
        super(LayoutInflater.from(activity).inflate(R.layout.restore_list_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Feedback popups start with no mark, though setSelected can still set one later.
        this.selected = type == TYPE_CONDITION ? selected : null;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        ListView list = getContentView().findViewById(R.id.restore_list_popup_list);
        adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, options) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // Compared by equality, so duplicates of the chosen text are all marked, and a
                // null selection marks none.
                boolean chosen = options.get(position).equals(ListPopup.this.selected);
                view.setTextColor(ContextCompat.getColor(activity, chosen ? R.color.restore_button_color : R.color.restore_text_color));
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Closed before the callback runs, so the listener's onDismiss also follows every
            // selection.
            dismiss();
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });
        setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    public void setListener(ListPopupListener listener) {
        this.listener = listener;
    }

    public void setSelected(String selected) {
        this.selected = selected;
        // Redraws the visible rows so the mark moves at once.
        adapter.notifyDataSetChanged();
    }
}
