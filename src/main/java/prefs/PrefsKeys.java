package prefs;

/**
 * Every preference key, extra key and ad position code that the app reads under PrefsKeys.
 * Counters that two screens keep under different names share one key.
 */
public final class PrefsKeys {

    private PrefsKeys() {
    }

    // Where the reward-video page was opened from (intent extra).
    public static final String KEY_COME_FROM = "key_come_from";
    public static final String KEY_COME_FROM_PAGE = KEY_COME_FROM;
    public static final String ENTRANCE_KEY = KEY_COME_FROM;

    // Membership.
    public static final String VIP_LEVEL_KEY = "key_vip_level";
    public static final String VIP_FLAG_KEY = "key_vip_flag";
    public static final String BACKDOOR_VIP_ENABLED = "key_backdoor_vip_enabled";

    // Free uses of the pay page's video unlock and of the scan function.
    public static final String KEY_FREE_USE_USER_NUM = "key_free_use_user_num";
    public static final String KEY_FREE_USE_DAY_NUM = "key_free_use_day_num";
    public static final String KEY_SCAN_REMAINING_COUNT = "key_scan_remaining_count";
    public static final String KEY_SCAN_USER_NUM = "key_scan_user_num";
    public static final String KEY_SCAN_RECORD_COUNT = "key_scan_record_count";

    // Free uses of the restore screen (list and detail dialog keep the same counters).
    public static final String FREE_RESTORE_COUNT = "key_free_restore_count";
    public static final String RECOVER_COUNT = FREE_RESTORE_COUNT;
    public static final String FREE_DELETE_COUNT = "key_free_delete_count";
    public static final String DELETE_COUNT = FREE_DELETE_COUNT;
    public static final String CLEAR_COUNT = FREE_DELETE_COUNT;
    public static final String FREE_SAFEBOX_COUNT = "key_free_safebox_count";
    public static final String SAFE_BOX_COUNT = FREE_SAFEBOX_COUNT;
    public static final String EXTRA_RESTORE_COUNT = "key_extra_restore_count";
    public static final String SAFE_RECOVER_COUNT = EXTRA_RESTORE_COUNT;
    public static final String EXTRA_DELETE_COUNT = "key_extra_delete_count";
    public static final String SAFE_DELETE_COUNT = EXTRA_DELETE_COUNT;
    public static final String FREE_UNLOCK_COUNT = "key_free_unlock_count";

    // Safe box imports, photo-repair rewards, editor and change-icon free uses.
    public static final String IMPORTED_COUNT = "key_privacy_import_count";
    public static final String PRIVACY_IMPORT_COUNT = IMPORTED_COUNT;
    public static final String AD_SERVER_REWARD_SAFE_BOX = "key_ad_server_reward_safe_box";
    public static final String FREE_TIMES_KEY = "key_free_times";
    public static final String CHANGE_ICON_FREE_COUNT = "key_change_icon_free_count";

    // Personalisation settings.
    public static final String PERSONALIZED_RECOMMEND = "key_personalized_recommend";
    public static final String PROGRAMMED_ADVERTISEMENT = "key_programmed_advertisement";

    // Interstitial ad position codes.
    public static final String HOME_INSERT_FIRST = "home_insert_first_ad_code";
    public static final String HOME_INSERT_SECOND = "home_insert_second_ad_code";
    public static final String HOME_TAB_INSERT = "home_tab_insert_ad_code";
    public static final String BACK_HOME_INSERT = "back_home_insert_ad_code";
    public static final String INTERSTITIAL_AD_CODE = "change_icon_insert_ad_code";
    public static final String HOME_AD_POSITION = "function_home_insert_ad_code";
    public static final String HOME_PLACE = HOME_AD_POSITION;
}
