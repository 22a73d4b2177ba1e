/*
 * Singleton comparator that uses each element's own compareTo; reversed returns the shared reverse
 * comparator through an unchecked cast.
 */
package unnamed

import java.util.Comparator

object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed() = ReverseOrderComparator as Comparator<Comparable<Any>>
}
