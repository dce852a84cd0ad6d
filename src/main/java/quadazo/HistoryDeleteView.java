/*
 * MVP view contract extending IView. Its callbacks refresh delete state, dismiss dialogs and
 * popups, update VIP data, and expose the Activity and the page type.
 */
package quadazo;

import android.app.Activity;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

public interface HistoryDeleteView extends com.jess.arms.mvp.IView {
    void deleteDialogFreshUI(boolean showDelete);

    void detailDialogDismiss(int dismiss);

    void deleteFinishFreshUI(boolean hideDelete);

    Activity getActivity();

    int getFromPageType();

    void updateVipData(VipInfoList.VipInfoListBean vipInfo);

    void popWindowConfirm(int vipLevel, int type, String tradeNo);

    void popWindowDismiss(int status);

}
