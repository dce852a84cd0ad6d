/*
 * Supplies the insert page's ad config by calling the ad controller Retrofit service with a
 * request built from the ad code.
 */
package com.garmedex.frame.app.ad.insert;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import contract.InsertPageModelContract;

import adapi.AdControllerService;
import adapi.AdControllerRequest;

import io.reactivex.Observable;

import javax.inject.Inject;

import com.jess.arms.integration.RepositoryManager;

@ActivityScope
public class InsertPageModel extends BaseModel implements InsertPageModelContract {

    @Inject
    public InsertPageModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<AdControllerInfo> loadAdConfig(String adCode) {

        // The Observable is returned unsubscribed and without schedulers; the presenter chooses
        // the io and main threads when it subscribes.
        Observable<AdControllerInfo> localAd = mRepositoryManager.obtainRetrofitService(AdControllerService.class).fetchAdConfig(AdControllerRequest.create().setAdCode(adCode));
        return localAd;
    }


}
