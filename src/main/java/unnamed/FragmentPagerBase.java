package unnamed;

import androidx.fragment.app.FragmentManager;

/** The base of the question pagers: one fragment a page. */
public abstract class FragmentPagerBase extends PagerAdapterBase {
    public FragmentPagerBase(FragmentManager fm) {
        super(fm);
    }
}
