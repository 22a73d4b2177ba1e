package unnamed

/** Marks a list that is changed through its indices. */
interface MutableIndexedList
