/*
 * Reaches the DensityUtils dp and sp helpers under this class name as well.
 */
package unnamed;

public class DimenUtils extends DensityUtils {
}
