/*
 * Walks the scopes in order and passes each scope's set from g(), together with a new HashSet, to
 * ko0.z; an empty iterable yields an empty set.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public final class MemberScopesKt {
    // Returns null as soon as one scope cannot list its names.
    @Nullable
    public static final Set<ResultModel> unionOfFunctionNames(@mk5 Iterable<? extends MemberScope> scopes) {
        ck3.f(scopes, "<this>");
        Set<ResultModel> result = new HashSet<>();
        for (MemberScope element : scopes) {
            Set<ResultModel> set = element.g();
            if (set == null) {
                // Switching to null discards everything gathered so far, and the loop ends at
                // once.
                result = null;
                break;
            }
            ko0.z(result, set);
        }
        return result;
    }
}
