/*
 * Adds nothing to BaseModel: it passes the injected RepositoryManager up and serves as the
 * IEasypaySigningModel, with one instance per activity scope.
 */
package com.dranemex.module.vip.mvp.model;

import contract.IEasypaySigningModel;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.jess.arms.integration.RepositoryManager;

@ActivityScope
public class EasypaySigningModel extends BaseModel implements IEasypaySigningModel {

    @Inject
    public EasypaySigningModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
