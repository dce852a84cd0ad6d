/*
 * Dagger module that maps the AdRewardDataSource interface onto AdRewardModel and supplies one ad
 * config list for the reward page.
 */
package com.garmedex.frame.app.ad.reward;

import com.jess.arms.di.scope.ActivityScope;
import com.seldeno.adlibrary.bean.AdControllerInfo;

import java.util.ArrayList;
import java.util.List;

import adreward.AdRewardDataSource;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/** Binds the reward page's model and provides its config list. */
@Module
public abstract class RewardModule {
    @Binds
    abstract AdRewardDataSource bindModel(AdRewardModel model);

    /**
     * Activity scope makes every injection within one activity component share the same list.
     */
    @ActivityScope
    @Provides
    static List<AdControllerInfo> provideAdList() {
        return new ArrayList<>();
    }
}
