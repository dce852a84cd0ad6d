package pay;

import android.app.Activity;

import pay.listener.PayResultCallback;

/**
 * One pay channel; ActivityBinder.bind hands it the activity, the channel's pay info and the
 * callback for the result.
 */
public interface PayStrategy<T extends PayInfo> {
    void pay(Activity activity, T payInfo, PayResultCallback callback);
}
