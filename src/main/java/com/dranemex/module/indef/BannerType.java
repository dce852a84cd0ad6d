package com.dranemex.module.indef;

/**
 * Banner 类型
 */
public @interface BannerType {

    /**
     * Interface fields are implicitly public static final, so these are compile-time constants.
     */
    int BANNER_WEB = 1;  //网页广告
    int BANNER_TEMPLATE = 2;  //模板广告
    int BANNER_MATTER = 3;

}
