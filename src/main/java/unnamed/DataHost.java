/*
 * A holder that exposes a data source and a result model, either of which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface DataHost extends BaseHolder {

    @Nullable
    DataSource getDataSource();

    @Nullable
    ResultModel getResultModel();
}
