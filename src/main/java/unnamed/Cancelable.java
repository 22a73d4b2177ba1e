/*
 * Deprecated one-method contract whose cancel call reports its outcome as a boolean.
 */
package unnamed;

/**
 * 可以取消的请求。
 */
@Deprecated
public interface Cancelable<R> {
    @Deprecated
    boolean cancel();
}
