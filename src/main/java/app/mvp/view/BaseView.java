package app.mvp.view;

import com.jess.arms.mvp.IModel;

/**
 * Marker view type for this app; it adds no members beyond IModel.
 */
public interface BaseView extends IModel {
}
