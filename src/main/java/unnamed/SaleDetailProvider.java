package unnamed;

import com.vallenix.android.ke.sale.detail.LectureDetailViewModel;

/**
 * A lecture's sale page that shares its detail with the tab pages it hosts.
 */
public interface SaleDetailProvider {
    LectureDetailViewModel get();
}
