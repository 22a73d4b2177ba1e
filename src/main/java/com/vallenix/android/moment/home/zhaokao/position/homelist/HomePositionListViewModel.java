package com.vallenix.android.moment.home.zhaokao.position.homelist;

import androidx.annotation.NonNull;

import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.business.moment.bean.PositionInfo;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoFilterBannerView;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ArrayJoiner;
import unnamed.PagingCallback;
import unnamed.PagingViewModel;
import unnamed.TagApi;

/**
 * The positions of the list, page by page from an offset, filtered by the chosen regions (the last
 * tag of each region group) and exam status (the first tag of each status group), by the notice
 * that articleId names, the region names picked and the keyword searched, if any.
 */
public class HomePositionListViewModel extends PagingViewModel<PositionInfo, Integer> {
    private List<List<ArticleTag>> tags = new ArrayList<>();
    public Long articleId;
    public List<String> regions = new ArrayList<>();
    public String keyWord;

    public void setTags(List<List<ArticleTag>> tags) {
        this.tags = tags != null ? tags : new ArrayList<>();
    }

    /** Drops a position the user marked as not wanted. */
    public void removePosition(PositionInfo positionInfo) {
        removeItems(Collections.singletonList(positionInfo), true);
    }

    @Override
    public Integer getInitialKey() {
        return 0;
    }

    @Override
    public Integer getNextKey(Integer offset, List<PositionInfo> data) {
        return offset + data.size();
    }

    @Override
    public void loadData(Integer offset, int count, PagingCallback<PositionInfo> callback) {
        TagApi.getInstance().listPositions(tagIds(1, true), tagIds(6, false), articleId,
                        ArrayJoiner.join(regions, ","), keyWord, offset, count)
                .subscribe(new BaseRspObserver<List<PositionInfo>>() {
                    @Override
                    public void onSuccess(@NonNull List<PositionInfo> positions) {
                        callback.onSuccess(positions);
                    }

                    @Override
                    public void onFailed(int errorCode, Throwable e) {
                        super.onFailed(errorCode, e);
                        callback.onFailure(e);
                    }
                });
    }

    private String tagIds(int type, boolean last) {
        StringBuilder ids = new StringBuilder();
        for (List<ArticleTag> group : ZhaokaoFilterBannerView.filterByType(tags, type)) {
            ArticleTag tag = group.get(last ? group.size() - 1 : 0);
            ids.append(ids.length() > 0 ? "," : "").append(tag.getId());
        }
        return ids.toString();
    }
}
