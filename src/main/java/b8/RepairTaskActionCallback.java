package b8;

import androidx.annotation.NonNull;

import com.dranemex.module.allanor.bean.RepairTaskData;

/**
 * The buttons of one task in the repair task list (PicProcessDetailAdapter).
 */
public interface RepairTaskActionCallback {
    void onSpeedVipClick(@NonNull RepairTaskData repairTask);

    void onAccelerateButtonClick(@NonNull RepairTaskData taskData);

    void onCustomServiceClick(@NonNull RepairTaskData taskData);
}
