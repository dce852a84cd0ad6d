package repaircontract;

import com.jess.arms.mvp.IModel;

/**
 * The "healthy" home page's model: it loads nothing of its own.
 */
public interface HealthyMainModel extends IModel {
}
