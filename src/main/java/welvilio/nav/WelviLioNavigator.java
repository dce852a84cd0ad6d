package welvilio.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import app.result.ActivityResultHandler;
import app.router.ActivityManagerApi;
import router.RouteBuilder;
import router.RouteHost;
import router.RouteInvoker;

/**
 * The for-result router that WelviLioNavigatorHolder looks up: it opens a page for a result from
 * the top activity and hands the result, which that activity forwards to getRouter(), to the
 * caller's handler.
 */
@Route(path = "/welvilio/navigator")
public class WelviLioNavigator implements RouteHost, IProvider {

    @Override
    public void init(Context context) {
    }

    /**
     * An implementation of a route interface (such as XRouteAdService) whose XRoute methods open
     * their pages.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(Class<T> panelClass) {
        return (T) Proxy.newProxyInstance(panelClass.getClassLoader(), new Class<?>[]{panelClass},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    return new RouteInvoker(method).invoke(args);
                });
    }

    @Override
    public RouteBuilder route(String path) {
        return new RouteBuilder(path);
    }

    @Override
    public ActivityManagerApi getRouter() {
        return (ActivityManagerApi) ARouter.getInstance().build("/welvilio/service/activityManager").navigation();
    }

    @Override
    public Context getContext() {
        return getRouter().getContext();
    }

    /**
     * The handler gets the first result that comes back for this request code; its listener is
     * then removed.
     */
    @Override
    public void startActivityForResult(Postcard postcard, int requestCode, ActivityResultHandler resultHandler) {
        ActivityManagerApi router = getRouter();
        router.addOnActivityResultListener(new ActivityManagerApi.ResultListener() {
            private boolean delivered;

            @Override
            public void onActivityResult(Activity activity, int code, int resultCode, Intent data) {
                if (delivered || code != requestCode) {
                    return;
                }
                delivered = true;
                router.removeOnActivityResultListener(this);
                if (resultHandler != null) {
                    resultHandler.onActivityResult(code, resultCode, data);
                }
            }
        });
        Context context = router.getContext();
        if (context instanceof Activity) {
            postcard.navigation((Activity) context, requestCode);
        } else {
            postcard.navigation(context);
        }
    }
}
