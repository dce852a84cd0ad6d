/*
 * Turns a Method carrying an XRoute annotation into a navigation call. The constructor caches the
 * method's return type, parameter annotations and XRoute, and throws IllegalArgumentException when
 * no XRoute is present. invoke routes the annotated path through the navigator held by
 * WelviLioNavigatorHolder, copies a Bundle first argument into the postcard, adds the request code
 * and returns the built callback.
 */
package router;

import android.os.Bundle;

import com.garmedex.armscomponent.commonsdk.welvilio.annotation.XRoute;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import welvilio.nav.WelviLioNavigatorHolder;

public class RouteInvoker {
    private final Class<?> returnType;
    private final Annotation[][] parameterAnnotations;
    private XRoute route;

    public RouteInvoker(Method method) {
        this.returnType = method.getReturnType();
        this.parameterAnnotations = method.getParameterAnnotations();

        // Scans every annotation on the method; if more than one XRoute matched, the last one kept
        // would win.
        for (Annotation a : method.getAnnotations()) {
            if (a instanceof XRoute) {
                this.route = (XRoute) a;
            }
        }

        if (this.route == null) {
            throw new IllegalArgumentException("no XRoute annotation found");
        }
    }

    public Object invoke (Object[] args) {
        RouteBuilder routeBuilder = WelviLioNavigatorHolder.getNavigator().route(route.path());

        // Only the first argument is inspected; later arguments are ignored, and null or empty
        // args add no extras.
        if(args != null && args.length > 0 && args[0] instanceof Bundle){
            Bundle bundle = (Bundle) args[0];
            routeBuilder.getPostcard().with((bundle));
        }
        // The request code comes from the annotation, not from the arguments.
        return routeBuilder.withRequestCode(route.requestCode()).build();
    }
}
