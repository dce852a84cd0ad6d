/*
 * Displays AppOrderInfoVo orders as rows. Missing product names, pay times and prices get
 * placeholders, refund status text is coloured by its numeric code, and orders that cannot be
 * refunded are dimmed. Taps go to a listener set later through setOnItemClickListener. The
 * listener is read only when a row is clicked, so rows bound before it was set still report to it.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.AppOrderInfoVo;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    private List<AppOrderInfoVo> orders;
    private Context context;
    private OnOrderClickListener listener;

    public interface OnOrderClickListener {
        void onOrderClick(AppOrderInfoVo order);
    }

    public OrderListAdapter(Context context, List<AppOrderInfoVo> orders) {
        this.context = context;
        this.orders = orders;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppOrderInfoVo order = orders.get(position);

        // A null or empty product name falls back to a fixed membership plan label.
        if (!TextUtils.isEmpty(order.getProductName())) {
            holder.productName.setText(order.getProductName());
        } else {
            holder.productName.setText("会员套餐");
        }

        if (order.getPayTime() != null && !order.getPayTime().isEmpty()) {
            holder.payTime.setText(order.getPayTime());
        } else {
            holder.payTime.setText("--");
        }

        if (order.getPayNotifyPrice() != null) {
            // The price is shown as a charge with a leading minus: a value whose toString is 19.9
            // appears as -19.9, and a null price shows --.--.
            holder.payPrice.setText("-" + order.getPayNotifyPrice().toString());
        } else {
            holder.payPrice.setText("--.--");
        }

        String refundStatusDesc = order.getRefundStatusDesc();
        // The status view is shown only when a description exists and is set to GONE otherwise, so
        // a recycled row never keeps an old status.
        if (!TextUtils.isEmpty(refundStatusDesc)) {
            holder.refundStatus.setVisibility(View.VISIBLE);
            holder.refundStatus.setText(refundStatusDesc);
            
            // Color handling based on refundStatus
            if (order.getRefundStatus() != null) {
                // The null check just above keeps this switch from unboxing a null Integer. Codes
                // 1, 2 and 3 each get their own colour, and any other code gets
                // public_color_999999.
                switch (order.getRefundStatus()) {
                    case 1:
                        holder.refundStatus.setTextColor(context.getResources().getColor(R.color.public_color_1e69eb)); 
                        break;
                    case 2:
                        holder.refundStatus.setTextColor(context.getResources().getColor(R.color.public_color_B93201)); 
                        break;
                    case 3:
                        holder.refundStatus.setTextColor(context.getResources().getColor(R.color.public_color_efcc8c)); 
                        break;
                    default:
                        holder.refundStatus.setTextColor(context.getResources().getColor(R.color.public_color_999999)); 
                        break;
                }
            }
        } else {
            holder.refundStatus.setVisibility(View.GONE);
        }

        // The listener receives the order object captured here, not the row position.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(order, v));

        // 不可退款时半透明显示，仍可点击
        if (order.canRefund()) {
            // Alpha is set in both branches because rows are recycled; a row dimmed for one order
            // would otherwise stay dimmed when bound to a refundable one.
            holder.itemView.setAlpha(1.0f);
            holder.itemView.setClickable(true);
        } else {
            holder.itemView.setAlpha(0.8f); // 半透明
            holder.itemView.setClickable(true);
        }
    }

    private void dispatchItemClick(AppOrderInfoVo order, View v) {
        if (listener != null){
            listener.onOrderClick(order);
        }
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never reached with it.
        return orders != null ? orders.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView productName;
        TextView payTime;
        TextView payPrice;
        TextView refundStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_order_icon);
            productName = itemView.findViewById(R.id.tv_product_name);
            payTime = itemView.findViewById(R.id.tv_pay_time);
            payPrice = itemView.findViewById(R.id.tv_pay_price);
            refundStatus = itemView.findViewById(R.id.tv_refund_status);
        }
    }

    public void setOnItemClickListener(OnOrderClickListener listener) {
        this.listener = listener;
    }
}
