/*
 * Declares an internal Collector over Any? that has no body of its own.
 */
package unnamed

internal class NoopCollector : Collector<Any?>
