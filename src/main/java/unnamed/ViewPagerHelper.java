package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * Lets a ViewPager whose height is wrap_content (which a ViewPager ignores) take the height of
 * its tallest page, measured again whenever its pages change.
 */
public final class ViewPagerHelper {

    public void setup(ViewPager viewPager) {
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        if (params == null || params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return;
        }
        viewPager.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int height = 0;
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View page = viewPager.getChildAt(i);
                page.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height = Math.max(height, page.getMeasuredHeight());
            }
            if (height > 0 && height != bottom - top) {
                params.height = height;
                viewPager.post(() -> viewPager.setLayoutParams(params));
            }
        });
    }
}
