/*
 * Maps string resource names to the int identifiers that Android lookups such as Context.getString
 * and TextView.setText accept. It is a flat set of constants with no state or methods. Callers
 * reference a field and pass its value to a resource lookup.
 */
package com.vallenix.android.paging;

/**
 * The class is final and holds only static fields, so it is used by name and never extended. Each
 * field is a static final int set from a literal, so javac inlines its value into every class that
 * reads it, and a changed value here reaches compiled callers only after they are rebuilt.
 */
public final class R$string {
    /**
     * Fields are ordered by name and their values rise in the same order, starting at 0x7f110000
     * and stepping by one through 0x7f11001a.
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
     * The values jump from 0x7f11001a to 0x7f1100d6 here, so identifiers are not contiguous and
     * none should be computed from another by adding an offset.
     */
    public static final int app_name = 0x7f1100d6;
    public static final int appbar_scrolling_view_behavior = 0x7f1100d7;
    public static final int bottom_sheet_behavior = 0x7f1100e0;
    public static final int character_counter_content_description = 0x7f1100ed;
    public static final int character_counter_pattern = 0x7f1100ef;
    public static final int click_retry_network_request = 0x7f110131;
    /**
     * These cube_ptr entries run one apart, from 0x7f110153 to 0x7f11015b, nine strings in all.
     */
    public static final int cube_ptr_hours_ago = 0x7f110153;
    public static final int cube_ptr_last_update = 0x7f110154;
    public static final int cube_ptr_minutes_ago = 0x7f110155;
    public static final int cube_ptr_pull_down = 0x7f110156;
    public static final int cube_ptr_pull_down_to_refresh = 0x7f110157;
    public static final int cube_ptr_refresh_complete = 0x7f110158;
    public static final int cube_ptr_refreshing = 0x7f110159;
    public static final int cube_ptr_release_to_refresh = 0x7f11015a;
    public static final int cube_ptr_seconds_ago = 0x7f11015b;
    public static final int fab_transformation_scrim_behavior = 0x7f1101f4;
    public static final int fab_transformation_sheet_behavior = 0x7f1101f5;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f110226;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1102e5;
    /**
     * network_error and no_more_content are 0x7f110308 and 0x7f110312, ten apart, another gap in
     * the numbering.
     */
    public static final int network_error = 0x7f110308;
    public static final int no_more_content = 0x7f110312;
    public static final int password_toggle_content_description = 0x7f110330;
    public static final int path_password_eye = 0x7f110331;
    public static final int path_password_eye_mask_strike_through = 0x7f110332;
    public static final int path_password_eye_mask_visible = 0x7f110333;
    public static final int path_password_strike_through = 0x7f110334;
    public static final int search_menu_title = 0x7f110391;
    /**
     * This is the highest value in the class, so every identifier read from it lies between
     * 0x7f110000 and 0x7f1103b4.
     */
    public static final int status_bar_notification_info_overflow = 0x7f1103b4;
}
