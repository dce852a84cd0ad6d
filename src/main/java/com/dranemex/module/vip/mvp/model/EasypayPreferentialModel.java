/*
 * Activity-scoped model for EasypayPreferentialContract that adds nothing beyond BaseModel.
 */
package com.dranemex.module.vip.mvp.model;

import contract.EasypayPreferentialContract;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.jess.arms.integration.RepositoryManager;

/**
 * Model 层实现, 继承 {@link BaseModel}
 */
@ActivityScope
public class EasypayPreferentialModel extends BaseModel implements EasypayPreferentialContract {

    /**
     * Dagger builds it through EasypayPreferentialModel_Factory, passing the injected
     * RepositoryManager up to BaseModel.
     */
    @Inject
    public EasypayPreferentialModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
