/*
 * Restricted hook that maps a LearnTimeTracker to the tracker used in its place.
 */
package unnamed

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP

@RestrictTo(LIBRARY_GROUP)
interface TrackerDecorator {
  @RestrictTo(LIBRARY_GROUP)
  fun decorate(tracker: LearnTimeTracker): LearnTimeTracker
}
