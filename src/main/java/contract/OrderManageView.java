package contract;

import android.app.Activity;
import android.content.Context;

import com.jess.arms.mvp.IView;

/**
 * The settings page, the subscription page and the order page as SettingFragmentPresenter sees
 * them. A fragment hands on its host activity.
 */
public interface OrderManageView extends IView {
    Activity getActivity();

    default Activity getHostActivity() {
        return getActivity();
    }

    default Context getViewContext() {
        return getHostActivity();
    }
}
