/*
 * Declares cancel and a request method that takes a long; implementations define what both do.
 */
package unnamed;

public interface Subscription {
    void cancel();

    void request(long j);
}
