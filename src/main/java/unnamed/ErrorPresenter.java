package unnamed;

/** An item of a solution list that stands for a part that failed to load; its view type tells which. */
public class ErrorPresenter extends ListPresenter {
    public ErrorPresenter(int viewType) {
        super(viewType);
    }
}
