/*
 * Activity-scoped model that declares no calls; Dagger injects it for the IMyFragmentModel
 * contract and passes the RepositoryManager up to BaseModel.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import contract.IMyFragmentModel;

import com.jess.arms.integration.RepositoryManager;

@ActivityScope
public class MyFragmentModel extends BaseModel implements IMyFragmentModel {
    @Inject
    public MyFragmentModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
