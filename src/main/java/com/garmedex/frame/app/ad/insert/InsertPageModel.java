package com.garmedex.frame.app.ad.insert;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import contract.InsertPageModelContract;

import adapi.AdConfigApi;
import adapi.AdConfigRequest;

import io.reactivex.Observable;

import javax.inject.Inject;

import repository.RepositoryManager;

@ActivityScope
public class InsertPageModel extends BaseModel implements InsertPageModelContract {

    @Inject
    public InsertPageModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<AdControllerInfo> loadAdConfig(String adCode) {

        Observable<AdControllerInfo> localAd = mRepositoryManager.obtainService(AdConfigApi.class).fetchAdConfig(AdConfigRequest.getInstance().build(adCode));
        return localAd;
    }


}
