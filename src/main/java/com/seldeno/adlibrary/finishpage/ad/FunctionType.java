/*
 * String keys naming app functions, pages and popups, held as public static final fields so
 * callers pass fixed values instead of literals. Every value is a plain String, so any of them
 * fits the String pageFunction parameters of FunctionReportUtils. Each value equals its field
 * name, except HOME_EBTER_POPUP.
 */
package com.seldeno.adlibrary.finishpage.ad;

/**
 * Holds only constants; callers compare them with equals, so a changed value would no longer match
 * strings already stored or sent.
 */
public class FunctionType {
    /**
     * Value and field name are the same string here and in every field below except one, so a
     * value read back maps straight to its constant.
     */
    public static final String FUNCTION_HOME = "FUNCTION_HOME"; //首页
    public static final String FUNCTION_QQ_ZPHF = "FUNCTION_QQ_ZPHF"; // QQ 照片恢复
    public static final String FUNCTION_WX_ZPHF = "FUNCTION_WX_ZPHF"; // 微信 照片恢复
    public static final String FUNCTION_VIDEO_ZPHF = "FUNCTION_VIDEO_ZPHF"; //视频 照片恢复
    public static final String FUNCTION_WX_VIDEO_ZPHF = "FUNCTION_WX_VIDEO_ZPHF"; //微信视频 照片恢复
    public static final String FUNCTION_ZPHF = "FUNCTION_ZPHF"; // 照片恢复
    public static final String FUNCTION_PREFERETIA = "FUNCTION_PREFERETIA"; // 优惠券弹窗
    public static final String FUNCTION_PREFERETIA_MESSAGE = "FUNCTION_PREFERETIA_MESSAGE"; // 消息页面的优惠弹窗
    public static final String FUNCTION_GRZX = "FUNCTION_GRZX"; //个人中心
    public static final String FUNCTION_CDSC = "FUNCTION_CDSC"; // 彻底删除
    public static final String FUNCTION_JJGQWL = "FUNCTION_JJGQWL"; //紧急恢复文件
    public static final String FUNCTION_GQWL = "FUNCTION_GQWL"; //恢复文件
    public static final String FUNCTION_DOCUMENT_SCANNING = "FUNCTION_DOCUMENT_SCANNING";
    public static final String FUNCTION_SCAN_OCR_SAVE = "FUNCTION_SCAN_OCR_SAVE";
    public static final String FUNCTION_PDF_TO_PIC_FORMAT = "FUNCTION_PDF_TO_PIC_FORMAT";
    public static final String FUNCTION_PDF_TO_WORD_FORMAT = "FUNCTION_PDF_TO_WORD_FORMAT";
    public static final String FUNCTION_PDF_TO_WORD_EDIT = "FUNCTION_PDF_TO_WORD_EDIT";
    public static final String FUNCTION_REMOVEWATERMARK = "FUNCTION_REMOVEWATERMARK";
    public static final String FUNCTION_IMAGE_PDF = "FUNCTION_IMAGE_PDF"; //图片转PDF
    public static final String FUNCTION_EXAM_TOHANDWRITING= "FUNCTION_EXAM_TOHANDWRITING"; //查题到整卷
    public static final String FUNCTION_PDF_FORMAT= "FUNCTION_PDF_FORMAT"; //PDF转换格式
    public static final String FUNCTION_CROWN_ICON= "FUNCTION_CROWN_ICON"; //需要VIP标识的功能
    /**
     * Uses a PAGE_ prefix instead of FUNCTION_, yet sits in the same set of keys.
     */
    public static final String PAGE_TRIAL_RETENTION_POPUP= "PAGE_TRIAL_RETENTION_POPUP"; // 试用结束
    public static final String FUNCTION_PHOTO_TRANSLATE= "FUNCTION_PHOTO_TRANSLATE"; // 拍照翻译
    public static final String FUNCTION_MY_DOCUMENT= "FUNCTION_MY_DOCUMENT"; // 我的文件
    public static final String FUNCTION_TEXT_EXTRACTIO= "FUNCTION_TEXT_EXTRACTIO";
    public static final String FUNCTION_PDF_READING= "FUNCTION_PDF_READING"; // pdf 阅读
    public static final String FUNCTION_MERGE_PRINT_PDF= "FUNCTION_MERGE_PRINT_PDF"; // PDF合并打印
    public static final String FUNCTION_CHAT_AI= "FUNCTION_CHAT_AI";
    public static final String FUNCTION_PRINT_PDF= "FUNCTION_PRINT_PDF";
    public static final String FUNCTION_BIG_PDF_TO_WORD_FORMAT = "FUNCTION_BIG_PDF_TO_WORD_FORMAT"; //大PDF转WORD
    public static final String FUNCTION_IMAGE_WORD = "FUNCTION_IMAGE_WORD"; //图片转word
    public static final String FUNCTION_PDF_MERGE_FORMAT = "FUNCTION_PDF_MERGE_FORMAT"; //PDF合并
    public static final String FUNCTION_HOME_COUPON_POPUP = "FUNCTION_HOME_COUPON_POPUP"; //打开应用首页的优惠券弹窗
    public static final String FUNCTION_PROTOCOL = "FUNCTION_PROTOCOL"; //用户协议
    public static final String FUNCTION_VIDEO_TEXT_COPY = "FUNCTION_VIDEO_TEXT_COPY"; //视频转文字
    public static final String FUNCTION_HOME_RESTORE_FUNC = "FUNCTION_HOME_RESTORE_FUNC"; //首页恢复会员
    /**
     * Field name and value differ: code refers to HOME_EBTER_POPUP, but the string compared and
     * sent is "HOME_ENTER_POPUP".
     */
    public static final String HOME_EBTER_POPUP = "HOME_ENTER_POPUP"; //默认弹窗
    public static final String FUNCTION_BXX = "FUNCTION_BXX"; //不想学
    public static final String FUNCTION_HTB = "FUNCTION_HTB"; //隐藏版
    public static final String FUNCTION_HD_THUMBNAIL = "FUNCTION_HD_THUMBNAIL"; //微信视频缩列图高清 修复
    /**
     * Carries the same comment as the next field, but the two values differ, so equality checks
     * treat them as separate keys.
     */
    public static final String FUNCTION_HD_UNPAID = "FUNCTION_HD_UNPAID"; //高清功能 未支付用户
    public static final String FUNCTION_HD_HOME_UNPAID = "FUNCTION_HD_HOME_UNPAID"; //高清功能 未支付用户
    public static final String FUNCTION_HD_BLURRYIMAGE = "FUNCTION_HD_BLURRYIMAGE"; //模糊图片
    public static final String FUNCTION_HD_OLDPHOTO = "FUNCTION_HD_OLDPHOTO"; //旧照片
    public static final String FUNCTION_HD_DAMAGEDPHOTOS = "FUNCTION_HD_DAMAGEDPHOTOS";
    public static final String FUNCTION_HD_REPAIR = "FUNCTION_HD_REPAIR"; //高清功能图片修复
    public static final String FUNCTION_HD_FACE = "FUNCTION_HD_FACE"; //高清图片人脸修复
    public static final String FUNCTION_HD_ACCLERATE_SPEED_MIN = "FUNCTION_HD_ACCLERATE_SPEED_MIN";
}
