package unnamed

/** The state of an exercise that a view keeps. */
interface ExerciseState
