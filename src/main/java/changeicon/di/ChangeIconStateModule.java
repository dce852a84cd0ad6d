/*
 * Declares an empty Dagger module that has no provider methods.
 */
package changeicon.di;

import dagger.Module;

@Module
public abstract class ChangeIconStateModule {
}
