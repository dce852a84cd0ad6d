/*
 * Binds a list of VIP packages to item views, each showing name, present price, struck-through
 * original price and copy text. Which item shows as selected is worked out in isSelected. A
 * selectPosition of 0 or more wins. Until one is set, hasDefault decides between the server's
 * isSelect flag and position 0. A tap stores the tapped position and rebinds every item, so only
 * that item shows as selected, and then reports the bean and position to the listener.
 */
package com.dranemex.module.vip.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

import java.util.List;

/**
 * The packages of the VIP pay page in a horizontal list; a tap selects one and tells the listener.
 * Until the user taps, the package the server marks isSelect "1" shows as selected (else the
 * first).
 */
public class EasypayVipAdapter extends RecyclerView.Adapter<EasypayVipAdapter.PackageHolder> {

    /**
     * Called after selectPosition is stored and the list is refreshed, so the listener already
     * sees the new selection on screen.
     */
    public interface OnPackageSelectListener {
        void onPackageSelected(VipTypeList.VipTypeListBean bean, int position);
    }

    private final Context context;
    private final List<VipTypeList.VipTypeListBean> packages;
    private OnPackageSelectListener listener;
    /**
     * -1 means no tap and no caller choice yet; any value of 0 or more overrides the default rule
     * in isSelected.
     */
    private int selectPosition = -1;
    /**
     * Decides the default while selectPosition is negative: true follows the server's isSelect
     * flags, false picks the first item.
     */
    private boolean hasDefault;

    public EasypayVipAdapter(Context context, List<VipTypeList.VipTypeListBean> packages) {
        this.context = context;
        this.packages = packages;
    }

    public void setOnPackageSelectListener(OnPackageSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setHasDefault(boolean hasDefault) {
        this.hasDefault = hasDefault;
    }

    private boolean isSelected(int position) {
        if (selectPosition >= 0) {
            return position == selectPosition;
        }
        // Example: with hasDefault true and flags "0", "1", "0", item 1 shows selected; with
        // hasDefault false only item 0 does.
        return hasDefault ? "1".equals(packages.get(position).getIsSelect()) : position == 0;
    }

    @NonNull
    @Override
    public PackageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PackageHolder(LayoutInflater.from(context).inflate(R.layout.easypay_vip_multi_package, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PackageHolder holder, int position) {
        VipTypeList.VipTypeListBean bean = packages.get(position);
        holder.name.setText(bean.getProductName());
        holder.price.setText("¥" + bean.getPresentPrice());
        holder.originalPrice.setText("¥" + bean.getOriginalPrice());
        // Sets the paint flags outright rather than adding to them, so rebinding the same view
        // many times leaves the same strike-through and anti-aliasing.
        holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.copyWriting.setText(bean.getCopyWriting());
        holder.itemView.setSelected(isSelected(position));
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's position at tap time, not the bound position, since items may
            // have moved since binding; NO_POSITION means the holder has no place in the data now,
            // so the tap is ignored.
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            selectPosition = current;
            // A full refresh also rebinds the item selected before, so it loses its selected look.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onPackageSelected(packages.get(current), current);
            }
        });
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    static class PackageHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;
        final TextView originalPrice;
        final TextView copyWriting;

        PackageHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.easypay_vip_package_title);
            price = itemView.findViewById(R.id.easypay_vip_package_num);
            originalPrice = itemView.findViewById(R.id.easypay_vip_package_yj_title);
            copyWriting = itemView.findViewById(R.id.easypay_vip_package_free_txt);
        }
    }
}
