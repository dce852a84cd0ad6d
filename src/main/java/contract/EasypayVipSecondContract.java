package contract;

import com.jess.arms.mvp.IModel;

/**
 * The model of the VIP pay pages; their requests go through VipPayController.
 */
public interface EasypayVipSecondContract extends IModel {
}
