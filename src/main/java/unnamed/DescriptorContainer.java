package unnamed;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

/**
 * Every getter here except isEmpty is declared never to return null.
 */
public interface DescriptorContainer extends DeclarationDescriptor {

    @NotNull
    List<ConstructorDescriptor> getConstructors();

    @NotNull
    AnnotationSource getDefaultType();

    boolean isEmpty();

    @NotNull
    MemberScope getUnsubstitutedMemberScope();

    @NotNull
    StaticScope getStaticScope();
}
