/*
 * An empty interface that only extends BaseContract, adding no members.
 */
package unnamed;

public interface ShadowViewContract extends BaseContract {
}
