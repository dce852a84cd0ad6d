package contract;

import com.jess.arms.mvp.IModel;

/**
 * The model of the signing check page; its request goes through VipPayController.
 */
public interface IEasypaySigningModel extends IModel {
}
