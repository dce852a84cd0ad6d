package vipmodule;

import com.dranemex.module.vip.mvp.model.EasypaySigningModel;

import contract.IEasypaySigningModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the model of the EasypaySigning page for its component.
 */
@Module
public abstract class EasypaySigningModule {
    @Binds
    abstract IEasypaySigningModel bindModel(EasypaySigningModel model);
}
