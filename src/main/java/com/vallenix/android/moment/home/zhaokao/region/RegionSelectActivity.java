/*
 * Lets the user build a list of chosen regions, each a tag group of either one province or a
 * province followed by one of its cities, starting from the groups passed in and returning them as
 * JSON when the title bar's right button is clicked. The view model's LiveData of groups holds the
 * selection: its observer redraws the chips of chosen regions and then re-marks the province and
 * city pages from it. Provinces load first with parent id 0; picking a province runs loadCities,
 * and tapping a city runs toggleProvince, which adds or removes a group. Adds are refused once
 * five groups are held.
 */
package com.vallenix.android.moment.home.zhaokao.region;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.moment.R;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.ui.FbFlowLayout;
import com.vallenix.android.ui.selectable.SelectableGroup;
import com.vallenix.android.ui.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.ArticleTagViewModel;
import unnamed.CollectionUtils;
import unnamed.JsonUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import unnamed.PinyinUtils;
import io.reactivex.schedulers.Schedulers;
import unnamed.StatisticsLogger;
import unnamed.StringUtils;
import androidx.viewpager.widget.PagerAdapter;

@Route({"/moment/region/select"})
public class RegionSelectActivity extends BaseActivity {
    // Holds the selected groups; created in initViewModel, the first step of onCreate, before
    // anything reads it.
    public ArticleTagViewModel viewModel;

    @BindView(R.id.region_tips)
    public TextView regionTipsView;

    @BindView(R.id.selected_region_count)
    public TextView selectedRegionCountView;

    @BindView(R.id.flow_layout)
    public FbFlowLayout flowLayout;

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;

    @BindView(R.id.view_pager)
    public FbViewPager viewPager;

    // The groups already chosen when the screen opens; they seed the view model in initViewModel.
    @RequestParam
    public List<List<ArticleTag>> originalRegions;

    // Province tags from the top-level load, set in onCreate; null until that load succeeds.
    public List<ArticleTag> provinces;
    // City tags of selectedProvince, replaced by each loadCities that returns a non-empty list.
    public List<ArticleTag> cities;

    // Pages shown by the pager in order: the province page at index 0 and, once a province with
    // cities is opened, the city page at index 1, which is added only once.
    public List<RegionSelectableGroup> groups = new ArrayList<>();
    public RegionSelectableGroup provinceGroup;
    public RegionSelectableGroup cityGroup;

    // The province whose cities are on the city page; toggleProvince and updateCitySelection build
    // and match groups against it.
    public ArticleTag selectedProvince;
    public GroupPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.moment_zhaokao_region_select_activity;
    }

    // The page reports taps to the listener set here; RegionSelectableGroup passes it on only when
    // bindTags runs.
    public final RegionSelectableGroup createGroup(SelectableGroup.SelectListener<ArticleTag> listener) {
        RegionSelectableGroup selectableGroup = new RegionSelectableGroup(getActivity());
        selectableGroup.setListener(listener);

        return selectableGroup;

    }

    // Province taps go to loadCities and city taps to toggleProvince; both pages exist only after
    // the province list arrives, which is why refreshSelectionState skips them while they are
    // null.
    public final void createGroups() {
        provinceGroup = createGroup(this::loadCities);
        cityGroup = createGroup(this::toggleProvince);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        initTitleBar();

        // Parent id 0 asks for the top-level list, so prepareRegions adds no 'all' option to it.
        // An empty result or an error closes the screen after a toast.
        fetchRegions(0L, new ApiObserver<List<ArticleTag>>() {
            @Override
            public void onSuccess(List<ArticleTag> tags) {
                if (CollectionUtils.isEmpty(tags)) {
                    ToastUtils.showShort("加载失败");
                    finish();
                    return;
                }
                createGroups();

                provinces = tags;
                groups.add(provinceGroup);

                pagerAdapter.setGroups(groups);
                viewPager.setCurrentItem(0);

                refreshSelectionState();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShort("加载失败");
                finish();
            }
        });
    }

    // Compares only what getInitial returns for each name, so two names with the same initial
    // compare equal.
    public static int compareByPinyin(ArticleTag o1, ArticleTag o2) {
        return PinyinUtils.getInitial(o1.getName()).compareTo(PinyinUtils.getInitial(o2.getName()));
    }


    // An empty list passes through unchanged so the callers' empty checks decide what to do. The
    // list is changed in place, so it must be mutable.
    public static Observable<List<ArticleTag>> prepareRegions(long parentId, List<ArticleTag> list) throws Exception {
        if (CollectionUtils.isEmpty(list)) {
            return Observable.just(list);
        }

        // 城市列表多于一项时，在最前面加上“全部”选项
        if (parentId > 0 && list.size() > 1) {
            ArticleTag all = new ArticleTag();
            all.setName("全部");

            list.add(0, all);
        }

        //sort
        Collections.sort(list, (o1, o2) -> compareByPinyin(o1, o2));

        return Observable.just(list);
    }

    // The listener gets the prepared list in onSuccess, or onError if the load or the preparation
    // throws.
    public final void fetchRegions(long parentId, ApiObserver<List<ArticleTag>> listener) {
        // Loading runs on the io scheduler. Because observeOn comes before flatMap, prepareRegions and
        // the listener run on the main thread.
        viewModel.loadTags(parentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(list -> prepareRegions(parentId, list))
                .subscribe(listener);
    }

    /**
     * 更新省份组选中状态
     */
    public final void updateProvinceSelection(List<ArticleTag> tags) {
        if (CollectionUtils.isEmpty(tags)) {
            return;
        }

        // A province counts as chosen when it heads any group, with or without a city. Example:
        // groups [[P1], [P2, C5]] mark P1 and P2 and unmark every other province.
        List<Long> checkPorivinces = new ArrayList<>();

        for (List<ArticleTag> group : viewModel.getTagGroups().getValue()) {
            checkPorivinces.add(group.get(0).getId());
        }

        for (ArticleTag tag : tags) {
            tag.setSelected(checkPorivinces.contains(tag.getId()));
        }
    }

    /**
     * 更新城市组选中状态
     */
    public final void updateCitySelection(List<ArticleTag> tags) {
        // selectedProvince is non-null whenever tags is non-empty, since loadCities sets it
        // together with cities.
        if (CollectionUtils.isEmpty(tags)) {
            return;
        }

        // allSelected is set when selectedProvince is held on its own, and the second tag of each
        // longer group headed by it is collected. Example: with selectedProvince P2 and groups
        // [[P2, C5], [P3], [P2, C7]], C5 and C7 are marked and the 'all' option is not.
        boolean allSelected = false;
        List<Long> selectedCitiess = new ArrayList<>();
        for (List<ArticleTag> group : viewModel.getTagGroups().getValue()) {
            if (group.get(0).getId() == selectedProvince.getId()) {
                if (group.size() == 1) { //选中省份，并且未带城市
                    allSelected = true;
                } else { //选中省份， 并且带城市
                    selectedCitiess.add(group.get(1).getId());
                }
            }
        }

        for (ArticleTag tag : tags) {
            // The 'all' option is recognised by its name, since prepareRegions creates it with
            // only a name set.
            if (isAllOption(tag)) {
                tag.setSelected(allSelected);
            } else {
                tag.setSelected(selectedCitiess.contains(tag.getId()));
            }
        }
    }

    // Needs a non-null tag named exactly '全部'; null gives false.
    public final boolean isAllOption(ArticleTag tag) {
        return tag != null && StringUtils.isEqual(tag.getName(), "全部");
    }

    /**
     * 切换当前省份下某个城市（或“全部”）的选择状态
     */
    private void toggleProvince(ArticleTag province, List<ArticleTag> selectedTags) {
        // province is a tag from the city page here, possibly the 'all' option. At the cap,
        // refreshSelectionState re-marks the page from the view model, which lacks the group, so
        // the mark the tap just set is cleared.
        if (province.isSelected()) {
            if (viewModel.getTagGroupCount() >= 5) {
                ToastUtils.showShort("最多添加5个地区");
                refreshSelectionState();
            } else if (isAllOption(province)) {
                // 'All' stands for the whole province and is stored as a one-tag group.
                List<ArticleTag> region = new ArrayList<>();
                region.add(selectedProvince);
                viewModel.addTagGroup(region);
            } else {
                List<ArticleTag> region = new ArrayList<>();
                region.add(selectedProvince);
                region.add(province);
                viewModel.addTagGroup(region);
            }

        } else {
            // The group to remove has the same shape as the one added, so isSameRegion can match
            // it: [province] for 'all', [province, city] otherwise.
            List<ArticleTag> region = new ArrayList<>();
            region.add(selectedProvince);
            if (!isAllOption(province)) {
                region.add(province);
            }

            removeRegionsFromSelection(region);
        }
    }

    /**
     * 加载城市列表
     */
    private void loadCities(ArticleTag province, List<ArticleTag> selectedTags) {
        // province is a tag from the province page. Each call loads its cities first; when there
        // are none, province.isSelected() tells a select from a deselect.
        fetchRegions(province.getId(), new ApiObserver<List<ArticleTag>>() {
            @Override
            public void onSuccess(List<ArticleTag> tags) {
                // With no cities the province itself is the region, added or removed as a one-tag
                // group under the same five-group cap.
                if (CollectionUtils.isEmpty(tags)) { //该省份下无城市
                    if (province.isSelected()) {
                        if (viewModel.getTagGroupCount() >= 5) {
                            ToastUtils.showShort("最多添加5个地区");
                        } else {
                            List<ArticleTag> region = new ArrayList<>();
                            region.add(province);
                            viewModel.addTagGroup(region);
                        }

                    } else {
                        List<ArticleTag> region = new ArrayList<>();
                        region.add(province);
                        removeRegionsFromSelection(region);
                    }

                } else {
                    // With cities, the tap only opens the city page; no group changes until a city
                    // is picked.
                    selectedProvince = province;
                    cities = tags;
                    cityGroup.bindTags("选择城市", cities, true);
                    // The city page is added once; later provinces reuse it with new tags.
                    if (!groups.contains(cityGroup)) {
                        groups.add(cityGroup);
                    }

                    pagerAdapter.setGroups(groups);
                    viewPager.setCurrentItem(1);
                }

                // Runs in both branches; in the capped case it also clears the province mark the
                // tap set, since the view model never got the group.
                refreshSelectionState();
            }
        });
    }


    public class GroupPagerAdapter extends PagerAdapter {
        /**
         * Shadows the activity's groups field inside this class; it is a separate list, so the
         * pager sees changes only through setGroups.
         */
        public List<RegionSelectableGroup> groups = new ArrayList<>();

        public void setGroups(List<RegionSelectableGroup> groups) {
            this.groups.clear();
            this.groups.addAll(groups);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return CollectionUtils.isEmpty(groups) ? 0 : groups.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is the page view itself, as returned by instantiateItem.
            return view == o;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RegionSelectableGroup group = CollectionUtils.isEmpty(groups) ? null : groups.get(position);
            container.addView(group);

            return group;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Page 0 takes the name of the province whose cities are loaded, once there is one;
            // every other page is titled '请选择'.
            if (position == 0) {
                return selectedProvince != null ? selectedProvince.getName() : "请选择";
            }
            return "请选择";
        }

    }

    // Marks tags from the view model's groups, then rebinds each page and resets the pager, so it
    // must run after initTitleBar has created pagerAdapter.
    public final void refreshSelectionState() {
        if (provinceGroup != null) {
            updateProvinceSelection(provinces);
            provinceGroup.bindTags("选择省份/地区", provinces, true);
        }

        if (cityGroup != null) {
            updateCitySelection(cities);
            cityGroup.bindTags("选择城市", cities, true);
        }

        pagerAdapter.setGroups(groups);
    }

    // Order matters and tags are compared with ArticleTag.equals; an empty group never matches.
    // Example: [P2, C5] against [P2] fails on size, while [P2, C5] against [P2, C5] matches.
    public final boolean isSameRegion(List<ArticleTag> group1, List<ArticleTag> group2) {
        if (CollectionUtils.isEmpty(group1) || CollectionUtils.isEmpty(group2)) {
            return false;
        }

        if (group1.size() != group2.size()) {
            return false;
        }

        for (int i = 0; i < group1.size(); i++) {
            if (!group1.get(i).equals(group2.get(i))) {
                return false;
            }
        }

        return true;
    }

    private void applySelectedTags(List<ArticleTag> tags) {
        // Handler for a chip's delete icon: the chip's whole group goes to the view model.
        viewModel.removeTagGroup(tags);
    }

    /**
     * 删除已经选择的地区组
     */
    public final void removeRegionsFromSelection(List<ArticleTag> removedGroup) {
        // Drops every group equal to removedGroup, duplicates included, and posts the new list;
        // postValue delivers it to the observer on the main thread later, not within this call.
        List<List<ArticleTag>> currentGroups = viewModel.getTagGroups().getValue();
        List<List<ArticleTag>> newGroups = new ArrayList();

        for (List<ArticleTag> group : currentGroups) {
            if (isSameRegion(group, removedGroup)) {
                continue;
            }

            newGroups.add(group);
        }

        viewModel.getTagGroups().postValue(newGroups);
    }

    public final View createSelectedView(List<ArticleTag> regions) {
        RegionSelectedView view = new RegionSelectedView(getActivity());
        view.bind(regions, tags -> applySelectedTags(tags));

        return view;
    }

    private void showSelectedRegions(List<List<ArticleTag>> groups) {
        // Example: three groups give '已选择地区（3/5）'.
        selectedRegionCountView.setText(String.format(Locale.getDefault(),
                "已选择地区（%d/5）", groups.size()));

        // Chips are rebuilt from scratch on every change; with no groups the tip view takes the
        // flow layout's place.
        flowLayout.removeAllViews();
        if (CollectionUtils.isEmpty(groups)) {
            flowLayout.setVisibility(View.GONE);
            regionTipsView.setVisibility(View.VISIBLE);
        } else {
            flowLayout.setVisibility(View.VISIBLE);
            regionTipsView.setVisibility(View.GONE);
            for (List<ArticleTag> group : groups) {
                View view = createSelectedView(group);
                flowLayout.addView(view);
            }
        }

        // Keeps the page marks in line with the chips after every change of the groups.
        refreshSelectionState();
    }

    public final void initViewModel() {
        viewModel = new ArticleTagViewModel();
        // LiveData delivers to this observer only once the activity is started, so the first
        // showSelectedRegions runs after initTitleBar has set pagerAdapter.
        viewModel.getTagGroups().observe(this, groups -> showSelectedRegions(groups));
        // Seeds the selection with the groups passed in; later changes go through this same
        // LiveData.
        viewModel.getTagGroups().setValue(originalRegions);
    }

    public final void initTitleBar() {
        titleBar.setListener(new TitleBar.Listener() {
            @Override
            public void onRightClick() {
                TitleBar.Listener.super.onRightClick();

                Intent intent = new Intent();
                // The result carries the view model's current groups, serialised to JSON under the
                // TagSelectResult class name as the extra key.
                TagSelectResult result = new TagSelectResult(viewModel.getTagGroups().getValue());

                intent.putExtra(TagSelectResult.class.getName(), JsonUtils.toJson(result));
                setResult(Activity.RESULT_OK, intent);

                finish();
                StatisticsLogger.logEvent(30070006L);
            }
        });

        // The adapter starts empty; onCreate fills it when the province list arrives.
        pagerAdapter = new GroupPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
