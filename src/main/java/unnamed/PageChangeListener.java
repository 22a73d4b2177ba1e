package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.KeyboardUtils;

/** Closes the soft keyboard of a question pager when it turns to another page. */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final ViewPager viewPager;

    public PageChangeListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onPageSelected(int position) {
        KeyboardUtils.hideSoftInput(viewPager);
    }
}
