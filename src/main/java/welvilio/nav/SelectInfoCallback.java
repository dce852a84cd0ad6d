/*
 * Turns the returned Intent into a SelectInfo for activity-result handling, leaving the actual
 * result handling to subclasses.
 */
package welvilio.nav;

import android.content.Intent;

import androidx.annotation.NonNull;

import app.result.ActivityResultHandler;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.welvilio.bean.SelectInfo;

public abstract class SelectInfoCallback extends ActivityResultHandler<SelectInfo>{

    @Override
    public SelectInfo parseResult(int i, int i1, @NonNull Intent intent) {
        LogUtils.e("MainAd","RewardAdConfig  ContactSelectInfoCallback abstract data : "+intent);
        // Reads the "selectInfo" serializable extra; a missing extra yields null.
        return (SelectInfo) intent.getSerializableExtra("selectInfo");
    }
}
