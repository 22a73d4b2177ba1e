/*
 * Maps animator resource names to int identifiers so code in this package can refer to animators
 * by name. Each field is a compile-time constant, and the class has no methods or state beyond
 * these fixed values.
 */
package com.vallenix.android.module.rateapp;

/**
 * Every field has a constant initializer, so the compiler copies these values into the code that
 * reads them rather than loading this class.
 */
public final class R$animator {

    /**
     * Identifiers run consecutively, one per field in declaration order, from 2130837504 here up
     * to 2130837530 at scale_with_alpha.
     */
    public static final int design_appbar_state_list_animator = 2130837504;

    public static final int design_fab_hide_motion_spec = 2130837505;

    public static final int design_fab_show_motion_spec = 2130837506;

    public static final int fragment_close_enter = 2130837507;

    public static final int fragment_close_exit = 2130837508;

    public static final int fragment_fade_enter = 2130837509;

    public static final int fragment_fade_exit = 2130837510;

    public static final int fragment_open_enter = 2130837511;

    public static final int fragment_open_exit = 2130837512;

    public static final int linear_indeterminate_line1_head_interpolator = 2130837513;

    public static final int linear_indeterminate_line1_tail_interpolator = 2130837514;

    public static final int linear_indeterminate_line2_head_interpolator = 2130837515;

    public static final int linear_indeterminate_line2_tail_interpolator = 2130837516;

    public static final int mtrl_btn_state_list_anim = 2130837517;

    public static final int mtrl_btn_unelevated_state_list_anim = 2130837518;

    public static final int mtrl_card_state_list_anim = 2130837519;

    public static final int mtrl_chip_state_list_anim = 2130837520;

    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837521;

    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837522;

    public static final int mtrl_extended_fab_hide_motion_spec = 2130837523;

    public static final int mtrl_extended_fab_show_motion_spec = 2130837524;

    public static final int mtrl_extended_fab_state_list_animator = 2130837525;

    public static final int mtrl_fab_hide_motion_spec = 2130837526;

    public static final int mtrl_fab_show_motion_spec = 2130837527;

    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837528;

    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837529;

    /**
     * Last in the sequence; an id added after it must not repeat any value above.
     */
    public static final int scale_with_alpha = 2130837530;
}
