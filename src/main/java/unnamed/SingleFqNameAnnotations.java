/*
 * An Annotations view that recognises exactly one name. findAnnotation returns
 * AnnotationDescriptor.INSTANCE when asked for the stored name and null for any other name. It
 * reports itself as not empty, yet iterating it yields nothing.
 */
package unnamed;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;

public final class SingleFqNameAnnotations implements Annotations {
    @NotNull
    public final AnnotationSource fqNameToMatch;

    public SingleFqNameAnnotations(@NotNull AnnotationSource fqNameToMatch) {
        Intrinsics.checkNotNullParameter(fqNameToMatch, "fqNameToMatch");
        this.fqNameToMatch = fqNameToMatch;
    }

    @Override
    public boolean hasAnnotation(@NotNull AnnotationSource fqName) {
        // hasAnnotation is left to Annotations.DefaultImpls instead of being written here.
        return Annotations.DefaultImpls.hasAnnotation(this, fqName);
    }

    @Override
    @Nullable
    public AnnotationDescriptor findAnnotation(@NotNull AnnotationSource fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        return Intrinsics.areEqual(fqName, this.fqNameToMatch) ? AnnotationDescriptor.INSTANCE : null;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    @NotNull
    public Iterator<AnnotationItem> iterator() {
        return Lists.<AnnotationItem>empty().iterator();
    }
}
