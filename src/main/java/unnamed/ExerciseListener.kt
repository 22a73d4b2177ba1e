package unnamed

/**
 * Told when the exercise being answered was finished on another device: opens what the user sees
 * instead (the report), before the screen closes.
 */
interface ExerciseListener : OpenReport
