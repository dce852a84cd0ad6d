package contract;

import com.jess.arms.mvp.IView;

/**
 * The "my" screen as MyFragmentPresenter sees it: it only hides its loading state.
 */
public interface IMyFragmentView extends IView {
}
