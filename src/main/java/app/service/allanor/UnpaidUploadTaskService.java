/*
 * Reports a feature as enabled when a UnPaidUploadTaskData object is stored in preferences under a
 * fixed key; nothing else is checked.
 */
package app.service.allanor;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.module.allanor.bean.UnPaidUploadTaskData;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import app.router2.FeatureChecker;

/**
 * Description : 提供免费上传图片状态
 */
@Route(path = "/pricepair/service/UnpaidUploadTaskService", name = "提供免费上传图片状态")
public class UnpaidUploadTaskService implements FeatureChecker {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public boolean isEnabled() {
        UnPaidUploadTaskData unpaidUploadTaskData = (UnPaidUploadTaskData) PrefsUtil.getInstance().getObject("KEY_HAS_PICPAIR_UPLOAD_DATA", UnPaidUploadTaskData.class);
        // True whenever getObject returns any non-null object for that key; the object's fields
        // are not inspected.
        return unpaidUploadTaskData != null;
    }
}
