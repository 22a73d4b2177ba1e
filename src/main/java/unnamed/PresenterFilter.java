package unnamed;

/** Which items a solution list keeps. */
public abstract class PresenterFilter {
    public abstract boolean accepts(ListPresenter listPresenter);
}
