/*
 * Fulfils the HealthyMainModel contract by passing the injected repository manager to BaseModel;
 * it declares nothing else, so any data access comes from BaseModel alone.
 */
package com.dranemex.module.allanor.mvp.model;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import repaircontract.HealthyMainModel;

@FragmentScope
public class HealthyMainFragmentModel extends BaseModel implements HealthyMainModel {


    @Inject
    public HealthyMainFragmentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
