/*
 * Hosts a two-page ViewPager2 for the lecture taken from the route path, with each page a
 * QuestionHomeFragment filtered by status. A tab mediator titles the pages through setTabTitle.
 * The header count is fed from two sides: fragments push their total through showTotalCount when
 * it loads, and the page-change callback pulls the selected fragment's cached total. Before
 * building the pager, onCreate raises the pager's drag threshold by reflection.
 */
package com.vallenix.android.snquestion.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.snquestion.databinding.SnquestionHomeActivityBinding;
import com.vallenix.android.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.lang.reflect.Field;

import unnamed.ReflectUtils;
import unnamed.StatusBarUtils;

@Route("/sn/exercise/home/{lectureId}")
public class QuestionHomeActivity extends BaseActivity {

    @PathVariable
    public long lectureId;
    @ViewBinding
    public SnquestionHomeActivityBinding binding;
    public FragmentStateAdapter pagerAdapter;

    public static void setTabTitle(TabLayout.Tab tab, int position) {
        // Must agree with createFragment: position 0 is the unfiltered list and any other position
        // is the unfinished list.
        tab.setText(position == 0 ? "全部" : "待完成");
    }

    public void showTotalCount(Integer totalCount) {
        // A null count, for a page whose first load has not finished, is shown as 0.
        binding.exerciseCount.setText(
                String.format("共%s个", totalCount == null ? 0 : totalCount
                )
        );
    }

    /**
     * If either field lookup fails, the exception is printed and the pager keeps its default
     * threshold. A drag must travel this far before the inner RecyclerView starts scrolling pages,
     * so a slop of 8 pixels becomes 48.
     */
    public final void enlargeViewPagerSwipeArea() {
        // Multiply ViewPager2's touch slop by six through reflection.
        Field recyclerViewField;
        try {
            recyclerViewField = ReflectUtils.findField(ViewPager2.class, "mRecyclerView");
            recyclerViewField.setAccessible(true);

            // ViewPager2 keeps its pages in this inner RecyclerView, which is where the touch slop
            // lives.
            RecyclerView mRecyclerView = (RecyclerView) recyclerViewField.get(binding.viewPager);
            Field touchSlopField = ReflectUtils.findField(RecyclerView.class, "mTouchSlop");
            touchSlopField.setAccessible(true);

            int touchSlop = (int) touchSlopField.get(mRecyclerView);
            touchSlopField.set(mRecyclerView, touchSlop * 6);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(getWindow());

        enlargeViewPagerSwipeArea();

        pagerAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Page 0 passes status 0 and page 1 passes STATUS_UN_FINISH (5), which
                // QuestionFragmentViewModel forwards to TaskApi.
                int status = position == 0 ? 0 : Task.STATUS_UN_FINISH;
                return QuestionHomeFragment.newInstance(lectureId, status);
            }

            @Override
            public int getItemCount() {
                // Fixed page count; setTabTitle and the status choice above cover exactly these
                // two positions.
                return 2;
            }
        };
        binding.viewPager.setAdapter(pagerAdapter);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(
                binding.tabLayout, binding.viewPager, (tab, position) -> setTabTitle(tab, position));
        tabLayoutMediator.attach();

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // FragmentStateAdapter tags its fragments "f" plus the item id, and the default
                // item id is the position, so "f1" finds page 1.
                String fragmentTag = "f" + position;
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                // If the page's fragment does not exist yet, the header keeps its previous value
                // until that fragment pushes its own total.
                if (fragment instanceof QuestionHomeFragment) {
                    Integer count = ((QuestionHomeFragment) fragment).getTotalCount();
                    showTotalCount(count);
                }
            }
        });
    }

    @Override
    public String getPageId() {
        return "shouna.coursework";
    }
}
