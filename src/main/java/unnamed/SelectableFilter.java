package unnamed;

import com.vallenix.android.ui.selectable.SelectableGroup;

public final class SelectableFilter<T extends SelectableItem> {
	/**
	 * No selectable matches any config; every call returns false.
	 */
	public static boolean matches(SelectableGroup.Config config, SelectableItem selectable) {
		return false;
	}
}
