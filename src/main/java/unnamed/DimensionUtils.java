/*
 * Another class name under which the DensityUtils helpers can be called.
 */
package unnamed;

public class DimensionUtils extends DensityUtils {
}
