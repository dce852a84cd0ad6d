/*
 * Supplies the fixed list of QQ folders, relative to external storage. Each folder carries the
 * type code that PicQqScanner groups by and that scanFile filters on.
 */
package com.dranemex.module.quadazo;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.WxAndQqScanPathInfo;

import java.util.ArrayList;
import java.util.List;

public class QqScanPaths {
    /**
     * Builds a new mutable list on each call, which startScan needs because it adds and removes
     * entries. Type 101 has one path, 104 has seven and 106 has six. Some folders appear in two
     * letter cases, so both spellings get checked.
     */
    public static List<WxAndQqScanPathInfo> getScanPaths() {
        List<WxAndQqScanPathInfo> list = new ArrayList<>();
        list.add(new WxAndQqScanPathInfo(101, "/Android/data/com.tencent.mobileqq/cache/tencent_sdk_download"));
        list.add(new WxAndQqScanPathInfo(104, "/Android/data/com.qzone"));
        list.add(new WxAndQqScanPathInfo(104, "/Tencent/MobileQQ/diskcache"));
        list.add(new WxAndQqScanPathInfo(104, "/Android/data/com.tencent.mobileqq/qzone/zip_cache"));
        list.add(new WxAndQqScanPathInfo(104, "/Android/data/com.tencent.mobileqq/qzone/rapid_comment"));
        list.add(new WxAndQqScanPathInfo(104, "/Android/data/com.tencent.mobileqq/qzone/qzone_live_video_like_em_res"));
        list.add(new WxAndQqScanPathInfo(104, "/Android/data/com.tencent.mobileqq/tencent/mobileQQ/diskcache"));
        list.add(new WxAndQqScanPathInfo(104, "/Android/data/com.tencent.mobileqq/tencent/mobileQQ/.emotionsm"));
        list.add(new WxAndQqScanPathInfo(106, "/tencent/Qqfile_recv"));
        list.add(new WxAndQqScanPathInfo(106, "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv"));
        list.add(new WxAndQqScanPathInfo(106, "/tencent/MobileQQ/chatpic"));
        list.add(new WxAndQqScanPathInfo(106, "/Tencent/MobileQQ/shortvideo/thumbs"));
        list.add(new WxAndQqScanPathInfo(106, "/Android/data/com.tencent.mobileqq/tencent/MobileQQ/shortvideo/thumbs"));
        list.add(new WxAndQqScanPathInfo(106, "/Android/data/com.tencent.mobileqq/Tencent/MobileQQ/chatpic"));


        return list;
    }

}
