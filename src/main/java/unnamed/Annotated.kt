/*
 * Exposes the list of Java annotations attached to the implementing element.
 */
package unnamed

import java.lang.annotation.Annotation

interface Annotated {

    val annotations: List<Annotation>
}
