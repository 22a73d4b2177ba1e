/*
 * Shows three filter labels (region, province, exam status) for a list of tag groups; the type of
 * each group's first tag (1, 2 or 6) picks its label. loadedTags holds the server's last confirmed
 * groups, and selectedTags is a deep-copied working set that clicks edit. A region click opens a
 * selection page and saves its result. Province and status clicks fetch that type's options
 * (cached per type), mark the saved ones and open a ZhaokaoFilterDialog whose confirm edits and
 * saves selectedTags. After each save, labels are redrawn from selectedTags or loadedTags
 * depending on success.
 */
package com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.databinding.MomentZhaokaoFilterBannerBinding;
import com.vallenix.android.moment.home.feed.viewholder.ZhaokaoView;
import com.vallenix.android.moment.home.zhaokao.region.TagSelectResult;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import android.util.Pair;

import unnamed.Tracker;
import unnamed.StatisticsLogger;
import unnamed.CollectionUtils;
import unnamed.ArrayJoiner;
import unnamed.ValueCallback2;
import unnamed.ObjectCopyUtils;
import unnamed.StringUtils;
import unnamed.TagApi;
import unnamed.JsonUtils;
import unnamed.RouteRequest;

/**
 * 招考过滤器
 */
public class ZhaokaoFilterBannerView extends FbLinearLayout {
    public MomentZhaokaoFilterBannerBinding binding;
    /**
     * The last groups the server confirmed, either fetched or successfully saved. Dialog dismissal
     * and failed saves redraw labels from it, and province or status clicks restart editing from a
     * copy of it.
     */
    public List<List<ArticleTag>> loadedTags = new ArrayList<>();

    // 标签缓存
    public Map<Integer, List<ArticleTag>> tagCache = new HashMap<>();
    /**
     * Set by setup. It launches the region page, supplies the dialog manager and is passed to the
     * API observers, so clicks and saves need setup to have run first.
     */
    public FbActivity activity;

    /**
     * Receives the tag groups after the initial load and after each save response. onTagsLoaded
     * forwards to onTagsSaved unless it is overridden, so an implementer of onTagsSaved alone gets
     * both events.
     */
    public interface FilterCallback {
        void onTagsSaved(List<List<ArticleTag>> tags);

        default void onTagsLoaded(List<List<ArticleTag>> tags) {
            onTagsSaved(tags);
        }
    }

    public FilterCallback callback;
    /**
     * When true, loadFilterGroups answers from loadedTags without a request. It is set by the
     * first successful fetch or by the setup overload that takes initial tags.
     */
    public boolean filtersLoaded;

    // 当前选择的标签
    public List<List<ArticleTag>> selectedTags = new ArrayList<>();
    /**
     * The category sent with the filter fetch and save requests. fetchTagsThen and saveFilters
     * read this field, not a parameter.
     */
    public int categoryId;

    public ZhaokaoFilterBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhaokaoFilterBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        binding = MomentZhaokaoFilterBannerBinding.inflate(inflater, this, true);
    }

    public ZhaokaoFilterBannerView(Context context) {
        super(context);
    }

    /**
     * Sets up the filter banner with the given activity, category, and callback.
     *
     * @param activity   the FbActivity instance
     * @param categoryId the category ID for filter tags
     * @param callback   the callback for filter events
     */
    public void setup(FbActivity activity, int categoryId, FilterCallback callback) {
        this.activity = activity;
        this.categoryId = categoryId;
        this.callback = callback;
        // Labels and selectedTags are filled only when the groups arrive, at once if filtersLoaded
        // is already true. Click listeners are bound right away, and a province or status click
        // made before then starts its own fetch, because loadFilterGroups checks filtersLoaded on
        // every call.
        loadFilterGroups(categoryId, tags -> applyLoadedTags(callback, tags));
        bindClickListeners(activity, categoryId);
    }

    /**
     * Copies before storing, so edits to selectedTags never change the loaded groups, which are
     * the same objects handed to the callback.
     */
    private void applyLoadedTags(FilterCallback callback, List<List<ArticleTag>> tags) {
        this.selectedTags = copyTags(tags);
        refreshFilterLabels(tags, -1);
        if (callback != null) {
            callback.onTagsLoaded(tags);
        }
    }

    /**
     * Makes no request. initialTags becomes loadedTags as the same list object, not a copy, and
     * filtersLoaded is set so later loadFilterGroups calls return that list.
     */
    public void setup(FbActivity activity, List<List<ArticleTag>> initialTags, int categoryId, FilterCallback callback) {
        this.activity = activity;
        this.categoryId = categoryId;
        this.callback = callback;
        this.loadedTags = initialTags;
        this.filtersLoaded = true;
        this.selectedTags = copyTags(initialTags);
        refreshFilterLabels(initialTags, -1);
        bindClickListeners(activity, categoryId);
    }

    /**
     * The lambdas capture the activity and categoryId passed in, so each setup call rebinds all
     * three labels with its own values.
     */
    public final void bindClickListeners(FbActivity activity, int categoryId) {
        binding.regionLabel.setOnClickListener(v -> onRegionClick(activity, v));
        binding.provinceLabel.setOnClickListener(v -> onProvinceClick(categoryId, v));
        binding.statusLabel.setOnClickListener(v -> onExamTypeClick(categoryId, v));
    }

    public void setStatusVisible(boolean visible) {
        binding.statusLabel.setVisibility(visible ? VISIBLE : GONE);
    }


    /**
     * Save callback for region edits. On success the working set matches the server. On failure
     * the labels fall back to loadedTags, but selectedTags keeps the unsaved edit until the next
     * province or status click copies loadedTags back.
     */
    private void refreshAfterSave(Boolean success) {
        if (success) {
            refreshFilterLabels(selectedTags, -1);
        } else {
            refreshFilterLabels(loadedTags, -1);
        }
    }

    /**
     * 标签过滤显示
     *
     * @param tags 所有的标签
     * @param type 需要特殊默认显示的type
     */
    public void refreshFilterLabels(final List<List<ArticleTag>> tags, int type) {
        // The region label's text lists the picked regions, and its color only reflects whether
        // any type-1 group exists; the type argument does not affect it.
        final List<List<ArticleTag>> regionTags = filterByType(tags, 1);
        binding.regionLabel.setText(buildLabelText(regionTags));
        // 地址
        if (!CollectionUtils.isEmpty(regionTags)) {
            binding.regionLabel.setTextColor(getResources().getColor(R.color.fbui_color_area_selected));
        } else {
            binding.regionLabel.setTextColor(getResources().getColor(R.color.fbui_color_area));
        }

        final List<List<ArticleTag>> provinceTags = filterByType(tags, 2);
        // type marks the label whose dialog is open: 1 highlights and selects the province label,
        // and 2 does so for the status label, even when nothing of that kind is chosen. With -1
        // both depend only on tags. Example: tags holding one type-6 group with type 1 make
        // province bold and selected, and status bold but not selected.
        boolean provinceHighlighted = !CollectionUtils.isEmpty(provinceTags) || type == 1;
        styleLabel(binding.provinceLabel, provinceHighlighted, type == 1);

        final List<List<ArticleTag>> examTypeTags = filterByType(tags, 6);
        boolean examHighlighted = !CollectionUtils.isEmpty(examTypeTags) || type == 2;
        styleLabel(binding.statusLabel, examHighlighted, type == 2);
    }

    /**
     * 标签样式设置
     */
    public final void styleLabel(TextView label, boolean highlighted, boolean selected) {
        if (highlighted) {
            label.setTextColor(getResources().getColor(R.color.fbui_color_tab_indicator_typ2));
            label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            label.setTextColor(getResources().getColor(R.color.fbui_color_area));
            label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The selected state is set apart from color, so a label can be bold because it has tags
        // without looking selected while its dialog is closed.
        label.setSelected(selected);
    }

    /**
     * 展示筛选弹框
     */
    public final void showFilterDialog(final int type, final List<ArticleTag> tags,
                                  final boolean selected) {
        // Whenever the dialog's onDismiss runs, labels are redrawn from loadedTags with no forced
        // selection. This drops the open-dialog highlight and hides any picks that were not saved.
        BaseDialog.DialogParams params = new BaseDialog.DialogParams() {
            @Override
            public void onDismiss() {
                refreshFilterLabels(loadedTags, -1);
            }
        };
        new ZhaokaoFilterDialog(this, activity,
                                activity.getDialogManager(), params, R.style.ZhaokaoFilterDialog, type, tags, selected).show();
        // Converts the dialog's tag type to the flag refreshFilterLabels expects. Dialog type 2
        // (province) becomes 1, and any other type (here 6, exam status) becomes 2.
        refreshFilterLabels(loadedTags, type == 2 ? 1 : 2);
    }

    /**
     * 地址
     */
    private void onRegionClick(FbActivity activity, View view) {
        ((BaseActivity) activity).getResultLauncher().launch(getContext(), new RouteRequest.Builder().uri("/moment/region/select")
                                      .param("originalRegions", filterByType(selectedTags,1))
                                      .build(), result -> onRegionSelected(result));

        // The region page receives only the type-1 groups of selectedTags as its starting
        // selection, and its result arrives later in onRegionSelected. This event and tracker run
        // on every click, whether or not a region is picked.
        StatisticsLogger.logEvent(30070005L);
        Tracker.create().track(this, "recruit.district");

    }

    private void onExamTypeClick(final int categoryId, View view) {
        // Exam-status options use tag type 6, and province options below use type 2.
        loadAndShowFilter(categoryId, 6);
    }

    private void onProvinceClick(final int categoryId, View view) {
        loadAndShowFilter(categoryId, 2);
    }

    /**
     * 加载特定类型的
     */
    public final void loadAndShowFilter(final int categoryId, final int type) {
        // A two-step asynchronous chain. First come the saved groups (from loadedTags or the
        // server), then this type's options (from tagCache or the server), and then onTagsFetched
        // runs.
        fetchTagsThen(type, tagPair -> onTagsFetched(type, tagPair));
    }

    private void onTagsFetched(int type, Pair<List<ArticleTag>, List<List<ArticleTag>>> pair) {
        List<ArticleTag> tags = pair.first;
        // Editing restarts from the last confirmed groups, which discards any picks left unsaved
        // by a failed region save.
        selectedTags = copyTags(pair.second);
        // Cached option tags are reused on every open, and markSelectedById only sets flags to
        // true. So every flag is first reset to the exclusive-only default before the saved ones
        // are marked again.
        resetExclusiveSelection(tags);
        boolean selected = markSelectedById(tags, selectedTags);
        showFilterDialog(type, tags, selected);
    }

    public final void fetchTagsThen(int type, ValueCallback2<Pair<List<ArticleTag>, List<List<ArticleTag>>>> callback) {
        loadFilterGroups(categoryId, list -> fetchTagsByType(type, callback, list));
    }

    /**
     * pair.first is the option list for type, and pair.second is the saved groups. A cache hit
     * calls back synchronously. A miss requests getTags(0L, type) and stores a null response as an
     * empty list so it is not fetched again; this class only adds cache entries and never removes
     * them.
     */
    private void fetchTagsByType(int type, ValueCallback2<Pair<List<ArticleTag>, List<List<ArticleTag>>>> callback, List<List<ArticleTag>> list) {
        if (tagCache.containsKey(type)) {
            callback.accept(new Pair<>(tagCache.get(type), list));
        } else {
            TagApi.getInstance().getTags(0L, type).subscribe(new ApiObserverNew<BaseRsp<List<ArticleTag>>>() {
                @Override
                public void onSuccess(BaseRsp<List<ArticleTag>> rsp) {
                    List<ArticleTag> tags = rsp.getData();
                    if (tags == null) {
                        tags = new ArrayList<>();
                    }

                    tagCache.put(type, tags);
                    callback.accept(new Pair<>(tags, list));
                }
            });
        }
    }

    /**
     * Marks every option whose id equals the id of the first tag of any group in filterTags, of
     * any type, and returns whether at least one matched. Example: groups [[id 5],[id 9]] with
     * options 5 and 7 select option 5 and return true, so the dialog's all item starts unselected.
     */
    public final boolean markSelectedById(List<ArticleTag> tags, final List<List<ArticleTag>> filterTags) {
        final boolean[] selected = new boolean[]{false};
        for (ArticleTag tag : tags) {

            for (List<ArticleTag> filterTag : filterTags) {
                ArticleTag selectTag = filterTag.get(0);
                if (tag.getId() == selectTag.getId()) {
                    tag.setSelected(true);
                    selected[0] = true;
                }
            }
        }
        return selected[0];
    }

    /**
     * Exclusive options become selected and all others are cleared, which is the default state
     * when no saved id matches.
     */
    public final void resetExclusiveSelection(List<ArticleTag> tags) {
        for (ArticleTag tag : tags) {
            tag.setSelected(tag.isExclusive());
        }
    }

    /**
     * When already loaded, it answers synchronously with the loadedTags object itself. Otherwise
     * the response data, or an empty list when it is null, becomes loadedTags and sets
     * filtersLoaded so later calls skip the network. Only the success path is handled here.
     */
    public void loadFilterGroups(int categoryId, ValueCallback2<List<List<ArticleTag>>> callback) {
        if (filtersLoaded) {
            callback.accept(loadedTags);
        } else {
            TagApi.getInstance().getFilterTags(categoryId)
                .subscribe(new ApiObserverNew<BaseRsp<List<List<ArticleTag>>>>(activity) {
                    @Override
                    public void onSuccess(BaseRsp<List<List<ArticleTag>>> rsp) {
                        List<List<ArticleTag>> data = rsp.getData();
                        if (data == null) {
                            data = new ArrayList<>();
                        }

                        loadedTags = data;
                        filtersLoaded = true;
                        List<List<ArticleTag>> tags = loadedTags;
                        callback.accept(tags);
                    }
                });
        }
    }

    /**
     * 更新地区
     */
    private void onRegionSelected(ActivityResult result) {
        // Only an OK result is read. The selection page returns its picks as a JSON string under
        // the TagSelectResult class name, which is decoded back into tag groups.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String dataStr = data.getStringExtra(TagSelectResult.class.getName());
            TagSelectResult tagSelectResult = JsonUtils.fromJson(dataStr, TagSelectResult.class);
            onTagsConfirmed(tagSelectResult.data);
        }
    }

    /**
     * The type-1 (region) groups in selectedTags are replaced by the given ones, and then the
     * whole working set is saved.
     */
    public void onTagsConfirmed(List<List<ArticleTag>> tags) {
        replaceTagsByType(tags, 1);
        saveFilters(this::refreshAfterSave);
    }

    /**
     * Sends all of selectedTags as JSON for categoryId, not only the changed type.
     * callback.onTagsSaved runs on any success response before the result is checked, so it also
     * runs when the server answers false. resultCallback gets true only for a literal TRUE, so
     * null data counts as false.
     */
    public void saveFilters(ValueCallback2<Boolean> resultCallback) {
        String catgories = JsonUtils.toJson(selectedTags);
        TagApi.getInstance().saveFilterTags(categoryId, catgories).subscribe(new ApiObserverNew<BaseRsp<Boolean>>(activity) {
            @Override
            public void onSuccess(BaseRsp<Boolean> rsp) {
                if (callback != null) {
                    callback.onTagsSaved(selectedTags);
                }
                if (resultCallback != null) {
                    resultCallback.accept(Boolean.TRUE.equals(rsp.getData()));
                }
                boolean succ = Boolean.TRUE.equals(rsp.getData());
                if (succ) {
                    // loadedTags is updated after resultCallback has run, so a callback reading
                    // loadedTags still sees the previous groups. Storing a copy keeps later edits
                    // to selectedTags out of it.
                    loadedTags = copyTags(selectedTags);
                } else {
                    ToastUtils.showShort("保存筛选条件失败");
                }
            }
        });
    }

    /**
     * Removes through the iterator so the list can shrink during the walk without a
     * ConcurrentModificationException. Empty groups have no type and are kept.
     */
    public final void removeTagsByType(List<List<ArticleTag>> regionTags, int typeNum) {
        Iterator<List<ArticleTag>> iterator = regionTags.iterator();
        while (iterator.hasNext()) {
            List<ArticleTag> next = iterator.next();
            if (next.size() > 0 && next.get(0).getType() == typeNum) {
                iterator.remove();
            }
        }
    }

    /**
     * Always edits selectedTags, and new groups are appended at the end. A null or empty list just
     * clears that type. Example: [[region A],[province P]] with [[region B]] and type 1 gives
     * [[province P],[region B]].
     */
    public final void replaceTagsByType(List<List<ArticleTag>> tags, int typeNum) {
        removeTagsByType(selectedTags, typeNum);
        if (!CollectionUtils.isEmpty(tags)) {
            selectedTags.addAll(tags);
        }
    }

    /**
     * 构建选择的地区标签
     */
    public final List<ArticleTag> buildTagListWithAllItem(int type, List<ArticleTag> regionTags, boolean selected) {
        // Builds a new list so the cached option list keeps its size. The all item goes first, is
        // exclusive and is selected only when no option matched a saved group.
        List<ArticleTag> tags = new ArrayList<>();
        tags.addAll(regionTags);
        ArticleTag allRegion = new ArticleTag();
        allRegion.setName("全部");
        allRegion.setExclusive(true);
        allRegion.setType(type);
        allRegion.setSelected(!selected);
        tags.add(0, allRegion);
        return tags;
    }

    /**
     * Uses the last tag of each group as its display name and joins the names with the separator;
     * for example [[A,B],[C]] gives B、C. Empty groups and blank names are skipped, and if nothing
     * is left the placeholder text is returned.
     */
    public final String buildLabelText(final List<List<ArticleTag>> regionTags) {
        String selectAll = "添加报考省份";
        if (CollectionUtils.isEmpty(regionTags)) {
            return selectAll;
        }
        List<String> regions = new ArrayList<>();
        for (List<ArticleTag> list : regionTags) {
            if (CollectionUtils.isEmpty(list)) {
                continue;
            }
            ArticleTag regionTag = list.get(list.size() - 1);
            if (regionTag != null && !ArrayJoiner.isEmpty(regionTag.getName())) {
                regions.add(regionTag.getName());
            }
        }
        String text = ArrayJoiner.join(regions, "、");
        if (ArrayJoiner.isEmpty(text)) {
            text = selectAll;
        }
        return text;
    }

    /**
     * 深拷贝防止tag直接使用
     */
    public final List<List<ArticleTag>> copyTags(final List<List<ArticleTag>> tags) {
        // tags and every group in it must be non-null. Both the outer and inner lists are new, and
        // each tag is copied with ObjectCopyUtils, so the copy shares no ArticleTag objects with
        // the source.
        final List<List<ArticleTag>> newTags = new ArrayList<>();
        for (List<ArticleTag> tag : tags) {
            List<ArticleTag> list = new ArrayList<>();
            for (ArticleTag articleTag : tag) {
                list.add(ObjectCopyUtils.copy(articleTag, ArticleTag.class));
            }
            newTags.add(list);
        }
        return newTags;
    }

    /**
     * Collects the name of the first tag in each province (type 2) group.
     */
    public static List<String> getProvinceNames(List<List<ArticleTag>> tags) {
        List<String> provinceName = new ArrayList<>();
        if (StringUtils.isEmpty(tags)) {
            return provinceName;
        }
        for (List<ArticleTag> tag : filterByType(tags, 2)) {
            provinceName.add(tag.get(0).getName());
        }
        return provinceName;
    }

    /**
     * Collects the name of the last tag in each region (type 1) group, skipping null tags and
     * blank names. Unlike buildLabelText, it gives no placeholder when nothing remains.
     */
    public static List<String> getLastTagNames(List<List<ArticleTag>> tags) {
        List<String> cityNames = new ArrayList<>();
        if (StringUtils.isEmpty(tags)) {
            return cityNames;
        }
        for (List<ArticleTag> tag : filterByType(tags, 1)) {
            ArticleTag lastTag = tag.get(tag.size() - 1);
            if (lastTag != null && !ArrayJoiner.isEmpty(lastTag.getName())) {
                cityNames.add(lastTag.getName());
            }
        }
        return cityNames;
    }


    /**
     * Passes the id of the first tag of the first exam-status (type 6) group to
     * ZhaokaoView.getTagKey. It returns an empty string when there is no such group or the group
     * is empty.
     */
    public static String getFirstTagKey(List<List<ArticleTag>> tags) {
        String levelId = "";
        if (StringUtils.isEmpty(tags)) {
            return levelId;
        }
        List<List<ArticleTag>> level = filterByType(tags, 6);
        if (CollectionUtils.isEmpty(level) || CollectionUtils.isEmpty(level.get(0))) {
            return levelId;
        }
        return ZhaokaoView.getTagKey((int) level.get(0).get(0).getId());
    }


    /**
     * Returns a new outer list that holds the same inner group objects, so changing a returned
     * group also changes tags. Empty groups never match, and the result is never null.
     */
    public static List<List<ArticleTag>> filterByType(List<List<ArticleTag>> tags, int typeNum) {
        List<List<ArticleTag>> filter = new ArrayList<>();
        for (List<ArticleTag> list : tags) {
            if (list.size() > 0 && list.get(0).getType() == typeNum) {
                filter.add(list);
            }
        }
        return filter;
    }
}
