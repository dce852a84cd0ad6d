/*
 * Lazily looks up the navigator service by its router path and caches it statically.
 */
package welvilio.nav;

import router.RouteHost;

import com.alibaba.android.arouter.launcher.ARouter;
public class WelviLioNavigatorHolder {

    private static RouteHost navigator;

    public static RouteHost getNavigator() {
        // A null lookup result is not cached, so the next call tries again.
        if (navigator == null) {
            navigator = (RouteHost) ARouter.getInstance().build("/welvilio/navigator").navigation();
        }

        return navigator;
    }
}
