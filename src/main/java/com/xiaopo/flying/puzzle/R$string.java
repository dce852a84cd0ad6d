/*
 * Holds int handles for the app's string resources, one public static final constant per string,
 * so that code can name a string by field instead of by literal number. The class is final and has
 * only a private constructor, so it is used only through its static fields. Each value is an
 * identifier that an Android Context or Resources lookup turns into the text, not the text itself.
 */
package com.xiaopo.flying.puzzle;

public final class R$string {
  /**
   * These constants are resource identifiers, so passing one where a string is expected would give
   * its number rather than the stored text; look it up with getString first.
   */
  public static final int BaiDu_SOFT_ID = 0x7f110000;

  public static final int GDT_SOFT_ID = 0x7f110001;

  public static final int KuaiShou_SOFT_ID = 0x7f110002;

  public static final int TouTiao_SOFT_ID = 0x7f110003;

  /**
   * IDs rise with the field order here but are not contiguous, so never derive one from its
   * neighbour: abc_toolbar_collapse_description is 0x7f11001e, yet the next field, app_name, is
   * 0x7f11002b rather than 0x7f11001f.
   */
  public static final int abc_action_bar_home_description = 0x7f110004;

  public static final int abc_action_bar_up_description = 0x7f110005;

  public static final int abc_action_menu_overflow_description = 0x7f110006;

  public static final int abc_action_mode_done = 0x7f110007;

  public static final int abc_activity_chooser_view_see_all = 0x7f110008;

  public static final int abc_activitychooserview_choose_application = 0x7f110009;

  public static final int abc_capital_off = 0x7f11000a;

  public static final int abc_capital_on = 0x7f11000b;

  public static final int abc_menu_alt_shortcut_label = 0x7f11000c;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f11000d;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000e;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000f;

  public static final int abc_menu_function_shortcut_label = 0x7f110010;

  public static final int abc_menu_meta_shortcut_label = 0x7f110011;

  public static final int abc_menu_shift_shortcut_label = 0x7f110012;

  public static final int abc_menu_space_shortcut_label = 0x7f110013;

  public static final int abc_menu_sym_shortcut_label = 0x7f110014;

  public static final int abc_prepend_shortcut_label = 0x7f110015;

  public static final int abc_search_hint = 0x7f110016;

  public static final int abc_searchview_description_clear = 0x7f110017;

  public static final int abc_searchview_description_query = 0x7f110018;

  public static final int abc_searchview_description_search = 0x7f110019;

  public static final int abc_searchview_description_submit = 0x7f11001a;

  public static final int abc_searchview_description_voice = 0x7f11001b;

  public static final int abc_shareactionprovider_share_with = 0x7f11001c;

  public static final int abc_shareactionprovider_share_with_application = 0x7f11001d;

  public static final int abc_toolbar_collapse_description = 0x7f11001e;

  public static final int app_name = 0x7f11002b;

  /**
   * The fields ending in _url only point at a string resource; the address itself lives in the
   * resource and is read at run time through this ID.
   */
  public static final int app_user_agreement_url = 0x7f11002d;

  public static final int channel_id = 0x7f110052;

  public static final int coid = 0x7f11005e;

  public static final int huawei_appid = 0x7f1100fc;

  public static final int mobile_abstract_agreement_url = 0x7f110116;

  public static final int mobile_automatic_vip_agreement_url = 0x7f110117;

  public static final int mobile_vip_agreement_pro_url = 0x7f110118;

  public static final int mobile_vip_agreement_url = 0x7f110119;

  public static final int ncoid = 0x7f11013e;

  public static final int oppo_appkey = 0x7f110142;

  public static final int oppo_appsecret = 0x7f110143;

  public static final int other_info_share_list_url = 0x7f110144;

  public static final int personal_info_display_list_url = 0x7f110156;

  public static final int public_app_name = 0x7f1101bf;

  public static final int search_menu_title = 0x7f11020e;

  public static final int status_bar_notification_info_overflow = 0x7f11021e;

  public static final int umeng_appkey = 0x7f11031d;

  public static final int umeng_message_secret = 0x7f11031e;

  public static final int user_privacy_policy_default_url = 0x7f110321;

  /**
   * Although named like a number, version_code refers to a string resource, so a lookup returns
   * text that a caller would have to parse to use as an integer.
   */
  public static final int version_code = 0x7f110322;

  public static final int version_name = 0x7f110323;

  public static final int vivo_appid = 0x7f110339;

  public static final int vivo_appkey = 0x7f11033a;

  public static final int xiaomiid = 0x7f11033e;

  public static final int xiaomikey = 0x7f11033f;

  /**
   * The private constructor stops instances from being created, which keeps all access static.
   */
  private R$string() {}
}
