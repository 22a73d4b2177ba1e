/*
 * Declares KspProcessorProvider as a KSP SymbolProcessorProvider; the class body adds no members.
 */
package unnamed

import com.google.devtools.ksp.processing.SymbolProcessorProvider

class KspProcessorProvider: SymbolProcessorProvider {

}
