package unnamed;

/**
 * Abstract base that stores one immutable int set at construction.
 */
public abstract class IntValueHolder {
    public final int value;

    public IntValueHolder(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
