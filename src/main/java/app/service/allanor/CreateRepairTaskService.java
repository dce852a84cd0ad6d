/*
 * Sends an image id and a Base64 image to the shared MGComfyUIClient as a repair task, and turns
 * the asynchronous outcome into one boolean for the caller's SwitchListener. init must run before
 * query, because query uses the client that init fetches. A successful response that carries data
 * also sets a persistent preference flag before the listener is told true; every other outcome
 * only reports false.
 */
package app.service.allanor;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.module.allanor.api.MGComfyUIClient;
import com.dranemex.module.allanor.bean.RepairTaskResponse;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import app.router2.AppDataService;
import app.router2.SwitchListener;
import app.log.Logger2;

/**
 * Description : 提供对外的创建图片修复任务
 */
@Route(path = "/pricepair/service/AllaNorCreateTaskService", name = "提供对外的创建图片修复任务")
public class CreateRepairTaskService implements AppDataService {
    private Context context;

    private MGComfyUIClient client;

    @Override
    public void init(Context context) {
        this.context = context;
        // The client is fetched here and not at construction, so calling query before init would
        // dereference a null client.
        client = MGComfyUIClient.Companion.getInstance();
    }

    @Override
    public void query(String pid,String base64,SwitchListener listener) {
        // The listener is checked up front because every callback path below calls it without a
        // null check.
        if (listener == null) {
            throw new IllegalArgumentException("Callback cannot be null");
        }
        client.createUploadImageRepairTask(pid,base64, new MGComfyUIClient.RepairTaskCallback() {
            @Override
            public void onSuccess(RepairTaskResponse response) {
                Logger2.tag(Logger.zhp).log("createUploadImageRepairTask_response---------"+response);
                // The response and its data must both be non-null. The flag is written before
                // onChanged(true), so a listener that reads the preference sees it set.
                if (response!=null&&response.getData()!=null){
                    PrefsUtil.getInstance().putBoolean("KEY_HAS_PICPAIR_RESULT_DATA",true);
                    listener.onChanged(true);
                }else {
                    listener.onChanged(false);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The exception is dropped; the listener gets the same false as for an empty
                // response.
                listener.onChanged(false);
            }
        });
    }
}
