package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vallenix.android.moment.search.article.SearchArticlesFragment;
import com.vallenix.android.moment.search.post.SearchPostsFragment;
import com.vallenix.android.moment.search.topic.SearchTopicFragment;
import com.vallenix.android.moment.search.user.SearchUsersFragment;
import com.vallenix.android.moment.search.zhaokao.SearchZhaokaoFragment;

/**
 * The result tabs of the community search: posts, articles, notices, topics and users. A content
 * type (3 post, 1 article, 6 notice, 8 topic, 4 user) names its tab; any other type the first.
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"动态", "干货", "招考", "话题", "用户"};
    private static final int[] CONTENT_TYPES = {3, 1, 6, 8, 4};

    private final Fragment[] fragments = new Fragment[TITLES.length];

    public SearchPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public static int resolveTabIndex(int contentType) {
        for (int i = 0; i < CONTENT_TYPES.length; i++) {
            if (CONTENT_TYPES[i] == contentType) {
                return i;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new SearchArticlesFragment();
            case 2:
                return new SearchZhaokaoFragment();
            case 3:
                return new SearchTopicFragment();
            case 4:
                return new SearchUsersFragment();
            default:
                return new SearchPostsFragment();
        }
    }

    /** Keeps the fragment that the pager holds at each position, also one it restored. */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        return fragment;
    }

    /** The fragment at the tab, or null when the pager hasn't made it yet. */
    public Fragment getFragment(int index) {
        return index >= 0 && index < fragments.length ? fragments[index] : null;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
