package unnamed

/** Marks a component that follows a lifecycle. */
interface LifecycleOwner2
