package adcallback;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.seldeno.adlibrary.bean.AdCallback;

/** The insert ad page as its presenter sees it: the host activity and the config outcome. */
public interface InsertPageView extends IView, AdCallback {
    Activity getActivity();
}
