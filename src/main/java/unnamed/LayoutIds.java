/*
 * Maps layout names to fixed int IDs, declared in ascending numeric order with no duplicates.
 * Fields with an inline literal are compile-time constants, so code that reads them gets the
 * literal copied in when it is compiled. Fields left blank and assigned in the static block are
 * not constants, so reads of them go through this class and trigger its initialization. A changed
 * value therefore reaches readers of inline-initialized fields only after those readers are
 * recompiled.
 */
package unnamed;

public final class LayoutIds
{
  /**
   * The abc_ fields, from this one through abc_tooltip, take every value from 2131427328 to
   * 2131427355, one per field, 28 in all.
   */
  public static final int abc_action_bar_title_item;

  public static final int abc_action_bar_up_container = 2131427329;

  /**
   * Blank final: Java requires exactly one assignment to it, made in the static block below, and
   * removing that line is a compile error.
   */
  public static final int abc_action_menu_item_layout;

  public static final int abc_action_menu_layout;

  public static final int abc_action_mode_bar = 2131427332;

  public static final int abc_action_mode_close_item_material;

  public static final int abc_activity_chooser_view = 2131427334;

  public static final int abc_activity_chooser_view_list_item = 2131427335;

  public static final int abc_alert_dialog_button_bar_material = 2131427336;

  public static final int abc_alert_dialog_material = 2131427337;

  public static final int abc_alert_dialog_title_material = 2131427338;

  public static final int abc_cascading_menu_item_layout;

  public static final int abc_dialog_title_material;

  public static final int abc_expanded_menu_layout;

  public static final int abc_list_menu_item_checkbox;

  public static final int abc_list_menu_item_icon;

  public static final int abc_list_menu_item_layout;

  public static final int abc_list_menu_item_radio;

  public static final int abc_popup_menu_header_item_layout;

  public static final int abc_popup_menu_item_layout;

  public static final int abc_screen_content_include = 2131427348;

  public static final int abc_screen_simple;

  public static final int abc_screen_simple_overlay_action_mode;

  public static final int abc_screen_toolbar;

  public static final int abc_search_dropdown_item_icons_2line;

  public static final int abc_search_view;

  public static final int abc_select_dialog_material = 2131427354;

  public static final int abc_tooltip;

  /**
   * The remaining IDs are not contiguous: custom_dialog stands alone, the notification and
   * select_dialog layouts run from 2131427389 to 2131427397, and the spinner item is at
   * 2131427400.
   */
  public static final int custom_dialog = 2131427371;

  public static final int notification_action = 2131427389;

  public static final int notification_action_tombstone = 2131427390;

  public static final int notification_template_custom_big = 2131427391;

  public static final int notification_template_icon_group = 2131427392;

  public static final int notification_template_part_chronometer = 2131427393;

  public static final int notification_template_part_time = 2131427394;

  public static final int select_dialog_item_material = 2131427395;

  public static final int select_dialog_multichoice_material = 2131427396;

  public static final int select_dialog_singlechoice_material = 2131427397;

  public static final int support_simple_spinner_dropdown_item;

  /**
   * Runs once when the class initializes; its values continue the same ascending sequence, e.g.
   * abc_tooltip takes 2131427355, right after abc_select_dialog_material's 2131427354.
   */
  static
  {
    abc_action_bar_title_item = 2131427328;
    abc_action_menu_item_layout = 2131427330;
    abc_action_menu_layout = 2131427331;
    abc_action_mode_close_item_material = 2131427333;
    abc_cascading_menu_item_layout = 2131427339;
    abc_dialog_title_material = 2131427340;
    abc_expanded_menu_layout = 2131427341;
    abc_list_menu_item_checkbox = 2131427342;
    abc_list_menu_item_icon = 2131427343;
    abc_list_menu_item_layout = 2131427344;
    abc_list_menu_item_radio = 2131427345;
    abc_popup_menu_header_item_layout = 2131427346;
    abc_popup_menu_item_layout = 2131427347;
    abc_screen_simple = 2131427349;
    abc_screen_simple_overlay_action_mode = 2131427350;
    abc_screen_toolbar = 2131427351;
    abc_search_dropdown_item_icons_2line = 2131427352;
    abc_search_view = 2131427353;
    abc_tooltip = 2131427355;
    support_simple_spinner_dropdown_item = 2131427400;
  }
}
