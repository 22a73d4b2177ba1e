package unnamed;

import androidx.viewpager.widget.ViewPager;

/** Told the page a pager shows and how far (in pixels) it is scrolled past it. */
public interface PagerPageCallback {
    void onPage(int page, int offset);

    /** Follows the pager from now on; with notifyNow, told at once of the page it shows. */
    default void attachTo(ViewPager pager, boolean notifyNow) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onPage(position, positionOffsetPixels);
            }
        });
        if (notifyNow && pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
            onPage(pager.getCurrentItem(), 0);
        }
    }
}
