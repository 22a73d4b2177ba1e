/*
 * Declares a declaration descriptor that also exposes its constructors, its default type, an
 * emptiness flag and two member scopes, one unsubstituted and one static. All object results are
 * annotated never null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public interface DescriptorContainer extends DeclarationDescriptor {

    @NotNull
    List<ConstructorDescriptor> getConstructors();

    @NotNull
    SimpleType getDefaultType();

    boolean isEmpty();

    @NotNull
    MemberScope getUnsubstitutedMemberScope();

    @NotNull
    MemberScope getStaticScope();
}
