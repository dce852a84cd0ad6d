package app.mvp.view;

import android.app.Activity;

import com.jess.arms.mvp.c_2;

/**
 * View contract that adds access to its hosting Activity on top of c_2.
 */
public interface ActivityView extends c_2 {
    Activity getActivity();
}
