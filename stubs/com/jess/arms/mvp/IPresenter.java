// Stand-in for MVPArms (com.jess.arms, not served by any registry): what a screen's base class calls on its presenter.
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
