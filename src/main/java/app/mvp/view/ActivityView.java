package app.mvp.view;

import android.app.Activity;

import com.jess.arms.mvp.IView;

/**
 * View contract that adds access to its hosting Activity on top of IView.
 */
public interface ActivityView extends IView {
    Activity getActivity();
}
