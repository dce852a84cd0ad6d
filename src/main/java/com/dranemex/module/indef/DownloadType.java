package com.dranemex.module.indef;

/**
 * 下载类型
 */
public @interface DownloadType {

    /**
     * Values run 1 to 4; a new type needs an unused number.
     */
    int DOWNLOAD_TYPE_IMG_STICKER = 1;//图片贴纸
    int DOWNLOAD_TYPE_TTF = 2;//字体
    int DOWNLOAD_TYPE_MATTER = 3;//素材更新
    int DOWNLOAD_TYPE_TEMPLATE = 4;//模板更新
}
