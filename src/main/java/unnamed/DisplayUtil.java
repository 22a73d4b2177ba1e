/*
 * Lets callers use the DensityUtils helpers through this name.
 */
package unnamed;

public class DisplayUtil extends DensityUtils {
}
