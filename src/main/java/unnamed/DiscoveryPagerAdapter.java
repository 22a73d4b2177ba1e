/*
 * Maps each server tab of the discovery page to a fragment by the tab's id, in the order of the
 * given list. The page count is the list's size.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.vallenix.android.home.moment.TabInfo;
import com.vallenix.android.moment.home.collects.CollectFragment;
import com.vallenix.android.moment.home.examexperience.TabExamExperienceFragment;
import com.vallenix.android.moment.home.feed.RecommendFragment;
import com.vallenix.android.moment.home.feed.RecommendViewModel;
import com.vallenix.android.moment.home.zhaokao.ZhaokaoFragment;

import java.util.List;

/**
 * The pages of the discovery tab, one a server tab: 5 the recruitment notices, 3 the followed
 * feed, 100 the exam experiences, any other the recommended feed of that tab.
 */
public class DiscoveryPagerAdapter extends FragmentStateAdapter {
    private final List<TabInfo> tabInfoList;

    public DiscoveryPagerAdapter(@NonNull Fragment fragment, List<TabInfo> tabInfoList) {
        super(fragment);
        this.tabInfoList = tabInfoList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The fragment is chosen by tab id, not by position, so the list's order sets the page
        // order. With tabs of ids 3 and 7, page 0 is the followed feed and page 1 the recommended
        // feed of tab 7.
        int tabId = tabInfoList.get(position).getId();
        switch (tabId) {
            case 5:
                return new ZhaokaoFragment();
            case 3:
                return new CollectFragment();
            case 100:
                return new TabExamExperienceFragment();
            default:
                // The tab id is handed to the fragment and also picks the feed source it loads
                // from.
                return RecommendFragment.newInstance(tabId, RecommendViewModel.getFeedSource(tabId));
        }
    }

    @Override
    public int getItemCount() {
        return tabInfoList.size();
    }
}
