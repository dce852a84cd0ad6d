package com.dranemex.basemvvmlibrary;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.dranemex.basemvvmlibrary.bus.SingleLiveEvent;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * Base of the app's view models. The hosting BaseActivity or BaseFragment calls the lifecycle
 * hooks and carries out the UI requests (start a screen, finish) that a view model posts through
 * {@link #getUC()}, so a view model never holds an Activity.
 *
 * @param <M> the model type a screen's view model works with
 */
public class BaseViewModel<M> extends AndroidViewModel implements Consumer<Object> {

    private final UIChangeLiveData uc = new UIChangeLiveData();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public UIChangeLiveData getUC() {
        return uc;
    }

    /**
     * Asks the host to start {@code clz}; the bundle's entries become the intent's extras.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        params.put(IntentKeys.CLASS, clz);
        if (bundle != null) {
            params.put(IntentKeys.BUNDLE, bundle);
        }
        uc.startActivityEvent.postValue(params);
    }

    /**
     * Asks the host to finish.
     */
    public void finish() {
        uc.finishEvent.postValue(null);
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    @Override
    public void accept(Object o) throws Exception {
    }

    /**
     * The events the host observes.
     */
    public static final class UIChangeLiveData {
        public final SingleLiveEvent<Map<String, Object>> startActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    }

    /**
     * Keys of a start request, and the extra a screen may find its arguments nested under.
     */
    public static final class IntentKeys {
        public static final String CLASS = "CLASS";
        public static final String BUNDLE = "BUNDLE";
    }
}
