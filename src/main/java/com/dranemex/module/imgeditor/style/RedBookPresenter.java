package com.dranemex.module.imgeditor.style;

/**
 * The picker style for show type 1 (PICKET_SHOW_TYPE). This app gives it the WeChat style's
 * behaviour; no caller in the app passes that show type.
 */
public class RedBookPresenter extends WeChatPresenter {
}
