package unnamed;

import com.vallenix.android.business.sales_view.SalesElement;

/**
 * What a sales view reports of its elements: clicks, shows, expands, selections and scrolls, when
 * the select bar shows or hides, and a video element's playback. Each does nothing unless
 * overridden.
 */
public interface SalesElementListener {
    default void onElementClick(SalesElement saleElement) {
    }

    default void onElementShow(SalesElement saleElement) {
    }

    default void onElementExpand(SalesElement saleElement) {
    }

    default void onSelectShow() {
    }

    default void onSelectHide() {
    }

    default void onElementSelect(SalesElement saleElement) {
    }

    default void onElementScroll(SalesElement saleElement, int from, int to) {
    }

    default void onVideoShow(SalesElement saleElement) {
    }

    default void onVideoStart(SalesElement saleElement) {
    }

    default void onVideoProgress(SalesElement saleElement, int position, int duration) {
    }

    default void onVideoEnd(SalesElement saleElement) {
    }
}
