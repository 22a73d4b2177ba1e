package unnamed;

/** An item of a picker wheel: the text it shows. */
public interface PickerItem {
    String getLabel();
}
