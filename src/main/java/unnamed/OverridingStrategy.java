/*
 * Receives the outcomes of an override-resolution pass over Kotlin callable descriptors.
 * Subclasses must handle fake overrides, and conflicts between two members, either inherited or
 * overriding. The default setOverriddenDescriptors stores the resolved set of overridden
 * descriptors on the member itself.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public abstract class OverridingStrategy {
    public abstract void addFakeOverride(@NotNull CallableMemberDescriptor callableMemberDescriptor);

    public abstract void inheritanceConflict(@NotNull CallableMemberDescriptor callableMemberDescriptor, @NotNull CallableMemberDescriptor callableMemberDescriptor2);

    public abstract void overrideConflict(@NotNull CallableMemberDescriptor callableMemberDescriptor, @NotNull CallableMemberDescriptor callableMemberDescriptor2);

    public void setOverriddenDescriptors(@NotNull CallableMemberDescriptor callableMemberDescriptor, @NotNull Collection<? extends CallableMemberDescriptor> collection) {
        // A null argument fails at once with Kotlin's standard null-parameter exception, naming
        // "member" or "overridden".
        Intrinsics.checkNotNullParameter(callableMemberDescriptor, "member");
        Intrinsics.checkNotNullParameter(collection, "overridden");
        callableMemberDescriptor.setOverriddenDescriptors(collection);
    }
}
