/*
 * Both calls take a request bean and return an Observable for the presenter to subscribe to.
 */
package contract;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/**
 * The home screen's server calls: the switch config and the activation report.
 */
public interface IFrameHomeModel extends IModel {
    /**
     * activate answers with VipInfoList, the type VipApiService.vipInfo also returns, so the
     * caller reads it like a vipInfo answer.
     */
    Observable<VipInfoList> activate(PayCommentBean request);

    Observable<GeneralSwitchBean> findSwitchConfig(SwitchBean request);
}
