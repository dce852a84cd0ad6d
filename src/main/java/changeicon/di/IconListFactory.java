/*
 * Dagger factory for the icon list that needs no inputs. create returns one shared factory
 * instance held in a nested holder class, and each get() delegates to the module method, which
 * builds a new empty list.
 */
package changeicon.di;

import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class IconListFactory implements Factory<List<ChangeIconBean>> {

    @Override
    public List<ChangeIconBean> get() {
        return provideIconList();
    }

    public static IconListFactory create() {
        return IconListFactory.Holder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first create() call, and JVM class initialization
     * ensures only one instance is built.
     */
    private static final class Holder {
        private static final IconListFactory INSTANCE = new IconListFactory();
    }

    public static List<ChangeIconBean> provideIconList() {
        return Preconditions.checkNotNull(ChangeIconModule.provideIconList(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
