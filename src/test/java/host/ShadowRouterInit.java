package host;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * On a device each start of the app is a new process, so ARouter.init runs on fresh state. Under
 * Robolectric the tests of one JVM share ARouter's statics: this lets each app start (each test's
 * Application) initialize ARouter again on its own context, with new route tables and providers.
 */
@Implements(ARouter.class)
public class ShadowRouterInit {

    @Implementation
    protected static void init(Application application) {
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(ARouter.class.getClassLoader(), "com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        // route tables and the provider instances made for the previous start
        ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(ARouter.class.getClassLoader(), "com.alibaba.android.arouter.core.Warehouse"), "clear");
        reflector(RouterReflector.class).init(application);
    }

    @ForType(ARouter.class)
    interface RouterReflector {
        @Direct
        void init(Application application);
    }
}
