/*
 * A model with no logic of its own; it only hands the repository manager to BaseModel.
 */
package com.dranemex.module.safebox.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.dranemex.module.safebox.mvp.constract.SafeBoxMainContract;

public class SafeBoxMainModel extends BaseModel implements SafeBoxMainContract.Model {

    public SafeBoxMainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
