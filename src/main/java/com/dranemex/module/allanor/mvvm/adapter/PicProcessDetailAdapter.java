package com.dranemex.module.allanor.mvvm.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.allanor.R;
import com.dranemex.module.allanor.bean.RepairTaskData;
import com.dranemex.module.allanor.bean.RepairTaskStatusCodeEnum;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import b8.RepairTaskActionCallback;

/**
 * One row per unfinished or failed repair task: the photo, its status, and the accelerate,
 * speed-VIP and customer service buttons that the callback handles. Accelerate shows while the
 * accelerate switch is on and the task is unfinished; speed VIP while VIP is open; customer
 * service for a failed task while the online service switch is on.
 */
public class PicProcessDetailAdapter extends BaseQuickAdapter<RepairTaskData, BaseViewHolder> {
    private final boolean accelerateOpen;
    private final RepairTaskActionCallback callback;
    private final GeneralSwitchService generalSwitchService;

    public PicProcessDetailAdapter(boolean accelerateOpen, RepairTaskActionCallback callback, GeneralSwitchService generalSwitchService) {
        super(R.layout.pic_process_detail_item);
        this.accelerateOpen = accelerateOpen;
        this.callback = callback;
        this.generalSwitchService = generalSwitchService;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RepairTaskData item) {
        RepairTaskStatusCodeEnum status = RepairTaskStatusCodeEnum.Companion.getEnumForCode(item.getTaskStatus());
        boolean unfinished = status == RepairTaskStatusCodeEnum.QUEUING || status == RepairTaskStatusCodeEnum.PROCESSING;
        holder.setText(R.id.pic_process_item_status, status == RepairTaskStatusCodeEnum.QUEUING ? R.string.allanor_task_queuing
                : status == RepairTaskStatusCodeEnum.PROCESSING ? R.string.allanor_task_processing
                : status == RepairTaskStatusCodeEnum.COMPLETED ? R.string.allanor_task_completed : R.string.allanor_task_failed);
        Glide.with(holder.itemView).load(item.getPhotoStorageUrl()).placeholder(R.drawable.ic_default_img).into((android.widget.ImageView) holder.getView(R.id.pic_process_item_img));
        boolean vipOpen = generalSwitchService != null && generalSwitchService.isOpenVip();
        boolean serviceOpen = generalSwitchService != null && generalSwitchService.isOpen_Online_Customers();
        holder.setGone(R.id.pic_process_item_accelerate, !(accelerateOpen && unfinished));
        holder.setGone(R.id.pic_process_item_speed_vip, !(vipOpen && unfinished));
        holder.setGone(R.id.pic_process_item_service, !(serviceOpen && !unfinished));
        holder.getView(R.id.pic_process_item_accelerate).setOnClickListener(v -> callback.onAccelerateButtonClick(item));
        holder.getView(R.id.pic_process_item_speed_vip).setOnClickListener(v -> callback.onSpeedVipClick(item));
        holder.getView(R.id.pic_process_item_service).setOnClickListener(v -> callback.onCustomServiceClick(item));
    }
}
