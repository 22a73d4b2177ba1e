package unnamed;

/** What a sales page's content rows report to the page: a tap on the row's action. */
public interface SaleContentListener {
    void onAction();
}
