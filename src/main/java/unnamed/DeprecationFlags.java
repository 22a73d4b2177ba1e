/*
 * Global on/off switch, off by default, set directly and read through isEnabled.
 */
package unnamed;

@Deprecated
public class DeprecationFlags {
	public static boolean enabled = false;

	public static boolean isEnabled() {
		return enabled;
	}
}
