package unnamed;

public interface StatefulItem extends TypeProvider {
    boolean isActive();

    /**
     * Marked Nullable2, so callers must handle a null owner.
     */
    @Nullable2
    TypeProvider getOwner();
}
