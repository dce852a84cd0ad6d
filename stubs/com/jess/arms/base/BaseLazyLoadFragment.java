// Stand-in for MVPArms (com.jess.arms, not served by any registry): a page that loads its data the first time it is shown.
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

public abstract class BaseLazyLoadFragment<P extends IPresenter> extends BaseFragment<P> {
    private boolean dataLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded && !isHidden()) {
            dataLoaded = true;
            lazyLoadData();
        }
    }

    protected abstract void lazyLoadData();
}
