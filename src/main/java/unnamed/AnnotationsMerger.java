/*
 * Merges two Kotlin reflection annotation sets, returning an input unchanged when the other is
 * empty and building a CompositeAnnotations only when both have entries.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations;

public final class AnnotationsMerger {
    @NotNull
    public static final Annotations combine(@NotNull Annotations first, @NotNull Annotations second) {
        // When both are empty, second is returned, so a composite never wraps an empty side.
        return first.isEmpty() ? second : (second.isEmpty() ? first : (Annotations)new CompositeAnnotations(first, second));
    }
}
