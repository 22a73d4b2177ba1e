/*
 * Supplies the given functions for a function class's member scope: one invoke descriptor created
 * from the containing class for the Function and SuspendFunction kinds, and an empty list for
 * every other kind.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope

class FunctionClassMemberScope(
    storageManager: StorageManager,
    containingClass: FunctionClassDescriptor
) : GivenFunctionsMemberScope(storageManager, containingClass) {

    /**
     * The flag passed to create is true only for SuspendFunction; the cast requires l() to return
     * a FunctionClassDescriptor.
     */
    override fun i(): List<kotlin.reflect.jvm.internal.impl.descriptors.c> {
        return when ((l() as FunctionClassDescriptor).functionKind) {
            FunctionClassKind.Function -> singletonList(FunctionInvokeDescriptor.Factory.create(l() as FunctionClassDescriptor, false))
            FunctionClassKind.SuspendFunction -> singletonList(FunctionInvokeDescriptor.Factory.create(l() as FunctionClassDescriptor, true))
            else -> emptyList()
        }
    }
}
