/*
 * Maps 334 string names to fixed int values inside a final holder class that cannot be
 * instantiated, so every use is a static field read such as R$string.app_name. The values rise
 * strictly in declaration order, from 2131820544 to 2131821376, and no two are equal, so any of
 * them can serve as a unique key within this set. Nothing here reads, resolves or changes the
 * values; callers pass them on to whatever lookup accepts them. Each field is a compile-time
 * constant, so callers compiled against this class hold copies of the numbers rather than
 * references to the fields.
 */
package com.dranemex.module.erase;

/**
 * The class is final and its only constructor is private, so it can't be subclassed or created
 * outside itself; the static fields are its whole content. Every field is static final and set
 * from an int literal, so the Java compiler inlines each value where it is used. Changing a number
 * here therefore has no effect on callers that are already compiled until they are rebuilt too.
 * Because the fields are constant expressions they can also appear as case labels in a switch, and
 * since the values are distinct, two labels taken from this class never clash.
 */
public final class R$string {
  /**
   * Names are declared in character-code order, which puts the four names that begin with capital
   * letters ahead of every lowercase name, and the values follow that same order. This first field
   * takes the lowest value, 2131820544, and the next one, GDT_SOFT_ID, takes 2131820545. Code that
   * scans these fields by value can rely on name order and value order agreeing.
   */
  public static final int BaiDu_SOFT_ID = 2131820544;

  public static final int GDT_SOFT_ID = 2131820545;

  public static final int KuaiShou_SOFT_ID = 2131820546;

  public static final int TouTiao_SOFT_ID = 2131820547;

  /**
   * The 27 abc_ fields from here through abc_toolbar_collapse_description run without a break,
   * from 2131820548 up to 2131820574. The last minus the first is 26, one less than the field
   * count, which confirms that each step is exactly 1.
   */
  public static final int abc_action_bar_home_description = 2131820548;

  public static final int abc_action_bar_up_description = 2131820549;

  public static final int abc_action_menu_overflow_description = 2131820550;

  public static final int abc_action_mode_done = 2131820551;

  public static final int abc_activity_chooser_view_see_all = 2131820552;

  public static final int abc_activitychooserview_choose_application = 2131820553;

  public static final int abc_capital_off = 2131820554;

  public static final int abc_capital_on = 2131820555;

  public static final int abc_menu_alt_shortcut_label = 2131820556;

  public static final int abc_menu_ctrl_shortcut_label = 2131820557;

  public static final int abc_menu_delete_shortcut_label = 2131820558;

  public static final int abc_menu_enter_shortcut_label = 2131820559;

  public static final int abc_menu_function_shortcut_label = 2131820560;

  public static final int abc_menu_meta_shortcut_label = 2131820561;

  public static final int abc_menu_shift_shortcut_label = 2131820562;

  public static final int abc_menu_space_shortcut_label = 2131820563;

  public static final int abc_menu_sym_shortcut_label = 2131820564;

  public static final int abc_prepend_shortcut_label = 2131820565;

  public static final int abc_search_hint = 2131820566;

  public static final int abc_searchview_description_clear = 2131820567;

  public static final int abc_searchview_description_query = 2131820568;

  public static final int abc_searchview_description_search = 2131820569;

  public static final int abc_searchview_description_submit = 2131820570;

  public static final int abc_searchview_description_voice = 2131820571;

  public static final int abc_shareactionprovider_share_with = 2131820572;

  public static final int abc_shareactionprovider_share_with_application = 2131820573;

  public static final int abc_toolbar_collapse_description = 2131820574;

  /**
   * Consecutive fields don't always differ by 1: ad_error_common is 2131820577 while the field
   * before it is 2131820574, a step of 3. Code must therefore never derive one constant from
   * another by adding an offset; each value has to be read from its own field.
   */
  public static final int ad_error_common = 2131820577;

  public static final int ad_error_repair = 2131820578;

  public static final int ad_error_repair_new = 2131820579;

  /**
   * Another uneven step: app_name is 2131820587, eight above ad_error_repair_new at 2131820579,
   * and app_user_agreement_url just below steps by 2 to 2131820589.
   */
  public static final int app_name = 2131820587;

  public static final int app_user_agreement_url = 2131820589;

  public static final int appbar_scrolling_view_behavior = 2131820590;

  public static final int bottom_sheet_behavior = 2131820592;

  public static final int bottomsheet_action_expand_halfway = 2131820593;

  public static final int brvah_load_complete = 2131820594;

  public static final int brvah_load_end = 2131820595;

  public static final int brvah_load_failed = 2131820596;

  public static final int brvah_loading = 2131820597;

  /**
   * At 2131820626 this field sits 29 above brvah_loading at 2131820597. From here to chip_text the
   * values climb again by 1 each.
   */
  public static final int channel_id = 2131820626;

  public static final int character_counter_content_description = 2131820627;

  public static final int character_counter_overflowed_content_description = 2131820628;

  public static final int character_counter_pattern = 2131820629;

  public static final int chip_text = 2131820630;

  public static final int clean_submit_no_msg = 2131820633;

  public static final int clean_submit_text = 2131820634;

  public static final int clean_submit_text_error = 2131820635;

  public static final int clear_text_end_icon_content_description = 2131820636;

  public static final int coid = 2131820638;

  public static final int common_behavior = 2131820639;

  /**
   * A step of 53 separates this field at 2131820643 from exposed_dropdown_menu_content_description
   * at 2131820696, so neighbouring names can lie far apart in value.
   */
  public static final int error_icon_content_description = 2131820643;

  public static final int exposed_dropdown_menu_content_description = 2131820696;

  public static final int fab_transformation_scrim_behavior = 2131820697;

  public static final int fab_transformation_sheet_behavior = 2131820698;

  /**
   * The four frame_home_ fields hold 2131820713 through 2131820716 in a row, while the
   * frame_str_title_ fields below start at 2131820756, 40 higher. A field's place in this list
   * says nothing fixed about how far its value lies from its neighbour's.
   */
  public static final int frame_home_firstbtn_name = 2131820713;

  public static final int frame_home_pic_clearer_name = 2131820714;

  public static final int frame_home_secondbtn_name = 2131820715;

  public static final int frame_home_thirdbtn_name = 2131820716;

  public static final int frame_str_title_four = 2131820756;

  public static final int frame_str_title_one = 2131820757;

  public static final int frame_str_title_three = 2131820758;

  public static final int frame_str_title_two = 2131820759;

  /**
   * At 2131820784 this field is 25 above frame_str_title_two at 2131820759, and the run that
   * follows it climbs by 1 through home_title_puzzle at 2131820795.
   */
  public static final int fresh_no_net = 2131820784;

  public static final int gank_module_name = 2131820785;

  public static final int gold_module_name = 2131820786;

  public static final int hide_bottom_view_on_scroll_behavior = 2131820787;

  public static final int hms_apk_not_installed_hints = 2131820788;

  public static final int hms_bindfaildlg_message = 2131820789;

  public static final int hms_bindfaildlg_title = 2131820790;

  public static final int hms_confirm = 2131820791;

  public static final int hms_is_spoof = 2131820792;

  public static final int hms_push_channel = 2131820793;

  public static final int hms_spoof_hints = 2131820794;

  public static final int home_title_puzzle = 2131820795;

  public static final int huawei_appid = 2131820796;

  public static final int icon_content_description = 2131820797;

  public static final int identifier_hiad_str_2 = 2131820798;

  public static final int identifier_hiad_str_3 = 2131820799;

  /**
   * Here the values skip one: identifier_hiad_str_3 is 2131820799 and this field is 2131820801, a
   * step of 2.
   */
  public static final int item_view_role_description = 2131820801;

  public static final int make_cartoon_head = 2131820804;

  public static final int material_clock_display_divider = 2131820805;

  public static final int material_clock_toggle_content_description = 2131820806;

  public static final int material_hour_selection = 2131820807;

  public static final int material_hour_suffix = 2131820808;

  public static final int material_minute_selection = 2131820809;

  public static final int material_minute_suffix = 2131820810;

  public static final int material_slider_range_end = 2131820811;

  public static final int material_slider_range_start = 2131820812;

  public static final int material_timepicker_am = 2131820813;

  public static final int material_timepicker_clock_mode_description = 2131820814;

  public static final int material_timepicker_hour = 2131820815;

  public static final int material_timepicker_minute = 2131820816;

  public static final int material_timepicker_pm = 2131820817;

  public static final int material_timepicker_select_time = 2131820818;

  public static final int material_timepicker_text_input_mode_description = 2131820819;

  public static final int minute_second_format = 2131820820;

  public static final int minute_second_format1 = 2131820821;

  public static final int mobile_abstract_agreement_url = 2131820822;

  public static final int mobile_automatic_vip_agreement_url = 2131820823;

  public static final int mobile_vip_agreement_pro_url = 2131820824;

  public static final int mobile_vip_agreement_url = 2131820825;

  public static final int module_name = 2131820826;

  /**
   * The 35 mtrl_ fields from here through mtrl_picker_toggle_to_year_selection form one unbroken
   * run from 2131820827 to 2131820861, a span of 34 for 35 fields. The field after them, ncoid,
   * continues the run at 2131820862.
   */
  public static final int mtrl_badge_numberless_content_description = 2131820827;

  public static final int mtrl_chip_close_icon_content_description = 2131820828;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131820829;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131820830;

  public static final int mtrl_picker_a11y_next_month = 2131820831;

  public static final int mtrl_picker_a11y_prev_month = 2131820832;

  public static final int mtrl_picker_announce_current_selection = 2131820833;

  public static final int mtrl_picker_cancel = 2131820834;

  public static final int mtrl_picker_confirm = 2131820835;

  public static final int mtrl_picker_date_header_selected = 2131820836;

  public static final int mtrl_picker_date_header_title = 2131820837;

  public static final int mtrl_picker_date_header_unselected = 2131820838;

  public static final int mtrl_picker_day_of_week_column_header = 2131820839;

  public static final int mtrl_picker_invalid_format = 2131820840;

  public static final int mtrl_picker_invalid_format_example = 2131820841;

  public static final int mtrl_picker_invalid_format_use = 2131820842;

  public static final int mtrl_picker_invalid_range = 2131820843;

  public static final int mtrl_picker_navigate_to_year_description = 2131820844;

  public static final int mtrl_picker_out_of_range = 2131820845;

  public static final int mtrl_picker_range_header_only_end_selected = 2131820846;

  public static final int mtrl_picker_range_header_only_start_selected = 2131820847;

  public static final int mtrl_picker_range_header_selected = 2131820848;

  public static final int mtrl_picker_range_header_title = 2131820849;

  public static final int mtrl_picker_range_header_unselected = 2131820850;

  public static final int mtrl_picker_save = 2131820851;

  public static final int mtrl_picker_text_input_date_hint = 2131820852;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131820853;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131820854;

  public static final int mtrl_picker_text_input_day_abbr = 2131820855;

  public static final int mtrl_picker_text_input_month_abbr = 2131820856;

  public static final int mtrl_picker_text_input_year_abbr = 2131820857;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820858;

  public static final int mtrl_picker_toggle_to_day_selection = 2131820859;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131820860;

  public static final int mtrl_picker_toggle_to_year_selection = 2131820861;

  public static final int ncoid = 2131820862;

  public static final int net_error_toast = 2131820863;

  public static final int net_is_not_reset = 2131820865;

  public static final int oppo_appkey = 2131820866;

  public static final int oppo_appsecret = 2131820867;

  public static final int other_info_share_list_url = 2131820868;

  public static final int password_toggle_content_description = 2131820869;

  public static final int path_password_eye = 2131820870;

  public static final int path_password_eye_mask_strike_through = 2131820871;

  public static final int path_password_eye_mask_visible = 2131820872;

  public static final int path_password_strike_through = 2131820873;

  public static final int permission_name_accounts = 2131820874;

  public static final int permission_name_calendar = 2131820875;

  public static final int permission_name_camera = 2131820876;

  public static final int permission_name_contacts = 2131820877;

  public static final int permission_name_location = 2131820878;

  public static final int permission_name_microphone = 2131820879;

  public static final int permission_name_phone = 2131820880;

  public static final int permission_name_sensors = 2131820881;

  public static final int permission_name_sms = 2131820882;

  public static final int permission_name_storage = 2131820883;

  public static final int permission_text_permission_not = 2131820884;

  public static final int permission_text_permission_title = 2131820885;

  public static final int personal_info_display_list_url = 2131820886;

  public static final int perssion_camera_for_all_info = 2131820887;

  public static final int perssion_camera_info1 = 2131820888;

  public static final int perssion_file_access_for_ocr_info = 2131820889;

  public static final int perssion_file_access_for_pic_info = 2131820890;

  public static final int perssion_folder_calendar_info1 = 2131820891;

  public static final int perssion_folder_info = 2131820892;

  public static final int perssion_folder_info1 = 2131820893;

  public static final int perssion_folder_info1_huawei = 2131820894;

  public static final int perssion_folder_info2_huawei = 2131820895;

  public static final int perssion_folder_no_scan_camera_info = 2131820896;

  public static final int perssion_folder_repair_pic = 2131820897;

  public static final int perssion_folder_title = 2131820898;

  public static final int perssion_sound_info1 = 2131820899;

  public static final int perssion_storage_for_all_info = 2131820900;

  /**
   * After perssion_storage_for_all_info at 2131820900 the values jump 77 to 2131820977 here, and
   * the next field steps by 2 to 2131820979. The 334 fields are spread over the 833 values from
   * lowest to highest, which leaves 499 of those values, more than half the range, unused by this
   * class.
   */
  public static final int picker_str_title_image = 2131820977;

  public static final int picker_str_title_video = 2131820979;

  public static final int please_check_your_interest = 2131820981;

  public static final int please_pick_down_picture = 2131820982;

  public static final int price_day_format = 2131820983;

  public static final int price_format = 2131820984;

  public static final int protocol_first_content = 2131820987;

  public static final int protocol_second_content = 2131820988;

  public static final int protocol_third_content = 2131820989;

  /**
   * The 26 fields from public_ad_skip_time through public_text_refresh_now run from 2131820990 to
   * 2131821015 with no gap: 25 steps for 26 fields.
   */
  public static final int public_ad_skip_time = 2131820990;

  public static final int public_app_name = 2131820991;

  public static final int public_fresh_no_net = 2131820992;

  public static final int public_loading = 2131820993;

  public static final int public_module_name = 2131820994;

  public static final int public_name_PDFreading = 2131820995;

  public static final int public_name_calculator = 2131820996;

  public static final int public_name_calendar = 2131820997;

  public static final int public_name_compass = 2131820998;

  public static final int public_name_gank = 2131820999;

  public static final int public_name_gold = 2131821000;

  public static final int public_name_headlines = 2131821001;

  public static final int public_name_map = 2131821002;

  public static final int public_name_music = 2131821003;

  public static final int public_name_notepad = 2131821004;

  public static final int public_name_robot = 2131821005;

  public static final int public_name_video = 2131821006;

  public static final int public_name_weather = 2131821007;

  public static final int public_name_zhihu = 2131821008;

  public static final int public_text_fix_net = 2131821009;

  public static final int public_text_fresh_net = 2131821010;

  public static final int public_text_net_status_error = 2131821011;

  public static final int public_text_no_datas = 2131821012;

  public static final int public_text_no_net = 2131821013;

  public static final int public_text_no_net_fresh = 2131821014;

  public static final int public_text_refresh_now = 2131821015;

  public static final int push_cat_body = 2131821016;

  public static final int push_cat_head = 2131821017;

  /**
   * A step of 51 separates push_cat_head at 2131821017 from this field at 2131821068.
   */
  public static final int save_picture_success = 2131821068;

  public static final int search_menu_title = 2131821070;

  public static final int second_format = 2131821071;

  public static final int select_picture_count = 2131821072;

  public static final int start_puzzle_picture = 2131821085;

  public static final int status_bar_notification_info_overflow = 2131821086;

  public static final int system_default_channel = 2131821087;

  /**
   * The text_ fields are in alphabetical order but their values are not contiguous. The 86 of them
   * span 2131821088 to 2131821180, which are 92 apart, so the run has gaps. One of them falls
   * between text_collect_success at 2131821098 and text_download_waller_success at 2131821100.
   */
  public static final int text_add_gallery = 2131821088;

  public static final int text_agree_content = 2131821089;

  public static final int text_ai = 2131821090;

  public static final int text_cancel = 2131821091;

  public static final int text_cart_dialog_content = 2131821092;

  public static final int text_cartoon_reset = 2131821093;

  public static final int text_check_picture_max = 2131821094;

  public static final int text_choice_like = 2131821095;

  public static final int text_choice_picture = 2131821096;

  public static final int text_clear_picture_continue = 2131821097;

  public static final int text_collect_success = 2131821098;

  public static final int text_download_waller_success = 2131821100;

  public static final int text_easy_puzzle = 2131821101;

  public static final int text_edit_give_up = 2131821102;

  public static final int text_edit_retouch = 2131821103;

  public static final int text_first_insert_puzzle_toast = 2131821106;

  public static final int text_fix_net = 2131821107;

  public static final int text_gallery_warm = 2131821108;

  public static final int text_give_up = 2131821109;

  public static final int text_give_up_template = 2131821110;

  public static final int text_go_home = 2131821111;

  public static final int text_go_retouch = 2131821112;

  public static final int text_go_retouch_new = 2131821113;

  public static final int text_gresh_net = 2131821114;

  public static final int text_hint_text = 2131821115;

  public static final int text_home_template = 2131821116;

  public static final int text_im_roast = 2131821117;

  public static final int text_loading = 2131821119;

  public static final int text_login_out_content = 2131821120;

  public static final int text_long_picture_puzzle = 2131821121;

  public static final int text_look_more = 2131821122;

  public static final int text_manba_go = 2131821123;

  public static final int text_mine = 2131821124;

  public static final int text_no_datas = 2131821125;

  public static final int text_no_more = 2131821126;

  public static final int text_no_net = 2131821127;

  public static final int text_no_net1 = 2131821128;

  public static final int text_not_border = 2131821129;

  public static final int text_not_face = 2131821130;

  public static final int text_not_install_wx = 2131821131;

  public static final int text_not_smart_toast = 2131821132;

  public static final int text_params_error = 2131821133;

  public static final int text_permission_content = 2131821135;

  public static final int text_permission_not = 2131821136;

  public static final int text_permission_title = 2131821137;

  public static final int text_person_save = 2131821138;

  public static final int text_phone_content = 2131821139;

  public static final int text_picture_is_empty = 2131821140;

  public static final int text_picture_is_save = 2131821141;

  public static final int text_picture_ratio = 2131821142;

  public static final int text_picture_ratio_not = 2131821143;

  public static final int text_please_selected_face = 2131821144;

  public static final int text_png_last = 2131821145;

  public static final int text_puzzle = 2131821146;

  public static final int text_pyq = 2131821147;

  public static final int text_re_puzzle = 2131821148;

  public static final int text_re_save = 2131821149;

  public static final int text_remove_water = 2131821150;

  public static final int text_retouch = 2131821153;

  public static final int text_retouch_new = 2131821154;

  public static final int text_retouch_template = 2131821155;

  public static final int text_roast_toast = 2131821156;

  public static final int text_save_edit_picture_continue = 2131821157;

  public static final int text_save_normal_head = 2131821158;

  public static final int text_save_picture_continue = 2131821159;

  public static final int text_scan_fail = 2131821160;

  public static final int text_send_feed = 2131821161;

  public static final int text_send_your_phone = 2131821162;

  public static final int text_set_default = 2131821163;

  public static final int text_setting_hint = 2131821164;

  public static final int text_setting_waller_lock = 2131821165;

  public static final int text_setting_waller_success = 2131821166;

  public static final int text_share_content = 2131821167;

  public static final int text_share_to_friend = 2131821168;

  public static final int text_share_to_new = 2131821169;

  public static final int text_smart_loading = 2131821170;

  public static final int text_template_group = 2131821171;

  public static final int text_ttf_last = 2131821172;

  public static final int text_video_content = 2131821173;

  public static final int text_video_title = 2131821174;

  public static final int text_waller_luancher = 2131821175;

  public static final int text_waller_un_download = 2131821176;

  public static final int text_wechat_friend = 2131821177;

  public static final int text_weibo = 2131821178;

  public static final int text_your_feed = 2131821179;

  public static final int text_your_phone = 2131821180;

  /**
   * The largest single step in the class falls here: this field, at 2131821341, is 161 above
   * text_your_phone at 2131821180.
   */
  public static final int umeng_appkey = 2131821341;

  public static final int umeng_message_secret = 2131821342;

  public static final int user_privacy_policy_default_url = 2131821345;

  /**
   * These two fields sit side by side at 2131821346 and 2131821347. Both are plain int constants,
   * so neither value is itself a version number, whatever the names suggest.
   */
  public static final int version_code = 2131821346;

  public static final int version_name = 2131821347;

  /**
   * Value order follows the spelled-out words in these names alphabetically, not numerically:
   * vip_str_repair_one is 2131821355 while vip_str_repair_two is 2131821358.
   */
  public static final int vip_str_repair_five = 2131821353;

  public static final int vip_str_repair_four = 2131821354;

  public static final int vip_str_repair_one = 2131821355;

  public static final int vip_str_repair_six = 2131821356;

  public static final int vip_str_repair_three = 2131821357;

  public static final int vip_str_repair_two = 2131821358;

  /**
   * The same holds for the title fields: vip_str_title_one is 2131821362 and vip_str_title_two is
   * 2131821366, so code must not infer an order from the number words in their names.
   */
  public static final int vip_str_title_eight = 2131821359;

  public static final int vip_str_title_five = 2131821360;

  public static final int vip_str_title_four = 2131821361;

  public static final int vip_str_title_one = 2131821362;

  public static final int vip_str_title_seven = 2131821363;

  public static final int vip_str_title_six = 2131821364;

  public static final int vip_str_title_three = 2131821365;

  public static final int vip_str_title_two = 2131821366;

  public static final int vivo_appid = 2131821369;

  public static final int vivo_appkey = 2131821370;

  public static final int voucher_number_format = 2131821371;

  public static final int xiaomiid = 2131821374;

  public static final int xiaomikey = 2131821375;

  /**
   * The highest value, 2131821376, belongs to this last field. It stays below Integer.MAX_VALUE,
   * 2147483647, and the lowest value is 2131820544, so no value here is negative and all fit an
   * int without wrap-around.
   */
  public static final int zhihu_module_name = 2131821376;

  /**
   * Nothing inside the class calls this private constructor, so the class serves only as a
   * namespace for its constants.
   */
  private R$string() {}
}
