/*
 * Concrete subclass of Base that adds no members, so an instance behaves exactly as Base defines.
 */
package unnamed;

public class DefaultBase extends Base {
}
