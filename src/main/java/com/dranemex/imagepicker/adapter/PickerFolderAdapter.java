package com.dranemex.imagepicker.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.views.PickerUiConfig;
import com.dranemex.imagepicker.views.base.PickerFolderItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The folder list of the picker; a tap selects that folder.
 */
public class PickerFolderAdapter extends RecyclerView.Adapter<PickerFolderAdapter.Holder> {

    public interface OnFolderSelectListener {
        void onFolderSelected(ImageSet imageSet, int position);
    }

    private final List<ImageSet> sets = new ArrayList<>();
    private final PickerUiConfig uiConfig;
    private OnFolderSelectListener listener;

    public PickerFolderAdapter(IPickerPresenter presenter, PickerUiConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    public void refreshData(List<ImageSet> list) {
        sets.clear();
        if (list != null) {
            sets.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnFolderSelectListener(OnFolderSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return sets.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PickerFolderItemView view = uiConfig.getPickerUiProvider().getFolderItemView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.view.bind(sets.get(position), uiConfig.getFolderNameTextColor());
        holder.view.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onFolderSelected(sets.get(at), at);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final PickerFolderItemView view;

        Holder(PickerFolderItemView view) {
            super(view);
            this.view = view;
        }
    }
}
