package unnamed;

/**
 * One row of the lecture filter panel: a group title, a label or a divider (type, as
 * FilterLabelAdapter's constants). selected is a label's choice, or a title's expanded state.
 */
public class FilterLabelItem {
    public String name;
    public String value;
    public int type;
    public String groupTitle;
    public boolean hasMore;
    public boolean selected;
}
