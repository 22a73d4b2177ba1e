package unnamed;

import android.view.View;

/** A panel that folds away behind one button and comes back with another. */
public class CollapseHelper {
    public static void bind(View collapseView, View expandView, View content) {
        collapseView.setOnClickListener(v -> {
            content.setVisibility(View.GONE);
            expandView.setVisibility(View.VISIBLE);
        });
        expandView.setOnClickListener(v -> {
            content.setVisibility(View.VISIBLE);
            expandView.setVisibility(View.GONE);
        });
    }
}
