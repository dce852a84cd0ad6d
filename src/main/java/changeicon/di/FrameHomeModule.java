/*
 * Dagger binding: wherever IFrameHomeModel is requested, FrameHomeModel is injected.
 */
package changeicon.di;

import com.garmedex.frame.app.mvp.model.FrameHomeModel;

import contract.IFrameHomeModel;
import dagger.Binds;
import dagger.Module;

/**
 * The home screen's model binding.
 */
@Module
public abstract class FrameHomeModule {
    @Binds
    abstract IFrameHomeModel bindFrameHomeModel(FrameHomeModel model);
}
