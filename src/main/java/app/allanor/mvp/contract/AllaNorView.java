package app.allanor.mvp.contract;

import androidx.fragment.app.Fragment;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.mvp.IView;

/**
 * The HD-repair home page as its presenter sees it: the page itself, the permission flow before a
 * recovery route, and the VIP info it shows.
 */
public interface AllaNorView extends IView {

    Fragment getFragment();

    void checkPermission(String url, int requestCode, String showType, String sceneId);

    void updateVipData(VipInfoList.VipInfoListBean vipInfoListBean, int mode);
}
