/*
 * Declares the feature-switch queries as an ARouter IProvider, reached by its route path. Most
 * members return a boolean. A few return the switch's String value, one returns the attached scan
 * limits, and one returns an int. The implementation decides how each answer is derived.
 */
package com.garmedex.armscomponent.commonservice.vip.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralatachBeanInfo;

/**
 * The server's feature switches, at /vip/service/GeneralSwitchService; each member answers the
 * switch of its own name.
 */
public interface GeneralSwitchService extends IProvider {

    boolean isOpenVip();

    boolean isOpen_Kpad();

    boolean isOpen_Ad_Finish();

    boolean isOpen_Vip_Default_Place_Ad();

    boolean isOpen_Home_Insert_Ad();

    boolean isOpen_Home_Single_insert_Ad();

    boolean isOpen_FunctionHome_Cpad();

    boolean isOpen_CountDown_Cpad();

    boolean isOpen_FunctionBack_Switch();

    boolean isOpen_ChangeTab_Switch();

    boolean isOpen_ChangeIcon();

    boolean isShow_AI_Function();

    boolean isShow_PhotoRecovery_Switch();

    boolean isOpen_Tab_HD_repair();

    boolean isOpen_Other_HD_repair();

    boolean isOpen_Tab_Item_SelfAd();

    /**
     * Returns a String rather than a boolean, unlike most is-prefixed members.
     */
    String isShow_Tab_SelfAd_Pkg();

    boolean isOpen_Func_Item_SelfAd();

    /**
     * Also returns a String, not a flag.
     */
    String isShow_FuncItem_SelfAd_Pkg();

    boolean isOpen_Online_Customers();

    boolean isOpen_Order_Manager_Func();

    boolean isOpen_subscription_Manager_Func();

    /**
     * Like Open_Pay_Login_Page and Open_Vip_Compliance_Prompt_Huawei, this name starts with a
     * capital letter and has no is prefix.
     */
    boolean Open_Home_Open_Guide();

    /** "pay" or "coupon". */
    String isOpen_Home_VipPop();

    /** "1" or "2", the agreement mode of the pay pages. */
    String isOpen_Vip_Agreement();

    /** "advert", "coupon" or "advert&coupon". */
    String open_VipPay_showAdOrCoupon();

    /**
     * Returns a boolean despite its lower-case open_ prefix, unlike open_VipPay_showAdOrCoupon
     * above.
     */
    boolean open_VipPay_showFreeDialog();

    boolean isOpen_Vip_Pop_Ad_Free_Func();

    boolean isOpen_PayFail_Preferentiallock();

    boolean Open_Pay_Login_Page();

    boolean Open_Vip_Compliance_Prompt_Huawei();

    boolean isOpen_SafeBox_Vip();

    boolean isOpen_SetPassword_Unlock_VideoAd();

    boolean isOpen_Vip_On_RestorePageShow_Switch();

    boolean isOpen_QuadaZo_Result_VideoUnLock();

    boolean isOpen_DetailsPage();

    boolean isOpen_Next_Either_Or();

    boolean isOpen_Resume_Either_Or();

    boolean isOpen_Delete_Either_Or();

    boolean isOpen_RestorePic_Free_FirstOne();

    /** The scan function's free-use limits, or null while the switch is off. */
    GeneralatachBeanInfo isUse_ScanFunc_Either_Or();

    /**
     * isOpen_Accelerate_Xmin and getAccelerate_Xmin are separate calls; getAccelerate_Xmin is the
     * interface's only int result.
     */
    boolean isOpen_Accelerate_Xmin();

    int getAccelerate_Xmin();

    /**
     * Named with an is prefix but without the switch-style underscores used by the other members.
     */
    boolean isPrepaymentRequired();
}
