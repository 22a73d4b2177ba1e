package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/** A pager adapter of fragments, made and dropped as the pages are turned. */
public abstract class PagerAdapterBase extends FragmentStatePagerAdapter {
    public PagerAdapterBase(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
