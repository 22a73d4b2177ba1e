package unnamed

/**
 * 提供空实现的委派类
 */
class EmptyDelegate : BaseDelegate()
