/*
 * Routes VIP popup events by their source string. For several sources it logs UMeng analytics
 * events chosen by the event type and by whether a two-choice popup is shown. For every recognised
 * source it then calls the matching PopActionListener method. Unrecognised or null sources do
 * nothing. isVipSource separately marks four of the sources as VIP-origin.
 */
package app.vip.popup;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.Map;

public class VipPopTracker {
    /**
     * The four codes 17 to 20 are compared with == in reportPopEvent. Any other int logs no event
     * but still triggers the source's callback.
     */
    public static int TYPE_SHOW = 17;//显示
    public static int TYPE_PAY_CLICK = 18;//付费
    public static int TYPE_VIDEO_UNLOCK = 19;//视频解锁
    public static int TYPE_CLOSE = 20;//关闭

    /**
     * The branch is chosen by exact, case-sensitive equality. equals is called on the literal, so
     * a null popCome matches no branch and the method returns without effect. isTwoSelect only
     * gates the two-choice events, and listener may be null, which skips the callback.
     */
    public static void reportPopEvent(String popCome, int type, boolean isTwoSelect, PopActionListener listener) {

        // HD repair logs nothing and calls back for every type.
        if ("vip_pop_comefraom_hd_repair".equals(popCome)) {
            if (listener != null) {
                listener.onHdRepair();
            }
        } else if ("vip_pop_comefrome_safebox".equals(popCome)) {
            // Safebox is the only source whose home events fire even when isTwoSelect is false.
            // Example: type 17 with isTwoSelect true logs Privacybox_home_pay_show and then
            // Privacybox_two_choices_show; with false it logs only the first.
            if (type == TYPE_SHOW) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_home_pay_show");

                if (isTwoSelect) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_two_choices_show");
                }
            } else if (type == TYPE_PAY_CLICK) {
                // A pay click always logs the home click event. The two-choice click is also
                // counted, with its type attribute set to vip.
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_home_pay_click_pay");

                if (isTwoSelect) {
                    // All two-choice clicks share one event id. The button pressed is told apart
                    // only by the single "type" entry, and a fresh map is built for each event.
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "vip");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "Privacybox_two_choices_click", map);
                }
            } else if (type == TYPE_VIDEO_UNLOCK) {
                // Video unlock and close have no home event, so with isTwoSelect false they log
                // nothing.
                if (isTwoSelect) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "video_unloc");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "Privacybox_two_choices_click", map);
                }
            } else if (type == TYPE_CLOSE) {
                if (isTwoSelect) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "close");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "Privacybox_two_choices_click", map);
                }
            }

            // The callback runs after any logging, whatever the type, so the listener fires even
            // when nothing was logged.
            if (listener != null) {
                listener.onSafeboxAction();
            }
        } else if ("vip_pop_comefrome_changeicon".equals(popCome)) {
            // Change-icon logs only the show and pay-click events, with no two-choice gating.
            // Types 19 and 20 log nothing here but still reach onChangeIcon.
            if (type == TYPE_SHOW) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "ChangelIcon_home_pay_show");
            } else if (type == TYPE_PAY_CLICK) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "ChangelIcon_home_pay_click_pay");
            }

            if (listener != null) {
                listener.onChangeIcon();
            }
        } else if ("vip_pop_comefrome_pic".equals(popCome)) {
            // Photo recovery logs the same four two-choice events as safebox, under the
            // PhotoRecovery prefix, but has no ungated home events. With isTwoSelect false,
            // nothing is logged.
            if (type == TYPE_SHOW) {
                if (isTwoSelect) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_two_choices_show");
                }
            } else if (type == TYPE_PAY_CLICK) {
                if (isTwoSelect) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "vip");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "PhotoRecovery_two_choices_click", map);
                }
            } else if (type == TYPE_VIDEO_UNLOCK) {
                if (isTwoSelect) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "video_unloc");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "PhotoRecovery_two_choices_click", map);
                }
            } else if (type == TYPE_CLOSE) {
                if (isTwoSelect) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "close");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "PhotoRecovery_two_choices_click", map);
                }
            }

            if (listener != null) {
                listener.onPicRecovery();
            }
        } else if ("vip_pop_comefrome_pic_delect".equals(popCome)) {
            // The delete source follows the same gated pattern under the Delete prefix and then
            // calls onPicDelete.
            if (type == TYPE_SHOW) {
                if (isTwoSelect) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_two_choices_show");
                }
            } else if (type == TYPE_PAY_CLICK) {
                if (isTwoSelect) {
                    Map<String, String > map=new HashMap<>();
                    map.put("type","vip");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(),"Delete_two_choices_click",map);
                }
            } else if (type == TYPE_VIDEO_UNLOCK) {
                if (isTwoSelect) {
                    Map<String, String > map=new HashMap<>();
                    map.put("type","video_unloc");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(),"Delete_two_choices_click",map);
                }
            } else if (type == TYPE_CLOSE) {
                if (isTwoSelect) {
                    Map<String, String > map=new HashMap<>();
                    map.put("type","close");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(),"Delete_two_choices_click",map);
                }
            }

            if (listener!=null){
                listener.onPicDelete();
            }
        } else if ("vip_pop_comefrome_wx".equals(popCome)) {
            // The WeChat and QQ sources log nothing and only call back.
            if (listener!=null){
                listener.onWx();
            }
        } else if ("vip_pop_comefrome_qq".equals(popCome)) {
            if (listener!=null){
                listener.onQq();
            }
        } else if ("vip_pop_comefrome_video".equals(popCome)) {
            // Video recovery uses the gated pattern under the videoRecovery prefix. Its unlock
            // attribute value is the string video_unlock, which differs from the value sent by the
            // safebox, photo and delete branches, so reports group the two strings apart.
            if (type == TYPE_SHOW) {
                if (isTwoSelect){
                    UMengAgent.onEvent(CommonApplication.getAppContext(),"videoRecovery_two_choices_show");
                }
            } else if (type == TYPE_PAY_CLICK) {
                if (isTwoSelect){
                    Map<String,String> map = new HashMap<>();
                    map.put("type","vip");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(),"videoRecovery_two_choices_click",map);
                }
            } else if (type == TYPE_VIDEO_UNLOCK) {
                if (isTwoSelect){
                    Map<String,String> map = new HashMap<>();
                    map.put("type","video_unlock");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(),"videoRecovery_two_choices_click",map);
                }
            }else if (type == TYPE_CLOSE) {
                if (isTwoSelect){
                    Map<String,String> map = new HashMap<>();
                    map.put("type","close");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(),"videoRecovery_two_choices_click",map);
                }
            }
            if (listener!=null){
                listener.onVideoRecovery();
            }
        } else if ("vip_pop_comefrome_wx_video".equals(popCome)) {
            // WeChat video repeats the video recovery pattern, including the video_unlock value,
            // under the wxvideoRecovery prefix.
            if (type == TYPE_SHOW) {
                if (isTwoSelect){
                    UMengAgent.onEvent(CommonApplication.getAppContext(),"wxvideoRecovery_two_choices_show");
                }
            } else if (type == TYPE_PAY_CLICK) {
                if (isTwoSelect){
                    Map<String,String> map = new HashMap<>();
                    map.put("type","vip");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(),"wxvideoRecovery_two_choices_click",map);
                }
            } else if (type == TYPE_VIDEO_UNLOCK) {
                if (isTwoSelect){
                    Map<String,String> map = new HashMap<>();
                    map.put("type","video_unlock");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(),"wxvideoRecovery_two_choices_click",map);
                }
            }else if (type == TYPE_CLOSE) {
                if (isTwoSelect){
                    Map<String,String> map = new HashMap<>();
                    map.put("type","close");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(),"wxvideoRecovery_two_choices_click",map);
                }
            }
            if (listener!=null){
                listener.onWxVideo();
            }
        } else if ("vip_pop_comefrome_video_save_video".equals(popCome)) {
            // This source reports under the Dewatermark prefix with the same gated events, then
            // calls onVideoSave.
            if (type == TYPE_SHOW) {
                if (isTwoSelect){
                    UMengAgent.onEvent(CommonApplication.getAppContext(),"Dewatermark_two_choices_show");
                }
            } else if (type == TYPE_PAY_CLICK) {
                if (isTwoSelect){
                    Map<String,String> map = new HashMap<>();
                    map.put("type","vip");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(),"Dewatermark_two_choices_click",map);
                }
            } else if (type == TYPE_VIDEO_UNLOCK) {
                if (isTwoSelect){
                    Map<String,String> map = new HashMap<>();
                    map.put("type","video_unlock");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(),"Dewatermark_two_choices_click",map);
                }
            }else if (type == TYPE_CLOSE) {
                if (isTwoSelect){
                    Map<String,String> map = new HashMap<>();
                    map.put("type","close");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(),"Dewatermark_two_choices_click",map);
                }
            }
            if (listener!=null){
                listener.onVideoSave();
            }
        } else if ("vip_pop_comefrome_video_text_copy".equals(popCome)) {
            // From here to the end, every source only calls back and logs no analytics.
            if (listener!=null){
                listener.onVideoTextCopy();
            }
        } else if ("vip_pop_comefrome_vip_message".equals(popCome)) {
            if (listener!=null){
                listener.onVipMessage();
            }
        } else if ("vip_pop_comefrome_myframe".equals(popCome)) {
            if (listener!=null){
                listener.onMyFrame();
            }
        }else if ("vip_pop_comefrome_home".equals(popCome)) {
            if (listener!=null){
                listener.onHome();
            }
        }else if ("vip_pop_comefrome_home_pay".equals(popCome)) {
            if (listener!=null){
                listener.onHomePay();
            }
        }else if ("vip_pop_comefrom_coupon".equals(popCome)) {
            if (listener!=null){
                listener.onCoupon();
            }
        }else if ("vip_pop_comefrom_func_ocr".equals(popCome)) {
            if (listener!=null){
                listener.onOcr();
            }
        }


    }


    /**
     * Returns true for exactly four sources: vip message, myframe, home and home pay. Every other
     * string, including null, returns false. In reportPopEvent these same four sources log nothing
     * and only call back.
     */
    public static boolean isVipSource(String popCome) {
        if ("vip_pop_comefrome_vip_message".equals(popCome)
                || "vip_pop_comefrome_myframe".equals(popCome)
                || "vip_pop_comefrome_home".equals(popCome)
                || "vip_pop_comefrome_home_pay".equals(popCome)){
            return true;
        }
        return false;
    }

    /**
     * Has one method per recognised source branch, seventeen in all. Implementers must provide
     * each one, and a single reportPopEvent call invokes at most one of them.
     */
    public interface PopActionListener {
        void onPicRecovery();

        void onPicDelete();

        void onSafeboxAction();

        void onChangeIcon();

        void onVideoRecovery();

        void onWxVideo();

        void onVideoSave();

        void onVideoTextCopy();

        void onVipMessage();

        void onWx();

        void onQq();

        void onMyFrame();

        void onHome();

        void onHomePay();

        void onCoupon();

        void onOcr();

        void onHdRepair();
    }
}
