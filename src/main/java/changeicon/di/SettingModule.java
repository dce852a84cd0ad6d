package changeicon.di;

import com.garmedex.frame.app.mvp.model.SettingFragmentModel;

import contract.ISettingFragmentModel;
import dagger.Binds;
import dagger.Module;

/**
 * The settings, subscription and order pages' model binding.
 */
@Module
public abstract class SettingModule {
    @Binds
    abstract ISettingFragmentModel bindSettingFragmentModel(SettingFragmentModel model);
}
