package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The state views of a list that refreshes by pulling: while its first page loads the hint gives
 * way to the loading mark, and once it has come the mark goes. PagingHelper.setPullRefreshHandler
 * hands it the list's load states.
 */
public class PullRefreshHandler {
    public final View refreshView;
    public final View loadingView;
    public final View hintView;

    public PullRefreshHandler(View refreshView, View loadingView, View hintView) {
        this.refreshView = refreshView;
        this.loadingView = loadingView;
        this.hintView = hintView;
    }

    /** The first page is loading. */
    public void onLoading(View refreshView) {
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /** A page came or failed. */
    public void onLoaded(View refreshView) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /** Shows text (and the icon, 0 for none) in the hint; an empty text hides it. */
    public void setState(View refreshView, String text, int iconRes) {
        if (!(hintView instanceof TextView)) {
            return;
        }
        TextView hint = (TextView) hintView;
        hint.setText(text);
        hint.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        hint.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
