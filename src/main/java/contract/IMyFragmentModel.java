package contract;

import com.jess.arms.mvp.IModel;

/**
 * The "my" screen's model; it declares no requests of its own.
 */
public interface IMyFragmentModel extends IModel {
}
