package com.garmedex.armscomponent.commonsdk.welvilio.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The route path that a for-result navigation method opens (read by router.RouteInvoker).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface XRoute {
    String path();

    /** The request code the page is opened with; -1 leaves it to the router (36). */
    int requestCode() default -1;
}
