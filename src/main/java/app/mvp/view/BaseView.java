package app.mvp.view;

import com.jess.arms.mvp.a_2;

/**
 * Marker view type for this app; it adds no members beyond a_2.
 */
public interface BaseView extends a_2 {
}
