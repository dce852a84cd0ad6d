/*
 * Wraps the ARouter singleton behind one shared instance, forwarding path building, injection and
 * service lookup to it unchanged.
 */
package router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The app's router facade: every screen, fragment and service lookup goes through ARouter.
 */
public class RouterManager {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final RouterManager INSTANCE = new RouterManager();

    public static RouterManager getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public void inject(Object target) {
        ARouter.getInstance().inject(target);
    }

    public <T> T navigation(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    /**
     * Same lookup as navigation, under a second name.
     */
    public <T> T getService(Class<? extends T> service) {
        return navigation(service);
    }
}
