/*
 * Builds the two tabs of a column's home page, an articles list and a fans list, and hands each
 * the column id as an argument. The fragment manager calls getItem only when it holds no fragment
 * for a position, so instantiateItem records whichever fragment is actually shown, new or
 * restored, in the fragments array. setPagingEnabled then walks that array to switch
 * pull-to-refresh in the tabs that have a view.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vallenix.android.moment.article.homepage.ColumnArticlesFragment;
import com.vallenix.android.moment.article.homepage.ColumnFansFragment;

/**
 * The two tabs of a column's home: its articles and its fans, each given the column id. Pull to
 * refresh in the tabs is on only while paging is enabled (the header fully shown).
 */
public class ColumnPagerAdapter extends FragmentPagerAdapter {
    /**
     * The length of this array sets both the page count and the size of the fragments array;
     * position 0 is articles and any other position is fans.
     */
    private static final String[] TITLES = {"文章", "粉丝"};

    private final int sourceId;
    private final Fragment[] fragments = new Fragment[TITLES.length];

    public ColumnPagerAdapter(FragmentManager fm, int sourceId) {
        // With this behavior only the visible tab reaches the resumed state; the other stays
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.sourceId = sourceId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = position == 0 ? new ColumnArticlesFragment() : new ColumnFansFragment();
        Bundle args = new Bundle();
        args.putInt("column.id", sourceId);
        fragment.setArguments(args);
        fragments[position] = fragment;
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // After a restore, super returns the fragment the manager already holds without calling
        // getItem, so recording it here keeps the array pointing at the live instance instead of
        // null.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    public void setPagingEnabled(boolean enabled) {
        for (Fragment fragment : fragments) {
            // Tabs not created yet are null and fail the instanceof test, and tabs whose view is
            // gone are skipped too.
            if (fragment instanceof PullRefreshToggle && fragment.getView() != null) {
                ((PullRefreshToggle) fragment).setRefreshEnabled(enabled);
            }
        }
    }
}
