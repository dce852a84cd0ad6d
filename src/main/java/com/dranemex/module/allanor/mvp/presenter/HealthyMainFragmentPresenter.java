/*
 * Presenter for the HealthyMain screen that only holds injected dependencies, six status flags and
 * an icon table; it has no behaviour beyond construction.
 */
package com.dranemex.module.allanor.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.module.allanor.R;
import com.dranemex.module.allanor.mvp.ui.adapter.HealthyMainAdapter;

import repaircontract.HealthyMainModel;
import app.allanor.mvp.contract.HealthyMainView;

import fontconfig.FontConfig;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class HealthyMainFragmentPresenter extends BasePresenter<HealthyMainModel, HealthyMainView> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    @Inject
    ArrayList<FontConfig> mainRcvItemDataList;
    @Inject
    HealthyMainAdapter mAdapter;

    /**
     * All six flags start false, and nothing in this class reads or changes them; callers use the
     * public fields directly.
     */
    public boolean isFirstShown = false;
    public boolean isPaused = false;
    public boolean isLoadingVisible = false;
    public boolean isRefreshing = false;
    public boolean isEmpty = false;
    public boolean isError = false;

    int[] iconResIds;

    @Inject
    public HealthyMainFragmentPresenter(HealthyMainModel model, HealthyMainView rootView) {
        super(model, rootView);

        // Filled in the constructor with six entries that all use the same app_logo drawable;
        // injected fields such as mAdapter are not yet set at this point.
        iconResIds = new int[]{
                R.drawable.app_logo,
                R.drawable.app_logo,
                R.drawable.app_logo,
                R.drawable.app_logo,
                R.drawable.app_logo,
                R.drawable.app_logo};
    }
}
