/*
 * Lazily created singleton that serializes request beans to JSON with JsonUtils.toJson and wraps
 * the text in an okhttp RequestBody of type application/json; charset=utf-8. Six specific bean
 * types are each logged under the Logger.acan tag before wrapping, while HttpCommentBean is
 * serialized without a log line.
 */
package network;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.frame.app.mvp.model.bean.AppOrderListRequest;
import com.garmedex.frame.app.mvp.model.bean.AppOrderRefundRequest;
import com.garmedex.frame.app.mvp.model.bean.AppUserAgreeRequest;
import com.garmedex.frame.app.mvp.model.bean.UserAgreeCancelRequest;

import app.log.Logger2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyFactory {
    /**
     * volatile keeps the double-checked locking in getInstance from publishing a partly
     * constructed instance to other threads.
     */
    private volatile static RequestBodyFactory instance;

    public static RequestBodyFactory getInstance(){
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (RequestBodyFactory.class) {
                if (instance == null) {
                    instance = new RequestBodyFactory();
                }
            }
        }
        return instance;
    }


    /**
     * Private, so every caller shares the single instance from getInstance.
     */
    private RequestBodyFactory() {
    }



    public RequestBody createRequestBody(Object requestParams) {
        MediaType contentType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = null;
        String json = null;
        // The first matching instanceof wins, so a bean that matches several types is logged under
        // the earliest branch.
        if (requestParams instanceof PayCommentBean) {
            json = JsonUtils.toJson((PayCommentBean) requestParams);
            Logger2.tag(Logger.acan).info("FrameRequestBody  getRequestBody PayCommentBean  json : " + json);
        } else if (requestParams instanceof SwitchBean) {
            json = JsonUtils.toJson((SwitchBean) requestParams);
            Logger2.tag(Logger.acan).info("FrameRequestBody  getRequestBody SwitchBean  json : " + json);
        } else if(requestParams instanceof AppUserAgreeRequest){
            json = JsonUtils.toJson((AppUserAgreeRequest) requestParams);
            Logger2.tag(Logger.acan).info("FrameRequestBody  getRequestBody AppUserAgreeRequest  json : " + json);
        } else if(requestParams instanceof UserAgreeCancelRequest){
            json = JsonUtils.toJson((UserAgreeCancelRequest) requestParams);
            Logger2.tag(Logger.acan).info("FrameRequestBody  getRequestBody UserAgreeCancelRequest  json : " + json);
        }else if(requestParams instanceof AppOrderListRequest){
            json = JsonUtils.toJson((AppOrderListRequest) requestParams);
            Logger2.tag(Logger.acan).info("FrameRequestBody  getRequestBody AppOrderListRequest  json : " + json);
        } else if(requestParams instanceof AppOrderRefundRequest){
            json = JsonUtils.toJson((AppOrderRefundRequest) requestParams);
            Logger2.tag(Logger.acan).info("FrameRequestBody  getRequestBody AppOrderRefundRequest  json : " + json);
        } else if (requestParams instanceof HttpCommentBean) {
            json = JsonUtils.toJson(requestParams);
        }
        // An object that matches no branch, including null, leaves json null when it reaches
        // RequestBody.create.
        requestBody = RequestBody.create(contentType, json);
        return requestBody;
    }


}
