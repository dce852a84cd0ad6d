/*
 * Container for a loading state that finds its DotAlternatelyView child after inflation and
 * handles clicks from two error-screen buttons. The settings button opens network settings through
 * NetWorkUtils with the application context. The refresh button forwards to the RefreshListener
 * set with setRefreshListener.
 */
package com.garmedex.armscomponent.commonres.widget.cornerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.garmedex.armscomponent.commonres.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;

public class MainCommonLoadingView extends RelativeLayout implements View.OnClickListener {

    private DotAlternatelyView loadingView;
    private RelativeLayout errorView ;
    private Context context;
    private int showState = 0;
    private RefreshListener refreshListener;

    public MainCommonLoadingView(Context context){
        this(context , null);
    }

    public MainCommonLoadingView(Context context , AttributeSet attrs){
        super(context , attrs);

    }

    /**
     * Children exist only once inflation finishes, so the loading view is looked up here rather
     * than in a constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.public_rlt_loading);
        app.log.Logger2.tag(Logger.acan).log("MainCommonLoadingView  onFinishInflate  \u516c\u5171\u626b\u63cfloading : " + loadingView);
    }

    /**
     * Only the two error-button ids do anything; clicks from any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.public_bt_connect_error_setting) {
            NetWorkUtils.enterNetWorkSetting(CommonApplication.getAppContext());
        } else if (viewId == R.id.public_bt_connect_error_refresh) {
            // A refresh click with no registered listener does nothing.
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    public RefreshListener getRefreshListener() {
        return refreshListener;
    }

    public int getShowState() {
        return showState;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * The listener is set only when errorView is non-null; otherwise the call has no effect.
     */
    public void reloading(View.OnClickListener listener) {
        if (errorView != null){
            errorView.setOnClickListener(listener);
        }
    }



    public interface RefreshListener {
        void onRefresh();
    }
}
