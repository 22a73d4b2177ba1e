package unnamed;

import androidx.fragment.app.FragmentManager;

/** A pager of fragments (the same as PagerAdapterBase, under the name that its screens give it). */
public abstract class BasePagerAdapter extends PagerAdapterBase {

    public BasePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
