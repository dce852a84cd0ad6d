/*
 * Holds integer identifiers for layout resources as public static final fields, so code can refer
 * to a layout by name rather than by a raw number. The class has no behaviour of its own: callers
 * read the fields directly, and the final class with its private constructor keeps it a holder of
 * constants only. Most fields are compile-time constants, which javac copies into every class that
 * reads them. bvp_layout instead gets its value in the static initializer, so readers load it from
 * this class at run time, after class initialization.
 */
package com.zhpan.bannerview;

public final class R$layout {
  public static final int abc_action_bar_title_item = 0x7f0d0001;

  public static final int abc_action_bar_up_container = 0x7f0d0002;

  public static final int abc_action_menu_item_layout = 0x7f0d0003;

  public static final int abc_action_menu_layout = 0x7f0d0004;

  public static final int abc_action_mode_bar = 0x7f0d0005;

  public static final int abc_action_mode_close_item_material = 0x7f0d0006;

  public static final int abc_activity_chooser_view = 0x7f0d0007;

  public static final int abc_activity_chooser_view_list_item = 0x7f0d0008;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0d0009;

  public static final int abc_alert_dialog_material = 0x7f0d000a;

  public static final int abc_alert_dialog_title_material = 0x7f0d000b;

  public static final int abc_cascading_menu_item_layout = 0x7f0d000c;

  public static final int abc_dialog_title_material = 0x7f0d000d;

  public static final int abc_expanded_menu_layout = 0x7f0d000e;

  public static final int abc_list_menu_item_checkbox = 0x7f0d000f;

  public static final int abc_list_menu_item_icon = 0x7f0d0010;

  public static final int abc_list_menu_item_layout = 0x7f0d0011;

  public static final int abc_list_menu_item_radio = 0x7f0d0012;

  public static final int abc_popup_menu_header_item_layout = 0x7f0d0013;

  public static final int abc_popup_menu_item_layout = 0x7f0d0014;

  public static final int abc_screen_content_include = 0x7f0d0015;

  public static final int abc_screen_simple = 0x7f0d0016;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0017;

  public static final int abc_screen_toolbar = 0x7f0d0018;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0019;

  public static final int abc_search_view = 0x7f0d001a;

  public static final int abc_select_dialog_material = 0x7f0d001b;

  public static final int abc_tooltip = 0x7f0d001c;

  /**
   * Declared as a blank final with no initializer, so it is not a constant expression; the static
   * block below must assign it exactly once, or the class does not compile.
   */
  public static final int bvp_layout;

  public static final int custom_dialog = 0x7f0d0045;

  public static final int notification_action = 0x7f0d00fb;

  public static final int notification_action_tombstone = 0x7f0d00fc;

  public static final int notification_template_custom_big = 0x7f0d0103;

  public static final int notification_template_icon_group = 0x7f0d0104;

  public static final int notification_template_part_chronometer = 0x7f0d0108;

  public static final int notification_template_part_time = 0x7f0d0109;

  public static final int select_dialog_item_material = 0x7f0d0169;

  public static final int select_dialog_multichoice_material = 0x7f0d016a;

  public static final int select_dialog_singlechoice_material = 0x7f0d016b;

  public static final int support_simple_spinner_dropdown_item = 0x7f0d0175;

  static {
    // Because the value is set here and not at the declaration, a change to it reaches callers
    // without recompiling them, unlike the other fields, whose values are inlined where they are
    // used.
    bvp_layout = 0x7f0d0038;
  }

  /**
   * Private and empty so that no instance can be created; all access goes through the static
   * fields.
   */
  private R$layout() {
  }
}
