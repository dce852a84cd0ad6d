package com.garmedex.frame.app.ad.insert;

import dagger.Binds;
import dagger.Module;

import contract.InsertPageModelContract;

/** Binds the insert ad page's model. */
@Module
public abstract class InsertPageModule {
    @Binds
    abstract InsertPageModelContract bindModel(InsertPageModel model);
}
