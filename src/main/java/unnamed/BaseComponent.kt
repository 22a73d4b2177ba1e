package unnamed

/** The base of the view components that AbstractBase builds on. */
abstract class BaseComponent
