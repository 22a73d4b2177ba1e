package com.vallenix.android.module.snmanage;

/**
 * Menu IDs of type 0x0E. The list starts at entry 4 (0x7F0E0004), not 0.
 */
public final class R$menu {
	public static final int ke_detail_menu = 2131623940;
	public static final int ke_detail_menu_white = 2131623941;

	public R$menu() {
	}
}
