/*
 * Processing context whose companion keeps a class-name value for Exposed and declares extension
 * functions for fields, the executable element, the enclosing type, type utilities and
 * type-element lookup by class name. @JvmStatic lets Java callers reach each one as a static
 * method on ProcessingEnvContext.
 */
package unnamed

import javax.lang.model.element.ExecutableElement
import javax.lang.model.element.TypeElement
import javax.lang.model.element.VariableElement
import javax.lang.model.util.Types

class ProcessingEnvContext : ProcessingContext {
    companion object {
        /**
         * Computed once, when the companion is initialised.
         */
        private val targetClassName: com.squareup.kotlinpoet.a = ClassNames.classNameOf(Exposed::class)

        @JvmStatic
        fun ProcessingEnvContext.getFieldsOf(enclosingClass: VariableElement): List<VariableElement> =
            throw NullPointerException()

        @JvmStatic
        fun ProcessingEnvContext.getExecutableElement(): ExecutableElement = throw NullPointerException()

        @JvmStatic
        fun ProcessingEnvContext.getEnclosingType(): TypeElement = throw NullPointerException()

        @JvmStatic
        fun ProcessingEnvContext.getTypes(): Types = throw NullPointerException()

        @JvmStatic
        fun ProcessingEnvContext.getTypeElement(className: com.squareup.kotlinpoet.a): TypeElement =
            throw NullPointerException()
    }
}
