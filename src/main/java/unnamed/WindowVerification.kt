/*
 * Exposes androidx.window's QUIET SpecificationComputer verification mode as a constant.
 */
package unnamed

import androidx.window.core.SpecificationComputer

object WindowVerification {
    val VERIFICATION_MODE: SpecificationComputer.VerificationMode = SpecificationComputer.VerificationMode.QUIET
}
