/*
 * Carries one ExerciseState, exposed to Java as a plain field.
 */
package unnamed

class ViewStateHolder(@JvmField val state: ExerciseState)
