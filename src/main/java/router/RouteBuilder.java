/*
 * Wraps an ARouter Postcard built for a path and lets callers chain extras onto it. build hands
 * that postcard to a RouteNavigator, which is returned typed as RouteResultCallback.
 */
package router;

import com.alibaba.android.arouter.facade.Postcard;

import app.router.RouteNavigator;
import com.alibaba.android.arouter.launcher.ARouter;
public class RouteBuilder {
    private Postcard postcard;

    public RouteBuilder(String path) {
        this.postcard = ARouter.getInstance().build(path);
    }

    public RouteResultCallback build() {
        return new RouteNavigator(postcard);
    }

    public Postcard getPostcard() {
        return postcard;
    }

    public RouteBuilder withRequestCode(int requestCode) {
        // Stores the code as an int extra under the "_RequestCode" key and returns this, so calls
        // can be chained.
        postcard.withInt("_RequestCode", requestCode);
        return this;
    }
}
