/*
 * Hands the activity, payment info and result callback to the strategy's pay method and does
 * nothing else itself.
 */
package app.binding;

import android.app.Activity;

import pay.PayInfo;
import pay.PayStrategy;
import pay.listener.PayResultCallback;

public class ActivityBinder {
    public static <T extends PayInfo> void bind(PayStrategy<T> binder, Activity activity, T listener, PayResultCallback callback) {
        binder.pay(activity, listener, callback);
    }
}
