/*
 * Declares no members of its own beyond those inherited from BaseMarker.
 */
package unnamed

interface ExerciseSubmitCallback : BaseMarker {

}
