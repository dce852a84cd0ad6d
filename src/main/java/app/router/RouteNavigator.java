/*
 * Wraps an ARouter postcard so it can be launched for a result through the navigator that
 * WelviLioNavigatorHolder supplies, or resolved directly as a provider.
 */
package app.router;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;

import welvilio.nav.WelviLioNavigatorHolder;
import app.result.ActivityResultHandler;
import router.RouteResultCallback;

/**
 * 封装路由参数
 */
public class RouteNavigator implements RouteResultCallback<IProvider> {

    private Postcard postcard;

    public RouteNavigator(Postcard postcard) {
        this.postcard = postcard;
    }

    @Override
    public void startActivityForResult(ActivityResultHandler callback) {
        // Stays -1 when the postcard has no extras. Only when a bundle exists is a missing or -1
        // "_RequestCode" replaced by 36.
        int requestCode = -1;
        Bundle bundle = postcard.getExtras();
        if (null != bundle) {
            requestCode = bundle.getInt("_RequestCode", -1);
            if (requestCode == -1) {
                // default request code when none was given
                requestCode = 36;
            }
        }

        WelviLioNavigatorHolder.getNavigator().startActivityForResult(postcard, requestCode, callback);
    }

    public <T extends IProvider> T navigate() {
        // Unchecked cast: if T does not match what navigation() returns, the ClassCastException
        // surfaces at the caller's assignment.
        return (T) postcard.navigation();
    }

}
