/*
 * A one-argument function type whose operator invoke lets instances be called as f(x).
 */
package unnamed

/**
 * 带1个参数的函数接口
 */
fun interface UnaryFunction<P1, R> : ResultFunction<R> {
    
    operator fun invoke(p1: P1): R
}
