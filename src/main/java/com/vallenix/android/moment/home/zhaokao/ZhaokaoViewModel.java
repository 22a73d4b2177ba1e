package com.vallenix.android.moment.home.zhaokao;

import androidx.annotation.NonNull;

import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ObservableValue;
import unnamed.PagingCallback;
import unnamed.PagingViewModel;
import unnamed.TagApi;

/**
 * The zhaokao tab's list: a header, the filter row, then the notices that the chosen tags match,
 * a page at a time. After each first page the tip tells how many notices came, and the
 * notification flag asks for the tab's red dot again.
 */
public class ZhaokaoViewModel extends PagingViewModel<BaseData, Integer> {

    /** The list's first row: resume, hot exams and counselor banners. */
    public static class ZhaokaoHeader extends BaseData {
    }

    /** The list's second row: the filter tags. */
    public static class ZhaokaoHeaderFilter extends BaseData {
    }

    public final String pageId;
    public ObservableValue<String> tipData = new ObservableValue<>();
    public ObservableValue<Boolean> notificationData = new ObservableValue<>();
    public List<List<ArticleTag>> tagGroups = new ArrayList<>();

    public ZhaokaoViewModel(String pageId) {
        super(15);
        this.pageId = pageId;
    }

    public void requestMoreData() {
        loadNextPage();
    }

    public void updateTagGroups(List<List<ArticleTag>> tagGroups) {
        this.tagGroups = tagGroups;
    }

    /** Loads again from the first page with the tag groups set last. */
    public void refreshTags() {
        refresh();
    }

    @Override
    public Integer getInitialKey() {
        return 0;
    }

    @Override
    public Integer getNextKey(Integer key, List<BaseData> data) {
        return key + 1;
    }

    @Override
    public void loadData(Integer page, int count, PagingCallback<BaseData> callback) {
        TagApi.getInstance().listZhaokaoArticles(selectedTagIds(), page * count, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<List<RecommendInfo>>() {
                    @Override
                    public void onSuccess(@NonNull List<RecommendInfo> notices) {
                        List<BaseData> items = new ArrayList<>();
                        if (page == 0) {
                            items.add(new ZhaokaoHeader());
                            items.add(new ZhaokaoHeaderFilter());
                            tipData.setValue(String.format("为你找到%d条公告", notices.size()));
                            notificationData.setValue(true);
                        }
                        items.addAll(notices);
                        callback.onSuccess(items);
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                        callback.onError(e);
                    }
                });
    }

    /** The ids of the chosen tags, comma-separated. */
    public String selectedTagIds() {
        List<String> ids = new ArrayList<>();
        for (List<ArticleTag> group : tagGroups) {
            for (ArticleTag tag : group) {
                if (tag.isSelected()) {
                    ids.add(String.valueOf(tag.getId()));
                }
            }
        }
        return String.join(",", ids);
    }
}
