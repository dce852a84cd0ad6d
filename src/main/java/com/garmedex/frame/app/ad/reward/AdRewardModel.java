package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import eb.AdRewardDataSource;

import g0.AdApiService;
import g0.AdRequestHelper;

import io.reactivex.Observable;

import javax.inject.Inject;

import p5.RepositoryManager;

@ActivityScope
public class AdRewardModel extends BaseModel implements AdRewardDataSource {

    @Inject
    public AdRewardModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Each call looks up the ad API service through the repository manager and builds config
     * parameters from adCode. No scheduler or error handling is applied here; that is left to the
     * subscriber.
     */
    @Override
    public Observable<AdControllerInfo> fetchAdControllerInfo(String adCode) {
        return mRepositoryManager
                .obtainRetrofitService(AdApiService.class)
                .getAdControllerInfo(
                        AdRequestHelper
                                .getInstance()
                                .buildAdConfigParams(adCode));
    }

}
