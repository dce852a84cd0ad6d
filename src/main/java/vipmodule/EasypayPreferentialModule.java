package vipmodule;

import com.dranemex.module.vip.mvp.model.EasypayPreferentialModel;

import contract.EasypayPreferentialContract;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the model of the EasypayPreferential page for its component.
 */
@Module
public abstract class EasypayPreferentialModule {
    @Binds
    abstract EasypayPreferentialContract bindModel(EasypayPreferentialModel model);
}
