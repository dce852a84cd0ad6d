/*
 * Numbers the cases in which a login prompt appears, 1 to 5, each tied to a VIP, ad or timing
 * condition.
 */
package com.dranemex.module.indef;

public @interface LoginType {
    int USER_IS_VIP = 1;//用户当前是vip状态，弹出提示，登录后即可使用该功能并刷新用户信息
    int OPEN_VIDEO = 2;//插屏广告播放成功后，弹出提示，登录后即可使用该功能
    int OPEN_VIP = 3;//功能需要vip才能使用，当前并不是vip状态，登录后弹出VIP购买弹窗
    int OPEN_VIDEO_TIME_IN = 4;//时间上弹出登录弹窗
    int NOT_HAVE_AD_CONFIG = 5;//没有广告
}
