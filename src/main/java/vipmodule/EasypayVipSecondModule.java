package vipmodule;

import com.dranemex.module.vip.mvp.model.EasypayVipSecondModel;

import contract.EasypayVipSecondContract;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the model of the EasypayVipSecond page for its component.
 */
@Module
public abstract class EasypayVipSecondModule {
    @Binds
    abstract EasypayVipSecondContract bindModel(EasypayVipSecondModel model);
}
