/*
 * Turns one stored list of named switches into typed answers. Each getter passes its own name to
 * find, which reads the list from preferences and scans it for a matching name. isOn and valueOf
 * then turn the entry that was found, or its absence, into a boolean or a string, and
 * getAccelerate_Xmin parses that string as an int. Nothing is kept between calls, so a newly
 * stored config is seen by the next call.
 */
package com.dranemex.module.vip.mvp.model.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralatachBeanInfo;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

/**
 * Answers every switch from the config the app last fetched and stored ("key_switch_info"),
 * read again on each call. A switch is on when its entry's state is 1; string switches answer
 * their value while on, "" otherwise. A switch missing from the config is off, except the two
 * purchase gates (isOpenVip, isOpen_SafeBox_Vip), which stay on until the server turns them off.
 */
@Route(path = "/vip/service/GeneralSwitchService", name = "通用开关服务")
public class GeneralSwitchServiceImpl implements GeneralSwitchService {

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isOpenVip() {
        return isOn("isOpenVip", true);
    }

    @Override
    public boolean isOpen_Kpad() {
        // Each name must equal the entry's switch name exactly, including case, because find
        // compares with equals. A misspelled name reads as missing and gets the default.
        return isOn("isOpen_Kpad", false);
    }

    @Override
    public boolean isOpen_Ad_Finish() {
        return isOn("isOpen_Ad_Finish", false);
    }

    @Override
    public boolean isOpen_Vip_Default_Place_Ad() {
        return isOn("isOpen_Vip_Default_Place_Ad", false);
    }

    @Override
    public boolean isOpen_Home_Insert_Ad() {
        return isOn("isOpen_Home_Insert_Ad", false);
    }

    @Override
    public boolean isOpen_Home_Single_insert_Ad() {
        return isOn("isOpen_Home_Single_insert_Ad", false);
    }

    @Override
    public boolean isOpen_FunctionHome_Cpad() {
        return isOn("isOpen_FunctionHome_Cpad", false);
    }

    @Override
    public boolean isOpen_CountDown_Cpad() {
        return isOn("isOpen_CountDown_Cpad", false);
    }

    @Override
    public boolean isOpen_FunctionBack_Switch() {
        return isOn("isOpen_FunctionBack_Switch", false);
    }

    @Override
    public boolean isOpen_ChangeTab_Switch() {
        return isOn("isOpen_ChangeTab_Switch", false);
    }

    @Override
    public boolean isOpen_ChangeIcon() {
        return isOn("isOpen_ChangeIcon", false);
    }

    @Override
    public boolean isShow_AI_Function() {
        return isOn("isShow_AI_Function", false);
    }

    @Override
    public boolean isShow_PhotoRecovery_Switch() {
        return isOn("isShow_PhotoRecovery_Switch", false);
    }

    @Override
    public boolean isOpen_Tab_HD_repair() {
        return isOn("isOpen_Tab_HD_repair", false);
    }

    @Override
    public boolean isOpen_Other_HD_repair() {
        return isOn("isOpen_Other_HD_repair", false);
    }

    @Override
    public boolean isOpen_Tab_Item_SelfAd() {
        return isOn("isOpen_Tab_Item_SelfAd", false);
    }

    @Override
    public String isShow_Tab_SelfAd_Pkg() {
        // String switches return "" both when missing and when off. For example, an entry with
        // state 0 and value "abc" still gives "".
        return valueOf("isShow_Tab_SelfAd_Pkg");
    }

    @Override
    public boolean isOpen_Func_Item_SelfAd() {
        return isOn("isOpen_Func_Item_SelfAd", false);
    }

    @Override
    public String isShow_FuncItem_SelfAd_Pkg() {
        return valueOf("isShow_FuncItem_SelfAd_Pkg");
    }

    @Override
    public boolean isOpen_Online_Customers() {
        return isOn("isOpen_Online_Customers", false);
    }

    @Override
    public boolean isOpen_Order_Manager_Func() {
        return isOn("isOpen_Order_Manager_Func", false);
    }

    @Override
    public boolean isOpen_subscription_Manager_Func() {
        return isOn("isOpen_subscription_Manager_Func", false);
    }

    @Override
    public boolean Open_Home_Open_Guide() {
        return isOn("Open_Home_Open_Guide", false);
    }

    @Override
    public String isOpen_Home_VipPop() {
        return valueOf("isOpen_Home_VipPop");
    }

    @Override
    public String isOpen_Vip_Agreement() {
        return valueOf("isOpen_Vip_Agreement");
    }

    @Override
    public String open_VipPay_showAdOrCoupon() {
        return valueOf("open_VipPay_showAdOrCoupon");
    }

    @Override
    public boolean open_VipPay_showFreeDialog() {
        return isOn("open_VipPay_showFreeDialog", false);
    }

    @Override
    public boolean isOpen_Vip_Pop_Ad_Free_Func() {
        return isOn("isOpen_Vip_Pop_Ad_Free_Func", false);
    }

    @Override
    public boolean isOpen_PayFail_Preferentiallock() {
        return isOn("isOpen_PayFail_Preferentiallock", false);
    }

    @Override
    public boolean Open_Pay_Login_Page() {
        return isOn("Open_Pay_Login_Page", false);
    }

    @Override
    public boolean Open_Vip_Compliance_Prompt_Huawei() {
        return isOn("Open_Vip_Compliance_Prompt_Huawei", false);
    }

    @Override
    public boolean isOpen_SafeBox_Vip() {
        return isOn("isOpen_SafeBox_Vip", true);
    }

    @Override
    public boolean isOpen_SetPassword_Unlock_VideoAd() {
        return isOn("isOpen_SetPassword_Unlock_VideoAd", false);
    }

    @Override
    public boolean isOpen_Vip_On_RestorePageShow_Switch() {
        return isOn("isOpen_Vip_On_RestorePageShow_Switch", false);
    }

    @Override
    public boolean isOpen_QuadaZo_Result_VideoUnLock() {
        return isOn("isOpen_QuadaZo_Result_VideoUnLock", false);
    }

    @Override
    public boolean isOpen_DetailsPage() {
        return isOn("isOpen_DetailsPage", false);
    }

    @Override
    public boolean isOpen_Next_Either_Or() {
        return isOn("isOpen_Next_Either_Or", false);
    }

    @Override
    public boolean isOpen_Resume_Either_Or() {
        return isOn("isOpen_Resume_Either_Or", false);
    }

    @Override
    public boolean isOpen_Delete_Either_Or() {
        return isOn("isOpen_Delete_Either_Or", false);
    }

    @Override
    public boolean isOpen_RestorePic_Free_FirstOne() {
        return isOn("isOpen_RestorePic_Free_FirstOne", false);
    }

    @Override
    public GeneralatachBeanInfo isUse_ScanFunc_Either_Or() {
        // Returns the entry's attach object instead of a flag. It returns null both when the
        // switch is missing and when its state isn't 1, so callers must check for null.
        GeneralSwitchBean.GeneralSwitchBeanInfo info = find("isUse_ScanFunc_Either_Or");
        return info != null && info.getSwitchState() == 1 ? info.getAttach() : null;
    }

    @Override
    public boolean isOpen_Accelerate_Xmin() {
        return isOn("isOpen_Accelerate_Xmin", false);
    }

    @Override
    public int getAccelerate_Xmin() {
        // valueOf gives "" when the switch is off or missing, and parseInt rejects "". So those
        // cases, text such as "5min", and numbers too large for an int all end as 0. "15" with
        // state 1 gives 15.
        try {
            return Integer.parseInt(valueOf("getAccelerate_Xmin"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public boolean isPrepaymentRequired() {
        return isOn("isPrepaymentRequired", false);
    }

    private GeneralSwitchBean.GeneralSwitchBeanInfo find(String switchName) {
        GeneralSwitchBean bean = PrefsUtil.getInstance().getObject("key_switch_info", GeneralSwitchBean.class);
        // If nothing is stored, or the stored object has no data list, the config counts as empty
        // and every switch falls back to its default.
        if (bean == null || bean.getData() == null) {
            return null;
        }
        // The first match wins: if a name appears twice, the later entry is never read.
        for (GeneralSwitchBean.GeneralSwitchBeanInfo info : bean.getData()) {
            if (switchName.equals(info.getSwitchName())) {
                return info;
            }
        }
        return null;
    }

    private boolean isOn(String switchName, boolean whenMissing) {
        GeneralSwitchBean.GeneralSwitchBeanInfo info = find(switchName);
        // Once an entry exists, any state other than 1, such as 0 or 2, counts as off. whenMissing
        // applies only when find returns null.
        return info == null ? whenMissing : info.getSwitchState() == 1;
    }

    private String valueOf(String switchName) {
        GeneralSwitchBean.GeneralSwitchBeanInfo info = find(switchName);
        // A null value on a switch that is on also gives "", so this method never returns null.
        return info != null && info.getSwitchState() == 1 && info.getSwitchValue() != null ? info.getSwitchValue() : "";
    }
}
