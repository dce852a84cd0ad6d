/*
 * Lets the presenter reach the host activity and deliver loaded VIP info together with the
 * isMyFragmentChange flag it was given.
 */
package contract;

import android.app.Activity;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.mvp.IView;

/**
 * The home screen as FrameHomePresenter sees it.
 */
public interface FrameHomeView extends IView {
    Activity getActivity();

    void onVipInfoLoaded(VipInfoList.VipInfoListBean data, boolean isMyFragmentChange);
}
