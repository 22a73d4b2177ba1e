package unnamed

/** Tracks the time spent learning; a TrackerDecorator may hand another one in its place. */
interface LearnTimeTracker
