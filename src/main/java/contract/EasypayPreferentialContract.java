package contract;

import com.jess.arms.mvp.IModel;

/**
 * The model of the coupon pay page; its requests go through VipPayController.
 */
public interface EasypayPreferentialContract extends IModel {
}
