package contract;

import com.jess.arms.mvp.IModel;

/**
 * The change-icon screen's model; the icon list is built locally.
 */
public interface IChangeIconModel extends IModel {
}
