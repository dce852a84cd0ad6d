package com.dranemex.module.vip.mvp.model;

import contract.EasypaySigningModel2;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.jess.arms.integration.RepositoryManager;

@ActivityScope
public class EasypaySigningModel extends BaseModel implements EasypaySigningModel2 {

    @Inject
    public EasypaySigningModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
