/*
 * Lists the user's saved positions with one pager page and tab per exam type. onCreate fetches the
 * exam types, and only on success does initPages create the shared view model, tabs and pager,
 * then bind the buttons. Selection state is kept in the activity-scoped PositionSharedViewModel,
 * which each page fragment also obtains: selected ids, excluded ids, the select-all flag, edit
 * mode, the last delete request and the last first-page load. A delete is sent to the server, and
 * on success it is published there so the matching page updates its list.
 */
package com.vallenix.android.moment.home.zhaokao.position.my;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.databinding.MomentMyPositionActivityBinding;
import com.vallenix.android.moment.home.zhaokao.data.DeleteMyPositionRequest;
import com.vallenix.android.moment.home.zhaokao.data.ExamTypeTab;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.PositionSharedViewModel;
import unnamed.Tracker;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.TabFragmentAdapter;
import unnamed.TagApi;

@Route("/moment/position/my")
public class MyPositionActivity extends BaseActivity {
    /**
     * Fill colors for the delete button, used when something is selected and when nothing is.
     */
    public final int deleteEnabledColor = 0xFFF8563D;
    public final int deleteDisabledColor = 0x4DF8563D;
    
    @ViewBinding
    public MomentMyPositionActivityBinding binding;
    public PositionSharedViewModel viewModel;
    /**
     * Route parameter naming the tab to open first; the default of -1 matches no tab, so the first
     * tab stays current.
     */
    @RequestParam
    public int examTypeId = -1;
    /**
     * Mirrors the edit toggle; updateCompareButton reads it to decide whether the delete button or
     * the compare button reflects the selection.
     */
    public boolean editMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel and every button listener stay unset until this request succeeds, so the
        // screen has no working tabs or buttons before then.
        TagApi.getInstance().getExamTypes().subscribe(new BaseRspObserver<List<ExamTypeTab>>(this) {
            @Override
            public void onSuccess(@NonNull List<ExamTypeTab> tabs) {
                setupPages(MyPositionActivity.this, tabs, MyPositionActivity.this.examTypeId);
            }
        });
    }

    public static void setupPages(MyPositionActivity activity, List<ExamTypeTab> tabs, int examTypeId) {
        activity.initPages(tabs, examTypeId);
    }

    public static void trackJobTypeFor(MyPositionActivity activity, List<ExamTypeTab> tabs, String action) {
        activity.trackJobType(tabs, action);
    }

    public static void setSelectAllFor(MyPositionActivity activity, boolean select) {
        activity.setSelectAll(select);
    }

    public final void initPages(@NonNull List<ExamTypeTab> tabs, int examTypeId) {
        // Scoped to this activity, so fragments that ask the provider with this activity receive
        // the same instance.
        viewModel = new ViewModelProvider(this).get(PositionSharedViewModel.class);
        binding.titleBar.setListener(new TitleBar.Listener() {
            @Override
            public void onRightClick() {
                Router.getInstance().open(MyPositionActivity.this, "/moment/position/norecommend");
                trackJobTypeFor(MyPositionActivity.this, tabs, "no reconmend");
            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Makes only the selected tab's label bold and resets every other label to the
                // default typeface.
                for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                    TabLayout.Tab item = binding.tabLayout.getTabAt(i);
                    if (tab.getPosition() == i) {
                        tabText(item).setTypeface(Typeface.DEFAULT_BOLD);
                    }else {
                        tabText(item).setTypeface(Typeface.DEFAULT);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setAdapter(new ExamTypeAdapter(getSupportFragmentManager(), tabs));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clears the selection on every page change, so ids picked on one exam type never
                // carry over to another.
                setSelectAllFor(MyPositionActivity.this, false);
                Tracker.create().put("job_type", tabs.get(position).name).withCommonParams().track("fb_myjob");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Finds the position of the requested exam type, e.g. tab ids [3, 7, 9] with examTypeId 7
        // give index 1; no match leaves 0.
        int tabIndex = 0;
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).id == examTypeId) {
                tabIndex = i;
                break;
            }
        }
        // Index 0 is skipped because the pager already starts on the first page.
        if (tabIndex > 0) {
            binding.viewPager.setCurrentItem(tabIndex);
        }

        // Must come after viewModel is assigned, because the observers registered there
        // dereference it.
        bindListeners(tabs);
    }

    /** The label of a tab: the text view among the tab view's children. */
    private static TextView tabText(TabLayout.Tab tab) {
        for (int i = 0; i < tab.view.getChildCount(); i++) {
            if (tab.view.getChildAt(i) instanceof TextView) {
                return (TextView) tab.view.getChildAt(i);
            }
        }
        // If the tab has no TextView child, returns a detached one, so the caller's typeface
        // change has no visible effect instead of failing.
        return new TextView(tab.view.getContext());
    }

    public final void bindListeners(@NonNull List<ExamTypeTab> tabs) {
        binding.editBtn.setOnCheckedChangeListener(this::onEditModeChanged);
        binding.selectAllBtn.setOnClickListener(this::onSelectAllClick);
        binding.compareBtn.setOnClickListener(v->onCompareClick(tabs, v));
        binding.deleteBtn.setOnClickListener(v->onDeleteClick(tabs, v));
        // The select-all flag recolors delete, the selected ids recolor compare or delete, and a
        // first-page reload clears the selection.
        viewModel.getSelectAll().observe(this, this::updateDeleteButton);
        viewModel.getSelectedIds().observe(this, this::onSelectedPositionsChanged);
        viewModel.getLoadedExamType().observe(this, index -> onTabReselected(tabs, index));
    }

    @SensorsDataInstrumented
    private void onEditModeChanged(CompoundButton buttonView, boolean isChecked) {
        // Every toggle resets the selection. Edit mode shows select-all and delete and hides
        // compare; INVISIBLE keeps each hidden button's space in the layout.
        editMode = isChecked;
        viewModel.getEditMode().setValue(isChecked);
        setSelectAll(false);
        if (editMode) {
            buttonView.setText("取消编辑");
            binding.selectAllBtn.setVisibility(View.VISIBLE);
            binding.deleteBtn.setVisibility(View.VISIBLE);
            binding.compareBtn.setVisibility(View.INVISIBLE);
        }else {
            buttonView.setText("编辑");
            binding.selectAllBtn.setVisibility(View.INVISIBLE);
            binding.deleteBtn.setVisibility(View.INVISIBLE);
            binding.compareBtn.setVisibility(View.VISIBLE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onSelectAllClick(View v) {
        // Toggles from the button's selected state, which setSelectAll keeps in step with the
        // shared flag.
        setSelectAll(!binding.selectAllBtn.isSelected());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void setSelectAll(boolean select) {
        // Clears both id lists before publishing the flag, so select-all observers never see ids
        // left from the previous selection.
        viewModel.getSelectedIds().setValue(new ArrayList<>());
        viewModel.getExcludedIds().setValue(new ArrayList<>());
        viewModel.getSelectAll().setValue(select);
        binding.selectAllBtn.setSelected(select);
    }

    @SensorsDataInstrumented
    private void onCompareClick(List<ExamTypeTab> tabs, View v) {
        // Comparison needs at least two ids: zero does nothing, one shows a toast, and two or more
        // navigate with the id list as the positionIds parameter.
        List<Long> value = viewModel.getSelectedIds().getValue();
        if (value.size() > 0) {
            if (value.size() == 1) {
                ToastUtils.showShort("最少选择2个职位进行对比");
            }else {
                RouteRequest request = new RouteRequest.Builder()
                        .path("/moment/position/compare")
                        .param("positionIds", value)
                        .build();
                Router.getInstance().navigate(this, request);
                trackJobType(tabs, "comparison");
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void trackJobType(@NonNull List<ExamTypeTab> tabs, String connect) {
        // Reads the name by the selected tab's position, which matches the tabs list because the
        // pages were built from that same list.
        String name = tabs.get(binding.tabLayout.getSelectedTabPosition()).name;
        Tracker.create().put("job_type", name).put(connect, "true").withCommonParams().track("fb_myjob");
    }

    @SensorsDataInstrumented
    private void onDeleteClick(List<ExamTypeTab> tabs, View v) {
        deleteSelected(tabs);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void deleteSelected(@NonNull List<ExamTypeTab> tabs) {
        // Builds one of two requests. With select-all on, it sends the flag plus the excluded ids.
        // Otherwise it sends the explicit ids, and an empty selection returns without any request.
        Boolean selectAll = viewModel.getSelectAll().getValue();
        List<Long> value = viewModel.getSelectedIds().getValue();
        List<Long> exclude = viewModel.getExcludedIds().getValue();
        DeleteMyPositionRequest request = new DeleteMyPositionRequest();
        request.selectAll = selectAll;
        if (selectAll) {
            request.excludePositionIds = exclude;
        }else {
            if (value.size() == 0) {
                return;
            }
            request.positionId = value;
        }
        // Limits the delete to the exam type of the visible tab.
        request.examType = tabs.get(binding.tabLayout.getSelectedTabPosition()).id;
        TagApi.getInstance()
                .deleteMyPositions(request)
                .subscribe(new BaseRspObserver<Boolean>(this) {
                    @Override
                    public void onSuccess(@NonNull Boolean aBoolean) {
                        // On a true result, publishes the request so the page of that exam type
                        // updates, clears the selection and sets result code 101 for the caller.
                        if (aBoolean) {
                            viewModel.getDeleteRequest().setValue(request);
                            setSelectAllFor(MyPositionActivity.this, false);
                            setResult(101);
                        }
                    }
                });
    }

    private void updateDeleteButton(Boolean all) {
        // Colors delete from the select-all flag alone; updateCompareButton recolors it again when
        // the selected ids change.
        binding.deleteBtn.setFillColor(all ? deleteEnabledColor: deleteDisabledColor);
    }

    private void onSelectedPositionsChanged(List<Long> ids) {
        updateCompareButton(ids);
    }

    /**
     * In edit mode, any selected id enables the delete color. Otherwise the compare label shows
     * the count, e.g. two ids give "(2/3)", with the blue fill.
     */
    public final void updateCompareButton(List<Long> ids) {
        if (editMode) {
            if (ids.size() > 0) {
                binding.deleteBtn.setFillColor(deleteEnabledColor);
            }else {
                binding.deleteBtn.setFillColor(deleteDisabledColor);
            }
        }else {
            if (ids.size() > 0) {
                binding.compareBtn.setFillColor(getResources().getColor(R.color.fb_blue));
                binding.compareBtn.setText(String.format("开始对比(%d/3)", ids.size()));
            }else {
                binding.compareBtn.setText("开始对比");
                binding.compareBtn.setFillColor(0x4D3C7CFC);
            }
        }
    }

    // clear the selection when the current tab's list has been reloaded from its first page
    private void onTabReselected(List<ExamTypeTab> tabs, Integer id) {
        // Compares the reloaded exam type with the visible tab's id, so only a reload of the
        // current page clears the selection.
        int item = tabs.get(binding.tabLayout.getSelectedTabPosition()).id;
        if (id == item) {
            setSelectAll(false);
        }
    }

    /**
     * Creates one MyPositionFragment per exam type, by its id, and titles each tab with the type's
     * name.
     */
    public class ExamTypeAdapter extends TabFragmentAdapter {
        public List<ExamTypeTab> examTypes;

        public ExamTypeAdapter(FragmentManager fm, List<ExamTypeTab> examTypes) {
            super(fm);
            this.examTypes = examTypes;
        }

        @Override
        public int getCount() {
            return examTypes.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return MyPositionFragment.newInstance(examTypes.get(position).id);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return examTypes.get(position).name;
        }
    }
}
