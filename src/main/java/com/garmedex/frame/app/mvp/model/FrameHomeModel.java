/*
 * Activity-scoped model that turns two request beans into network calls. Each method converts its
 * bean into a request body with RequestBodyFactory, gets the ApiService Retrofit proxy from the
 * repository manager inherited from BaseModel, and returns the Observable untouched. The caller
 * therefore picks the threads, and the request is sent only when the Observable is subscribed.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;

import io.reactivex.Observable;

import javax.inject.Inject;

import contract.IFrameHomeModel;

import network.ApiService;
import network.RequestBodyFactory;

import com.jess.arms.integration.RepositoryManager;

@ActivityScope
public class FrameHomeModel extends BaseModel implements IFrameHomeModel {
    /**
     * Posts the activation request and emits the VipInfoList that comes back.
     */
    @Override
    public Observable<VipInfoList> activate(PayCommentBean request) {
        return  mRepositoryManager.obtainRetrofitService(ApiService.class).activation(RequestBodyFactory.getInstance().createRequestBody(request));
    }

    /**
     * Posts the SwitchBean and emits the GeneralSwitchBean from the common service module.
     */
    @Override
    public Observable<GeneralSwitchBean> findSwitchConfig(SwitchBean request) {
        return  mRepositoryManager.obtainRetrofitService(ApiService.class).findSwitchConfig(RequestBodyFactory.getInstance().createRequestBody(request));
    }

    @Inject
    public FrameHomeModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
