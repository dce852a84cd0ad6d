/*
 * Lets the presenter read the page context and push VIP info or a request result, each tagged with
 * whether it answers the first fetch.
 */
package contract;

import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.mvp.IView;

/**
 * The signing check page as EasypaySigningPresenter sees it.
 */
public interface EasypaySigningView extends IView {
    Context getActivity();

    void showNormalVipInfo(VipInfoList.VipInfoListBean vipInfoListBean, boolean isFirstFetch);

    void showRequestResult(boolean isFirstFetch);
}
