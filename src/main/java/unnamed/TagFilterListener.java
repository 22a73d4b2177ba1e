/*
 * Forwards each filter-panel change to TagFilterView.onFilterSelected, passing the held view
 * together with the chosen tab and tag list unchanged.
 */
package unnamed;

import com.vallenix.android.ke.my.detail.filter.TagFilterView;

import java.util.List;

public final class TagFilterListener implements FilterPanel.Listener {

    public final TagFilterView tagFilterView;

    public TagFilterListener(TagFilterView tagFilterView) {
        this.tagFilterView = tagFilterView;
    }

    @Override
    public final void onFilterChanged(FilterTab tabItem, List tags) {
        TagFilterView.onFilterSelected(tagFilterView, tabItem, tags);
    }
}
