package app.allanor.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * The "healthy" home page as its presenter sees it: the presenter asks nothing of it beyond IView.
 */
public interface HealthyMainView extends IView {
}
