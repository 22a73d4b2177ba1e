/*
 * Sets up the shared base for practice screens: a transparent status bar in its light style,
 * swipe-back, and releasing the scratch pad when the user goes back. It also holds a pager adapter
 * with one practice page per question id and one trailing return page. Subclasses set the scratch
 * field and build the adapter, and goBack releases the scratch only when a subclass has set it.
 */
package com.vallenix.android.gwy.question.practice;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.scratch.Scratch;
import com.vallenix.android.gwy.question.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.PagerAdapterBase;
import unnamed.CollectionUtils;
import unnamed.StatusBarUtils;

@Deprecated
public abstract class BasePracticeActivity extends BaseActivity implements ReturnFragment.ActionListener {
    /**
     * Set by subclasses and may stay null, which goBack allows for.
     */
    public Scratch scratch;

    @Override
    public void setupStatusBar() {
        // Order of steps: make the bar transparent, then clear its color to 0, then switch it to
        // its light style.
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setStatusBarColor(getWindow(), 0);
        StatusBarUtils.setLightStatusBar(getWindow());
    }

    @Override
    public void goBack() {
        if (scratch != null) {
            // The scratch pad is released before finish so its resources do not outlive the
            // screen.
            scratch.release();
        }
        finish();
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public boolean isTranslucent() {
        return true;
    }

    /**
     * Pages 0 to n-1 are question fragments and page n is the return page. With three ids,
     * getCount is 4 and position 3 shows the return page at half width.
     */
    public static class PracticePagerAdapter extends PagerAdapterBase {
        public String tiCourse;
        public List<Long> questionIdList = new ArrayList<>();
        public FragmentManager fragmentManager;
        public String source;
        public boolean removeCorrect;

        public PracticePagerAdapter(FragmentManager fm, String tiCourse, List<Long> questionIdList, String source, boolean removeCorrect) {
            super(fm);
            fragmentManager = fm;
            this.tiCourse = tiCourse;
            this.source = source;
            this.removeCorrect = removeCorrect;
            // A null or empty list keeps the empty default, so getCount returns 1 and only the
            // return page exists.
            if (!CollectionUtils.isEmpty(questionIdList)) {
                this.questionIdList = questionIdList;
            }
        }

        // One extra trailing page leads back to the previous screen.
        @Override
        public int getCount() {
            return questionIdList.size() + 1;
        }

        @Override
        public float getPageWidth(int position) {
            // The last position is the return page, and at half width it shares the screen with
            // the last question.
            if (position >= getCount() - 1) {
                return 0.5f;
            }

            return super.getPageWidth(position);
        }

        @Override
        public Fragment getItem(int position) {
            if (position >= getCount() - 1) {
                return ReturnFragment.newInstance(
                        "你已经浏览完当前考点的所有题目",
                        "返回上一级",
                        com.blankj.utilcode.util.Utils.getApp().getString(R.string.browse_again)
                );
            }

            return PracticeFragment.newInstance(tiCourse, questionIdList.get(position), source, removeCorrect);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page when notifyDataSetChanged
            // is called, so no old fragment is reused.
            return POSITION_NONE;
        }
    }
}
