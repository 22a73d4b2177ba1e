package unnamed;

public interface DataHost extends BaseHolder {

    /**
     * Both getters may return null, so callers check before use.
     */
    @Nullable
    DataSource getDataSource();

    @Nullable
    ResultModel getResultModel();
}
