/*
 * Static forms of two extension functions that read a NameResolver by table index. Each one checks
 * that the receiver is non-null, builds the value, and checks that the result is non-null before
 * returning it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class ClassIdUtilsKt {

    /**
     * Reads the qualified name and the local-class flag at the same index, so both lookups refer
     * to one class entry.
     */
    @NotNull
    public static final ClassId getClassId(@NotNull NameResolver $this$getClassId, int index) {
        Intrinsics.checkNotNullParameter($this$getClassId, "<this>");
        ClassId classId = ClassId.Companion.fromString($this$getClassId.getQualifiedClassName(index), $this$getClassId.isLocalClassName(index));
        Intrinsics.checkNotNullExpressionValue(classId, "fromString(getQualifiedC\u2026 isLocalClassName(index))");
        return classId;
    }

    /**
     * Turns the string at index into a Name through guessByFirstCharacter.
     */
    @NotNull
    public static final Name getNameAt(@NotNull NameResolver $this$getNameAt, int index) {
        Intrinsics.checkNotNullParameter($this$getNameAt, "<this>");
        Name name = Name.guessByFirstCharacter($this$getNameAt.getString(index));
        Intrinsics.checkNotNullExpressionValue(name, "guessByFirstCharacter(getString(index))");
        return name;
    }
}
