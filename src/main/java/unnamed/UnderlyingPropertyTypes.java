/*
 * Keeps an ordered list of name/type pairs and a map built from it for lookup by name, and rejects
 * any list in which two pairs share a name.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class UnderlyingPropertyTypes<Type extends SimpleType> extends PairedContent<Type> {
    @NotNull
    public final List<Pair<ResultModel, Type>> underlyingPropertyNamesToTypes;
    @NotNull
    public final Map<ResultModel, Type> typesByName;

    @NotNull
    @Override
    public List<Pair<ResultModel, Type>> getPairs() {
        return this.underlyingPropertyNamesToTypes;
    }

    public UnderlyingPropertyTypes(@NotNull List<? extends Pair<ResultModel, ? extends Type>> underlyingPropertyNamesToTypes) {
        super();
        Map map;
        // The list is stored as passed, not copied. Later changes to it show through getPairs but
        // not through typesByName, which is built once below.
        this.underlyingPropertyNamesToTypes = (List<Pair<ResultModel, Type>>) underlyingPropertyNamesToTypes;
        map = kotlin.collections.MapsKt.toMap(this.getPairs());
        // toMap keeps one entry per key, so a size mismatch means a duplicate name. For example,
        // pairs (a,T1) and (a,T2) give a one-entry map against two pairs and throw.
        int n2 = map.size() == this.getPairs().size() ? 1 : 0;
        if (n2 != 0) {
            this.typesByName = map;
        } else {
            throw new IllegalArgumentException("Some properties have the same names".toString());
        }
    }
}
