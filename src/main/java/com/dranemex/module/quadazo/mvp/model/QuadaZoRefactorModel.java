/*
 * Fetches the pay list for a content id from the Retrofit PicService that the RepositoryManager
 * supplies. The Observable is returned unsubscribed, so the caller chooses threads and when the
 * request runs.
 */
package com.dranemex.module.quadazo.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dranemex.module.quadazo.mvp.model.api.PicService;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

import io.reactivex.Observable;

import javax.inject.Inject;

import quadazo.QuadaZoBaseView;

import com.jess.arms.integration.RepositoryManager;

@ActivityScope
public class QuadaZoRefactorModel extends BaseModel implements QuadaZoBaseView {
    @Inject
    public QuadaZoRefactorModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<PayList> getPayList(String contentid) {
        return mRepositoryManager.obtainRetrofitService(PicService.class).getPayDataList(contentid);
    }
}
