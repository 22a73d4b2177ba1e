/*
 * Holds integer constants that identify string resources, one per field, so other code can refer
 * to those strings by number. The class has no state and no methods, so nothing here depends on
 * call order.
 */
package com.vallenix.android.log.file.qingcloud;

/**
 * Every value is a compile-time constant, so Java copies the numbers into code compiled against
 * them; after changing one, any dependent code must be recompiled.
 */
public final class R$string {
  /**
   * The first 27 ids are consecutive, running from 0x7f110000 up to 0x7f11001a with a step of one
   * per field.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;

  public static final int abc_action_bar_up_description = 0x7f110001;

  public static final int abc_action_menu_overflow_description = 0x7f110002;

  public static final int abc_action_mode_done = 0x7f110003;

  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  public static final int abc_capital_off = 0x7f110006;

  public static final int abc_capital_on = 0x7f110007;

  public static final int abc_menu_alt_shortcut_label = 0x7f110008;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

  public static final int abc_menu_function_shortcut_label = 0x7f11000c;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

  public static final int abc_menu_space_shortcut_label = 0x7f11000f;

  public static final int abc_menu_sym_shortcut_label = 0x7f110010;

  public static final int abc_prepend_shortcut_label = 0x7f110011;

  public static final int abc_search_hint = 0x7f110012;

  public static final int abc_searchview_description_clear = 0x7f110013;

  public static final int abc_searchview_description_query = 0x7f110014;

  public static final int abc_searchview_description_search = 0x7f110015;

  public static final int abc_searchview_description_submit = 0x7f110016;

  public static final int abc_searchview_description_voice = 0x7f110017;

  public static final int abc_shareactionprovider_share_with = 0x7f110018;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

  public static final int abc_toolbar_collapse_description = 0x7f11001a;

  /**
   * The sequence jumps from 0x7f11001a to 0x7f110391, so the ids are not dense; no code should
   * treat these constants as one contiguous range.
   */
  public static final int search_menu_title = 0x7f110391;

  /**
   * The last id, 0x7f1103b4, is 0x23 (35) above the one before it, and every value in the class is
   * distinct.
   */
  public static final int status_bar_notification_info_overflow = 0x7f1103b4;
}
