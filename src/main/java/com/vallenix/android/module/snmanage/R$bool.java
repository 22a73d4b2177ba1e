package com.vallenix.android.module.snmanage;

/**
 * Boolean resource IDs of type 0x05: 2131034112 is 0x7F050000. Entries 2, 6, 7 and 8 are not
 * listed.
 */
public final class R$bool {
	public static final int abc_action_bar_embed_tabs = 2131034112;
	public static final int abc_config_actionMenuItemAllCaps = 2131034113;
	public static final int large_screen = 2131034115;
	public static final int large_screen_device = 2131034116;
	public static final int mtrl_btn_textappearance_all_caps = 2131034117;
	public static final int setting_config_show_wallet = 2131034121;

	public R$bool() {
	}
}
