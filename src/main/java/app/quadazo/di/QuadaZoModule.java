/*
 * An empty module with no bindings; including it adds nothing to a graph.
 */
package app.quadazo.di;

import dagger.Module;

@Module
public abstract class QuadaZoModule {
}
