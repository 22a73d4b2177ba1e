/*
 * Groups static hooks for events on a sales element, such as change, click, selection and
 * visibility. Each hook receives the listener and usually the element concerned, and the range
 * hook also takes two ints. The methods keep no state and return nothing, so they can be called in
 * any order.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.vallenix.android.business.sales_view.SalesElement;

public final class SalesViewHelper {
    public static void onElementChange(@NonNull SalesElementListener listener, @NonNull SalesElement element) {
    }

    public static void onElementClick(@NonNull SalesElementListener listener, @NonNull SalesElement element) {
    }

    public static void onElementDismiss(@NonNull SalesElementListener listener) {
    }

    public static void onElementHidden(@NonNull SalesElementListener listener) {
    }

    public static void onElementRange(@NonNull SalesElementListener listener, @NonNull SalesElement element, int i, int i1) {
    }

    public static void onElementSelect(@NonNull SalesElementListener listener, @NonNull SalesElement element) {
    }

    public static void onElementShown(@NonNull SalesElementListener listener, @NonNull SalesElement element) {
    }
}
