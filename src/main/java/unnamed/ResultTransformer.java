/*
 * Maps one ResultValue to another, and may return null instead.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResultTransformer {
    @Nullable
    ResultValue transform(@NonNull ResultValue resultValue);
}
