package repaircontract;

import com.jess.arms.mvp.IModel;

/**
 * The HD-repair home page's model: it loads nothing of its own.
 */
public interface AllaNorModel extends IModel {
}
