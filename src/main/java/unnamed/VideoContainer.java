/*
 * Swaps a web page's full-screen video in and out. show adds the view so it fills the container
 * and hides the page root; hide removes every child and restores the root.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.activity.FbActivity;

/** Where a web page's video goes full screen: the custom view replaces the page root until hidden. */
public class VideoContainer {
    public final FbActivity activity;
    public final View root;
    public final ViewGroup customContainer;

    public VideoContainer(FbActivity activity, View root, ViewGroup customContainer) {
        this.activity = activity;
        this.root = root;
        this.customContainer = customContainer;
    }

    public void show(View customView) {
        customContainer.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        customContainer.setVisibility(View.VISIBLE);
        root.setVisibility(View.GONE);
    }

    public void hide() {
        // Removing all views lets the next show start empty; calling show twice without hide would
        // stack two views.
        customContainer.removeAllViews();
        customContainer.setVisibility(View.GONE);
        root.setVisibility(View.VISIBLE);
    }
}
