package unnamed;

/** Hands a solution graph the filter of the items that its page shows. */
public class FilterHolder {
    public final PresenterFilter filter;

    public FilterHolder(PresenterFilter filter) {
        this.filter = filter;
    }

    /** True when the page shows the item: every item without a filter. */
    public boolean accepts(ListPresenter presenter) {
        return filter == null || filter.accepts(presenter);
    }
}
