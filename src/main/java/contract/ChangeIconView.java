package contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;

/**
 * The change-icon screen as ChangeIconPresenter sees it.
 */
public interface ChangeIconView extends IView {
    Activity getActivity();

    void setSelectedIcon(int position);
}
