/*
 * Router-registered provider that keeps result listeners and passes each activity result to them
 * in the order they were added. The list is created on the first add, so results that arrive
 * before any listener exists are dropped. getContext prefers the current top activity and falls
 * back to the context stored by init.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/welvilio/service/activityManager")
public class ActivityManagerProvider implements IProvider,ActivityManagerApi{
    private List<ResultListener> listeners;

    @Override
    public void init(Context context) { this.context = context; }
    /**
     * Set only in init, so getContext can return null if no top activity exists and init has not
     * run yet.
     */
    private Context context;


    @Override
    public void addOnActivityResultListener(ResultListener listener) {
        // Lazy creation: remove and onActivityResult both tolerate the list still being null.
        if(listeners==null) {
            listeners = new ArrayList<>();
        }
        // Duplicates are judged by equals, so adding the same listener twice registers it once.
        if(!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    @Override
    public void removeOnActivityResultListener(ResultListener listener) {
        if(listeners!=null) {
            listeners.remove(listener);
        }
    }

    @Override
    public Context getContext() {
        // fall back to the context passed to init()
        if(com.blankj.utilcode.util.ActivityUtils.getTopActivity()==null){
            return context;
        }
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    @Override
    public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
       // The loop runs over a copy, so a listener may add or remove listeners while it runs.
       if(listeners==null||listeners.isEmpty())return;
        for (ResultListener listener : new ArrayList<>(listeners)) {
            listener.onActivityResult(activity,requestCode,resultCode,data);
        }
    }
}
