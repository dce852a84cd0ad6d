/*
 * Activity-scoped model for EasypayVipSecondContract that adds nothing beyond BaseModel.
 */
package com.dranemex.module.vip.mvp.model;

import contract.EasypayVipSecondContract;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.jess.arms.integration.RepositoryManager;

/**
 * Model 层实现, 继承 {@link BaseModel}
 */
@ActivityScope
public class EasypayVipSecondModel extends BaseModel implements EasypayVipSecondContract {

    /**
     * Dagger builds it through EasypayVipSecondModel_Factory, passing the injected
     * RepositoryManager up to BaseModel.
     */
    @Inject
    public EasypayVipSecondModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
