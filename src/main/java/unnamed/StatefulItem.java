package unnamed;

import androidx.annotation.Nullable;

public interface StatefulItem extends TypeProvider {
    boolean isActive();

    /**
     * Marked Nullable, so callers must handle a null owner.
     */
    @Nullable
    TypeProvider getOwner();
}
