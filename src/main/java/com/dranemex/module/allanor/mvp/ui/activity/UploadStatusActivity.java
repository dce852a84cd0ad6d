package com.dranemex.module.allanor.mvp.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.module.allanor.bean.UnPaidUploadTaskData;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import router.RouterManager;

/**
 * Reached like SubmitStatusActivity when no repair use is paid for and the repair is not paid
 * before the upload: the upload is free, and the repair waits for the purchase. The upload is
 * kept as the unpaid upload (the repair tab's voucher and the purchase's success page read it)
 * and the per-use purchase opens; after it the success page creates the task. With VIP closed
 * the task is created at once, as on the submit page.
 */
@Route(path = "/pricepair/UploadStatusActivity")
public class UploadStatusActivity extends SubmitStatusActivity {

    @Override
    protected void onUploaded(String photoUrl) {
        GeneralSwitchService switchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
        if (switchService == null || !switchService.isOpenVip()) {
            super.onUploaded(photoUrl);
            return;
        }
        PrefsUtil.getInstance().putObject("KEY_HAS_PICPAIR_UPLOAD_DATA", new UnPaidUploadTaskData(repairType, photoUrl));
        PrefsUtil.getInstance().putString("KEY_REPAIRTYPE_PICPAIR_UPLOAD_DATA", repairType);
        PrefsUtil.getInstance().putString("KEY_PHOTOURL_PICPAIR_UPLOAD_DATA", photoUrl);
        RouterManager.getInstance().build("/vip/ConsumableVipActivity")
                .withString("pageFunction", "FUNCTION_HD_UNPAID")
                .withString("pageScene", "FUNCTION_HD_UNPAID")
                .withString("pageStyle", "default")
                .withString("functionName", "hdRestoration")
                .navigation(this);
        finish();
    }
}
