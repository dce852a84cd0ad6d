/*
 * Lists integer identifiers for the layout resources this package can inflate, one public static
 * final int per layout name, so callers name a layout instead of writing its number. All values
 * lie in the 0x7F0D block and rise as the names sort alphabetically. They aren't contiguous: the
 * sequence skips numbers in several places. The class holds no state and can't be instantiated, so
 * it serves only as a namespace of constants for inflation calls.
 */
package com.dranemex.module.vip;

/**
 * Every field is a compile-time constant in the Java sense, so readers copy the number into their
 * own class. Editing a value here without rebuilding them leaves them inflating whatever layout
 * the old number names.
 */
public final class R$layout {
  /**
   * Worked example: 2131558401 is 0x7F0D0001, read as package byte 0x7F, type byte 0x0D and entry
   * index 1. Every layout id here keeps that 0x7F0D upper half.
   */
  public static final int abc_action_bar_title_item = 2131558401;

  /**
   * Values strictly increase down the class, so no two layout names share an id, and each id maps
   * back to exactly one name here.
   */
  public static final int abc_action_bar_up_container = 2131558402;

  public static final int abc_action_menu_item_layout = 2131558403;

  public static final int abc_action_menu_layout = 2131558404;

  public static final int abc_action_mode_bar = 2131558405;

  public static final int abc_action_mode_close_item_material = 2131558406;

  public static final int abc_activity_chooser_view = 2131558407;

  public static final int abc_activity_chooser_view_list_item = 2131558408;

  public static final int abc_alert_dialog_button_bar_material = 2131558409;

  public static final int abc_alert_dialog_material = 2131558410;

  public static final int abc_alert_dialog_title_material = 2131558411;

  public static final int abc_cascading_menu_item_layout = 2131558412;

  public static final int abc_dialog_title_material = 2131558413;

  public static final int abc_expanded_menu_layout = 2131558414;

  public static final int abc_list_menu_item_checkbox = 2131558415;

  public static final int abc_list_menu_item_icon = 2131558416;

  public static final int abc_list_menu_item_layout = 2131558417;

  public static final int abc_list_menu_item_radio = 2131558418;

  public static final int abc_popup_menu_header_item_layout = 2131558419;

  public static final int abc_popup_menu_item_layout = 2131558420;

  public static final int abc_screen_content_include = 2131558421;

  public static final int abc_screen_simple = 2131558422;

  public static final int abc_screen_simple_overlay_action_mode = 2131558423;

  public static final int abc_screen_toolbar = 2131558424;

  public static final int abc_search_dropdown_item_icons_2line = 2131558425;

  public static final int abc_search_view = 2131558426;

  public static final int abc_select_dialog_material = 2131558427;

  public static final int abc_tooltip = 2131558428;

  public static final int activity_ad_apk_permissionlist = 2131558429;

  /**
   * The value steps from 2131558429 to 2131558432 here, so ids aren't consecutive. No code may
   * reach one layout by adding an offset to another.
   */
  public static final int activity_endisable_service = 2131558432;

  public static final int activity_finish_page_animation = 2131558433;

  public static final int activity_finishpage_for_pic = 2131558434;

  /**
   * After 2131558434 (0x7F0D0022) the next id is 2131558455 (0x7F0D0037). Look each layout up by
   * its own field, not by its position in this list.
   */
  public static final int brvah_quick_view_load_more = 2131558455;

  public static final int custom_dialog = 2131558469;

  public static final int design_bottom_navigation_item = 2131558471;

  public static final int design_bottom_sheet_dialog = 2131558472;

  public static final int design_layout_snackbar = 2131558473;

  public static final int design_layout_snackbar_include = 2131558474;

  public static final int design_layout_tab_icon = 2131558475;

  public static final int design_layout_tab_text = 2131558476;

  public static final int design_menu_item_action_area = 2131558477;

  public static final int design_navigation_item = 2131558478;

  public static final int design_navigation_item_header = 2131558479;

  public static final int design_navigation_item_separator = 2131558480;

  public static final int design_navigation_item_subheader = 2131558481;

  public static final int design_navigation_menu = 2131558482;

  public static final int design_navigation_menu_item = 2131558483;

  public static final int design_text_input_end_icon = 2131558484;

  public static final int design_text_input_start_icon = 2131558485;

  public static final int dialog_ad_stat = 2131558486;

  /**
   * dialog_ad_stat at 2131558486 is followed by 2131558492, a gap of six between neighbours.
   */
  public static final int dlg_dislike_custom = 2131558492;

  public static final int download_confirm_dialog = 2131558493;

  /**
   * Names starting easy_pay sort before names starting easypay because '_' (0x5F) orders below 'p'
   * (0x70). That is why 2131558494 and 2131558495 come ahead of 2131558496.
   */
  public static final int easy_pay_discount_dialog = 2131558494;

  public static final int easy_pay_free_usefunc_dialog = 2131558495;

  public static final int easypay_consumable_vip_activity = 2131558496;

  public static final int easypay_float_coin_layout = 2131558497;

  public static final int easypay_preferential_activity = 2131558498;

  public static final int easypay_signing_dialog = 2131558499;

  public static final int easypay_vip_discount_package = 2131558500;

  public static final int easypay_vip_for_repair_speed_activity = 2131558501;

  public static final int easypay_vip_for_repair_succsee_activity = 2131558502;

  public static final int easypay_vip_multi_package = 2131558503;

  public static final int easypay_vip_normal_activity = 2131558504;

  public static final int easypay_vip_normal_activity_had_preferent = 2131558505;

  public static final int easypay_vip_one_package = 2131558506;

  public static final int easypay_vip_succsee_activity = 2131558507;

  public static final int easypay_vip_three_package = 2131558508;

  public static final int easypay_vip_two_package = 2131558509;

  public static final int easypay_vipagreement_dialog = 2131558510;

  public static final int easypay_wx_custom_service_activity = 2131558511;

  /**
   * The ids jump by 58, from 2131558511 to 2131558569, yet they still follow the names, since 'h'
   * sorts after 'e'.
   */
  public static final int hwpush_trans_activity = 2131558569;

  public static final int item_ad_permission = 2131558576;

  public static final int layout_common_toolbar = 2131558596;

  public static final int layout_include_title_back = 2131558600;

  /**
   * 2131558600 and 2131558601 are consecutive, but that holds only for some neighbours, so code
   * must not rely on it.
   */
  public static final int list_vip_item_rank_title_content = 2131558601;

  public static final int live_init_progress_dialog = 2131558602;

  public static final int loading_row = 2131558604;

  /**
   * material_ names sort before mtrl_ names because 'a' orders below 't', so this 2131558606 run
   * precedes the mtrl_ run starting at 2131558620.
   */
  public static final int material_chip_input_combo = 2131558606;

  public static final int material_clock_display = 2131558607;

  public static final int material_clock_display_divider = 2131558608;

  public static final int material_clock_period_toggle = 2131558609;

  public static final int material_clock_period_toggle_land = 2131558610;

  public static final int material_clockface_textview = 2131558611;

  public static final int material_clockface_view = 2131558612;

  public static final int material_radial_view_group = 2131558613;

  public static final int material_textinput_timepicker = 2131558614;

  public static final int material_time_chip = 2131558615;

  public static final int material_time_input = 2131558616;

  public static final int material_timepicker = 2131558617;

  public static final int material_timepicker_dialog = 2131558618;

  public static final int material_timepicker_textinput_display = 2131558619;

  public static final int mtrl_alert_dialog = 2131558620;

  public static final int mtrl_alert_dialog_actions = 2131558621;

  public static final int mtrl_alert_dialog_title = 2131558622;

  public static final int mtrl_alert_select_dialog_item = 2131558623;

  public static final int mtrl_alert_select_dialog_multichoice = 2131558624;

  public static final int mtrl_alert_select_dialog_singlechoice = 2131558625;

  public static final int mtrl_calendar_day = 2131558626;

  public static final int mtrl_calendar_day_of_week = 2131558627;

  public static final int mtrl_calendar_days_of_week = 2131558628;

  public static final int mtrl_calendar_horizontal = 2131558629;

  public static final int mtrl_calendar_month = 2131558630;

  public static final int mtrl_calendar_month_labeled = 2131558631;

  public static final int mtrl_calendar_month_navigation = 2131558632;

  public static final int mtrl_calendar_months = 2131558633;

  public static final int mtrl_calendar_vertical = 2131558634;

  public static final int mtrl_calendar_year = 2131558635;

  public static final int mtrl_layout_snackbar = 2131558636;

  public static final int mtrl_layout_snackbar_include = 2131558637;

  public static final int mtrl_picker_actions = 2131558638;

  public static final int mtrl_picker_dialog = 2131558639;

  public static final int mtrl_picker_fullscreen = 2131558640;

  public static final int mtrl_picker_header_dialog = 2131558641;

  public static final int mtrl_picker_header_fullscreen = 2131558642;

  public static final int mtrl_picker_header_selection_text = 2131558643;

  public static final int mtrl_picker_header_title_text = 2131558644;

  public static final int mtrl_picker_header_toggle = 2131558645;

  public static final int mtrl_picker_text_input_date = 2131558646;

  public static final int mtrl_picker_text_input_date_range = 2131558647;

  /**
   * The step from 2131558647 to 2131558651 starts the notification_ names. Within that run the ids
   * climb by exactly one, from 2131558651 to 2131558665.
   */
  public static final int notification_action = 2131558651;

  public static final int notification_action_tombstone = 2131558652;

  public static final int notification_media_action = 2131558653;

  public static final int notification_media_cancel_action = 2131558654;

  public static final int notification_template_big_media = 2131558655;

  public static final int notification_template_big_media_custom = 2131558656;

  public static final int notification_template_big_media_narrow = 2131558657;

  public static final int notification_template_big_media_narrow_custom = 2131558658;

  public static final int notification_template_custom_big = 2131558659;

  public static final int notification_template_icon_group = 2131558660;

  public static final int notification_template_lines_media = 2131558661;

  public static final int notification_template_media = 2131558662;

  public static final int notification_template_media_custom = 2131558663;

  public static final int notification_template_part_chronometer = 2131558664;

  public static final int notification_template_part_time = 2131558665;

  public static final int pager_navigator_layout = 2131558666;

  public static final int pager_navigator_layout_no_scroll = 2131558667;

  /**
   * popup_window_vip_classify sits at 2131558713, which is 46 above
   * pager_navigator_layout_no_scroll at 2131558667.
   */
  public static final int popup_window_vip_classify = 2131558713;

  /**
   * The public_ names form an unbroken run from 2131558716 to 2131558729, one id per name.
   */
  public static final int public_alert_dialog = 2131558716;

  public static final int public_alert_no_pic_dialog = 2131558717;

  public static final int public_beautiful_toast_layout = 2131558718;

  public static final int public_circle_loading = 2131558719;

  public static final int public_clip_content_dialog = 2131558720;

  public static final int public_dialog_porgress = 2131558721;

  public static final int public_empty_data = 2131558722;

  public static final int public_free_dialog = 2131558723;

  public static final int public_include_title = 2131558724;

  public static final int public_item_common_height = 2131558725;

  public static final int public_layout_include_common_loading = 2131558726;

  public static final int public_message_dialog = 2131558727;

  public static final int public_pay_dialog = 2131558728;

  public static final int public_prompt_dialog = 2131558729;

  /**
   * select_dialog_item_material at 2131558761 follows 2131558729, a gap of 32. It opens a run of
   * three consecutive ids ending at 2131558763.
   */
  public static final int select_dialog_item_material = 2131558761;

  public static final int select_dialog_multichoice_material = 2131558762;

  public static final int select_dialog_singlechoice_material = 2131558763;

  /**
   * subscription_vipagreement_dialog at 2131558771 sits between the select_ run and
   * support_simple_spinner_dropdown_item at 2131558773.
   */
  public static final int subscription_vipagreement_dialog = 2131558771;

  public static final int support_simple_spinner_dropdown_item = 2131558773;

  public static final int test_action_chip = 2131558774;

  public static final int test_chip_zero_corner_radius = 2131558775;

  public static final int test_design_checkbox = 2131558776;

  public static final int test_design_radiobutton = 2131558777;

  public static final int test_reflow_chipgroup = 2131558778;

  public static final int test_toolbar = 2131558779;

  public static final int test_toolbar_custom_background = 2131558780;

  public static final int test_toolbar_elevation = 2131558781;

  public static final int test_toolbar_surface = 2131558782;

  public static final int text_view_with_line_height_from_appearance = 2131558783;

  public static final int text_view_with_line_height_from_layout = 2131558784;

  public static final int text_view_with_line_height_from_style = 2131558785;

  public static final int text_view_with_theme_line_height = 2131558786;

  public static final int text_view_without_line_height = 2131558787;

  public static final int tt_adl_notification_layout = 2131558790;

  public static final int tt_appdownloader_notification_layout = 2131558791;

  public static final int tt_install_notification_layout = 2131558792;

  /**
   * ttdownloader_ names come after tt_install_notification_layout because '_' (0x5F) sorts before
   * 'd' (0x64). That is why 2131558792 precedes 2131558793.
   */
  public static final int ttdownloader_activity_app_detail_info = 2131558793;

  public static final int ttdownloader_activity_app_privacy_policy = 2131558794;

  public static final int ttdownloader_dialog_appinfo = 2131558795;

  public static final int ttdownloader_dialog_select_operation = 2131558796;

  public static final int ttdownloader_item_permission = 2131558797;

  public static final int upush_notification_banner_layout = 2131558799;

  public static final int upush_notification_shade_layout = 2131558800;

  public static final int utils_toast_view = 2131558801;

  public static final int view_app_compliance_info = 2131558803;

  public static final int view_marquee_horiz = 2131558804;

  /**
   * vip_free_dialog holds the largest layout id here: 2131558808, or 0x7F0D0198, entry index 408.
   */
  public static final int vip_free_dialog = 2131558808;

  /**
   * The constructor is private and empty, so no code outside this class can create an instance,
   * and every field is read statically.
   */
  private R$layout() {}
}
