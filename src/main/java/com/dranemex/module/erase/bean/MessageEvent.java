/*
 * An event object that carries a string message key plus an optional payload, such as an activity
 * result, a float value, a path, label ids, or an entity with a list position. Each constructor
 * sets the message and one subset of payload fields. Every other field keeps its Java default: 0,
 * 0f or null. A receiver must therefore read only the fields that match the constructor the sender
 * used for that message.
 */
package com.dranemex.module.erase.bean;

import android.content.Intent;

public class MessageEvent {

    /**
     * Message keys, each equal to its own constant name except NOTIFY_REFRESH_TEMPLATE_LIST.
     * Senders and receivers should use the constants rather than retyping the strings.
     */
    public static final String BATTERY_CALL_PHONE = "BATTERY_CALL_PHONE";
    public static final String WALLER_DOWNLOAD_SUCCESS = "WALLER_DOWNLOAD_SUCCESS";
    public static final String SET_WALLER_SUCCESS = "SET_WALLER_SUCCESS";
    public static final String USE_COLOURS = "USE_COLOURS";
    public static final String USE_COLOURS_CLEAR = "USE_COLOURS_CLEAR";
    public static final String GALLERY_PATH = "GALLERY_PATH";
    public static final String CAN_SCROLLVERTICALLY = "CAN_SCROLLVERTICALLY";
    public static final String CLEAR_TEMPLATE = "CLEAR_TEMPLATE";
    public static final String SHOW_CARTOON_VIP_PAGE_ON_HOME = "SHOW_CARTOON_VIP_PAGE_ON_HOME";
    public static final String RESET_CARTOON_VIP_DETAIL_VOUCHER = "RESET_CARTOON_VIP_DETAIL_VOUCHER";
    public static final String CLOSE_CARTOON_FINISH_PAGE = "CLOSE_CARTOON_FINISH_PAGE";
    public static final String CHANGE_TO_NEW_YEAR = "CHANGE_TO_NEW_YEAR";
    public static final String CLOSE_DEAL_CARTOON_PAGE = "CLOSE_DEAL_CARTOON_PAGE";
    public static final String OPEN_CARTOON_HEAD = "OPEN_CARTOON_HEAD";
    public static final String CLOSE_GALLERY_PAGE = "CLOSE_GALLERY_PAGE";
    public static final String RETAIN_DIALOG_CLOSE = "RETAIN_DIALOG_CLOSE";
    public static final String CLOSE_REPAIR = "CLOSE_REPAIR";
    public static final String CLARITY_ALPHA_VALUE = "CLARITY_ALPHA_VALUE";
    public static final String OPEN_VOLCANO = "OPEN_VOLCANO";
    public static final String OPEN_WALLER_LIST = "OPEN_WALLER_LIST";
    public static final String OPEN_WALLER_DETAIL = "OPEN_WALLER_DETAIL";
    public static final String FINISH_VOLCANO_LIST_PAGE = "FINISH_VOLCANO_LIST_PAGE";
    public static final String USE_REPAIR = "USE_REPAIR";

    /**
     * Its value is "NOTIFY_LIST", not the constant's name, so matching against the literal
     * "NOTIFY_REFRESH_TEMPLATE_LIST" never succeeds.
     */
    public static final String NOTIFY_REFRESH_TEMPLATE_LIST = "NOTIFY_LIST";
    public static final String NOTIFY_REFRESH_TEMPLATE = "NOTIFY_REFRESH_TEMPLATE";
    public static final String OPEN_CAMERA = "OPEN_CAMERA";
    public static final String WX_PAY_RESULT = "WX_PAY_RESULT";
    public static final String WX_LOGIN_FAILED = "WX_LOGIN_FAILED";
    public static final String WX_SHARE_SUCCESS = "WX_SHARE_SUCCESS";
    public static final String WX_SHARE_FAILED = "WX_SHARE_FAILED";
    public static final String JUMP_LABEL_MESSAGE = "JUMP_LABEL_MESSAGE";
    public static final String LOOK_MORE = "LOOK_MORE";
    public static final String ACTIVITY_RESULT = "ACTIVITY_RESULT";
    public static final String COLLECT_MESSAGE = "COLLECT_MESSAGE";
    public static final String UPDATE_TEMPLATE = "UPDATE_TEMPLATE";
    public static final String VIP_UNLOCK_REFRESH = "VIP_UNLOCK_REFRESH";
    public static final String DOWNLOAD_TEMPLATE = "DOWNLOAD_TEMPLATE";
    public static final String USER_CLOSE_VIP_DIALOG = "USER_CLOSE_VIP_DIALOG";
    public static final String USER_CLOSE_VIDEO_DIALOG = "USER_CLOSE_VIDEO_DIALOG";
    public static final String VIP_CLOSE_VIDEO_DIALOG = "VIP_CLOSE_VIDEO_DIALOG";
    public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    public static final String SCROLLING = "SCROLLING";
    public static final String FULL_VIDEO_UNLOCK_SUCCESS = "FULL_VIDEO_UNLOCK_SUCCESS";
    public static final String ADD_PUZZLE_PICKER = "ADD_PUZZLE_PICKER";
    public static final String DELETE_PUZZLE_PICKER = "DELETE_PUZZLE_PICKER";
    public static final String OBTAIN_REWARD = "OBTAIN_REWARD";
    public static final String VIP_INFO_REFRESH = "VIP_INFO_REFRESH";
    public static final String LOGIN_SUCCESS_INTERCEPTOR = "LOGIN_SUCCESS_INTERCEPTOR";
    public static final String NOTIFY_HIDE_GUI = "NOTIFY_HIDE_GUI";
    public static final String PIC_REWAD_VIDEO_FAIL = "PIC_REWAD_VIDEO_FAIL";

    /**
     * Payload fields. Only those set by the chosen constructor or a setter carry data; the rest
     * stay 0, 0f or null.
     */
    private String message;
    private int requestCode;
    private int resultCode;
    private Intent intent;
    private float value;
    private String path;
    private int labelId;
    private int labelSourceId;
    private int position;
    private Object entity;

    /**
     * Carries the three arguments of an activity result (request code, result code, returned
     * Intent) under one message key.
     */
    public MessageEvent(String message, int requestCode, int resultCode, Intent intent) {
        this.message = message;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.intent = intent;
    }

    /**
     * Java overload resolution picks this constructor only for a float argument. new
     * MessageEvent(k, 5) binds to the (String, int) form and sets labelSourceId, while new
     * MessageEvent(k, 5f) lands here and sets value.
     */
    public MessageEvent(String message, float value) {
        this.message = message;
        this.value = value;
    }

    /**
     * A literal null as the second argument compiles to an ambiguity error, because both this
     * String form and the WallerDetailEntity form accept it. Cast the null to pick one.
     */
    public MessageEvent(String message, String path) {
        this.message = message;
        this.path = path;
    }

    public MessageEvent(String message, int labelId, int labelSourceId) {
        this.labelId = labelId;
        this.labelSourceId = labelSourceId;
        this.message = message;
    }

    public MessageEvent(String message, int labelSourceId) {
        this.labelSourceId = labelSourceId;
        this.message = message;
    }

    /**
     * Stores the entity in the generic Object field and leaves position at 0.
     */
    public MessageEvent(String message, WallerDetailEntity entity) {
        this.message = message;
        this.entity = entity;
    }

    public MessageEvent(String message) {
        this.message = message;
    }

    /**
     * Used when a receiver also needs the item's list position alongside the entity.
     */
    public MessageEvent(String message, Object entity, int position) {
        this.message = message;
        this.entity = entity;
        this.position = position;
    }

    /**
     * Returns Object, so a receiver casts it to the type the sender stored, such as
     * WallerDetailEntity. A wrong cast throws ClassCastException.
     */
    public Object getEntity() {
        return entity;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getLabelId() {
        return labelId;
    }

    public int getLabelSourceId() {
        return labelSourceId;
    }

    public String getMessage() {
        return this.message;
    }

    public int getPosition() {
        return position;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public float getValue() {
        return value;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setLabelSourceId(int labelSourceId) {
        this.labelSourceId = labelSourceId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
