package com.vallenix.android.module.vip;

public final class R$anim {
	public static final int abc_fade_in = 2130771968;
	public static final int abc_fade_out = 2130771969;
	public static final int abc_grow_fade_in_from_bottom = 2130771970;
	public static final int abc_popup_enter = 2130771971;
	public static final int abc_popup_exit = 2130771972;
	public static final int abc_shrink_fade_out_from_bottom = 2130771973;
	public static final int abc_slide_in_bottom = 2130771974;
	public static final int abc_slide_in_top = 2130771975;
	public static final int abc_slide_out_bottom = 2130771976;
	public static final int abc_slide_out_top = 2130771977;
	public static final int abc_tooltip_enter = 2130771978;
	public static final int abc_tooltip_exit = 2130771979;
	public static final int activity_enter = 2130771980;
	public static final int activity_exit = 2130771981;
	public static final int activity_in = 2130771982;
	public static final int activity_in_bottom_up = 2130771983;
	public static final int activity_out = 2130771984;
	public static final int activity_out_top_down = 2130771985;
	public static final int activity_reteener = 2130771986;
	/**
	 * After activity_return (2130771987) the next field jumps to 2130771989. The skipped value
	 * belongs to authsdk_anim_loading in the snmanage table.
	 */
	public static final int activity_return = 2130771987;
	public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771989;
	public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771990;
	public static final int btn_checkbox_to_checked_icon_null_animation = 2130771991;
	public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771992;
	public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771993;
	public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771994;
	public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771995;
	public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771996;
	public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771997;
	public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771998;
	public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771999;
	public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772000;
	public static final int button_scale = 2130772001;
	public static final int design_bottom_sheet_slide_in = 2130772002;
	public static final int design_bottom_sheet_slide_out = 2130772003;
	public static final int design_snackbar_in = 2130772004;
	public static final int design_snackbar_out = 2130772005;
	public static final int fragment_fast_out_extra_slow_in = 2130772006;
	public static final int hold = 2130772007;
	public static final int moment_indicator = 2130772008;
	public static final int mtrl_bottom_sheet_slide_in = 2130772009;
	public static final int mtrl_bottom_sheet_slide_out = 2130772010;
	public static final int mtrl_card_lowers_interpolator = 2130772011;
	public static final int pay_anim_empty = 2130772012;
	public static final int pop_in_bottom_up = 2130772013;
	public static final int pop_out_up_down = 2130772014;
	/**
	 * rotate is 2130772015 and view_in_alpha is 2130772020. The four values between them are the
	 * video_question_collapse IDs that this table leaves out.
	 */
	public static final int rotate = 2130772015;
	public static final int view_in_alpha = 2130772020;
	public static final int view_in_bottom_up = 2130772021;
	public static final int view_in_top_down = 2130772022;
	public static final int view_out_alpha = 2130772023;
	public static final int view_out_bottom_up = 2130772024;
	public static final int view_out_top_down = 2130772025;
	/**
	 * vip_pay_flash appears here and in the snmanage table but not in the moment table.
	 */
	public static final int vip_pay_flash = 2130772026;

	/**
	 * Every member is static, so the constructor is never needed to read an ID.
	 */
	public R$anim() {
	}
}
