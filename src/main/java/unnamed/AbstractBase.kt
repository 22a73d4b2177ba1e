/*
 * Abstract base that joins BaseComponent with the LifecycleOwner2 interface and adds nothing.
 */
package unnamed

abstract class AbstractBase : BaseComponent(), LifecycleOwner2
