/*
 * Reaches the DensityUtils dp and sp helpers under another class name.
 */
package unnamed;

public class DensityUtil extends DensityUtils {
}
