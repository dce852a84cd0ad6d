/*
 * Builds the picker grid over the screen's item list, putting the leading import and camera cells
 * (0, 1 or 2 of them, per the config) ahead of the items. itemAt turns an adapter position into an
 * item, or null for a leading cell, and getItemCount, getItemId, binding and both tap handlers all
 * go through it. Cells are square, sized from the parent's width and the config's column count.
 * Taps go to the listener set by setOnActionListener and do nothing without one. editMode decides
 * whether check marks show and, when the config has an import cell, whether a tap on a cell checks
 * it instead of opening it.
 */
package com.dranemex.imagepicker.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.views.PickerUiConfig;
import com.dranemex.imagepicker.views.base.PickerItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker grid: the leading import and camera cells (when the config shows them), then the
 * items. A tap on a cell or on its check mark goes to the screen; while editing, a tap checks.
 */
public class PickerItemAdapter extends RecyclerView.Adapter<PickerItemAdapter.Holder> {

    /** The screen that handles the grid's taps. */
    public interface OnItemActionListener {
        /**
         * Gets null as imageItem when a leading cell is tapped; the adapter passes the same value
         * as position and adapterPosition.
         */
        void onItemClick(ImageItem imageItem, int position, int adapterPosition);

        /**
         * Only ever called with a non-null item, from a cell tap in edit mode or a tap on the
         * check mark.
         */
        void onCheckItem(ImageItem imageItem, int position);
    }

    /**
     * Only read here, through contains, so a cell shows as checked when any selected item has an
     * equal path (ImageItem.equals compares paths).
     */
    private final ArrayList<ImageItem> selectedList;
    /** The screen's own list: what the screen removes from it leaves the grid on the next notify. */
    private List<ImageItem> items;
    private final BaseSelectConfig selectConfig;
    private final IPickerPresenter presenter;
    private final PickerUiConfig uiConfig;
    private OnItemActionListener listener;
    /**
     * Starts true, so check marks show from the first bind; setEditMode doesn't notify, so cells
     * already bound keep their old state until the caller refreshes.
     */
    private boolean editMode = true;
    private boolean performingClick;

    public PickerItemAdapter(ArrayList<ImageItem> selectedList, List<ImageItem> items, BaseSelectConfig selectConfig,
                             IPickerPresenter presenter, PickerUiConfig uiConfig) {
        this.selectedList = selectedList;
        this.items = items;
        this.selectConfig = selectConfig;
        this.presenter = presenter;
        this.uiConfig = uiConfig;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setOnActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * A null list becomes an empty one, so getItemCount and itemAt keep working;
     * notifyDataSetChanged redraws every cell, leading ones included.
     */
    public void refreshData(List<ImageItem> list) {
        items = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** True while the grid itself passes a tap on, so interceptors don't see it twice. */
    public boolean isPerformingClick() {
        return performingClick;
    }

    /**
     * Example: with both import and camera shown this is 2, so adapter position 2 is items.get(0).
     */
    private int leading() {
        return (selectConfig.isShowImport() ? 1 : 0) + (selectConfig.isShowCamera() ? 1 : 0);
    }

    /**
     * Positions below leading() are the fixed cells and give null; callers must pass a position
     * below getItemCount.
     */
    private ImageItem itemAt(int position) {
        int index = position - leading();
        return index < 0 ? null : items.get(index);
    }

    @Override
    public int getItemCount() {
        return items.size() + leading();
    }

    @Override
    public long getItemId(int position) {
        ImageItem item = itemAt(position);
        // Leading cells get negative ids (position 0 gives -1, position 1 gives -2), which can't
        // clash with the non-negative ids of items. An item with a path uses its path hash masked
        // to an unsigned 32-bit value (a hash of -1 gives 4294967295); an item without a path uses
        // its position.
        return item == null ? -1 - position : item.path == null ? position : item.path.hashCode() & 0xffffffffL;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PickerItemView view = uiConfig.getPickerUiProvider().getItemView(parent.getContext());
        // Example: a 1080 px wide parent and 4 columns give 270 px cells; Math.max keeps a column
        // count of zero or less from dividing by zero.
        int size = parent.getMeasuredWidth() / Math.max(1, selectConfig.getColumnCount());
        // The parent may not be measured yet (width 0), so the cell falls back to 100 dp.
        if (size <= 0) {
            size = (int) (100 * parent.getResources().getDisplayMetrics().density);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ImageItem item = itemAt(position);
        // Items get no label; a leading cell at position 0 with import shown gets the import word,
        // and every other leading cell gets the camera word.
        String label = item != null ? null : selectConfig.isShowImport() && position == 0 ? "导入" : "拍照";
        // The cell width from the layout params is passed on so the presenter can load a thumbnail
        // of that size.
        holder.view.bind(item, label, item != null && selectedList.contains(item), editMode, presenter,
                holder.view.getLayoutParams().width);
        holder.view.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, because items
            // may have moved since; NO_POSITION means the cell is being removed, so the tap is
            // dropped.
            int at = holder.getAdapterPosition();
            if (listener == null || at == RecyclerView.NO_POSITION) {
                return;
            }
            ImageItem clicked = itemAt(at);
            // Only in edit mode and only with an import cell (a config that overrides
            // isShowImport) does a tap on an item check it; every other tap, including any tap on
            // a leading cell, is an item click.
            if (clicked != null && editMode && selectConfig.isShowImport()) {
                listener.onCheckItem(clicked, at);
            } else {
                listener.onItemClick(clicked, at, at);
            }
        });
        // A tap on the check mark checks the item whatever editMode is, but only for item cells.
        holder.view.checkView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION && itemAt(at) != null) {
                listener.onCheckItem(itemAt(at), at);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final PickerItemView view;

        Holder(PickerItemView view) {
            super(view);
            this.view = view;
        }
    }
}
