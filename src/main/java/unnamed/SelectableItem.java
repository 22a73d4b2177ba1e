package unnamed;

/**
 * An item of a selectable group: it keeps its own selected state; an exclusive item (such as
 * "all") clears the others when chosen, and a disabled one can't be chosen.
 */
public interface SelectableItem {

    boolean equals(SelectableItem other);

    boolean isSelected();

    void setSelected(boolean selected);

    boolean isExclusive();

    default boolean isEnable() {
        return true;
    }
}
