package unnamed

/**
 * 带8个参数的函数接口
 */
interface OctaFunction<P1, P2, P3, P4, P5, P6, P7, P8, R> : ResultFunction<R>
