package startup;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import timber.log.Timber;

/**
 * The app-wide request error listener that GlobalConfiguration hands to the framework: every error
 * that reaches the shared RxErrorHandler is logged here.
 */
public class BlobCleaner implements ResponseErrorListener {
    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.tag("BlobCleaner").w(t, "request failed");
    }
}
