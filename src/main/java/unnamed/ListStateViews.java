package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * The three states of a paged list's screen: the list (content), the loading view and the hint
 * view that tells of an empty list or a failed load. Subclasses word the hints.
 */
public class ListStateViews {

    private final View content;
    private final View loading;
    private final View hint;

    public ListStateViews(View content, View loading, View hint) {
        this.content = content;
        this.loading = loading;
        this.hint = hint;
    }

    private void show(View shown) {
        for (View view : new View[]{content, loading, hint}) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void renderLoading() {
        show(loading);
    }

    public void renderContent() {
        show(content);
    }

    public void renderEmpty(View view) {
        show(view);
    }

    public void renderError(View view) {
        show(view);
        renderHint(view, "加载失败", 0);
    }

    /** Shows text with an icon above it in view, when view is a TextView. */
    public void renderHint(View view, String text, @DrawableRes int iconRes) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        }
    }

    public View getHintView() {
        return hint;
    }
}
