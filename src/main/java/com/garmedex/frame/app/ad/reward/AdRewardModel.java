/*
 * Data source for the reward ad screen: it fetches ad controller configuration through a Retrofit
 * service obtained from the RepositoryManager.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import adreward.AdRewardDataSource;

import adapi.AdControllerService;
import adapi.AdControllerRequest;

import io.reactivex.Observable;

import javax.inject.Inject;

import com.jess.arms.integration.RepositoryManager;

@ActivityScope
public class AdRewardModel extends BaseModel implements AdRewardDataSource {

    @Inject
    public AdRewardModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AdControllerInfo> fetchAdControllerInfo(String adCode) {
        return mRepositoryManager
                .obtainRetrofitService(AdControllerService.class)
                .fetchAdConfig(
                        AdControllerRequest
                                .create()
                                .setAdCode(adCode));
    }

}
