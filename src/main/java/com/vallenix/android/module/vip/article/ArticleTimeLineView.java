/*
 * Fetches the months that have member articles for the given member types and display location,
 * then fills the container with one tappable text row per month. Each tap passes that month to the
 * callback. Nothing is drawn until a load succeeds.
 */
package com.vallenix.android.module.vip.article;

import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.vip.article.data.ArticleTimeLine;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserver;

import java.util.List;

import unnamed.ArrayJoiner;
import unnamed.DimenUtils;
import unnamed.ValueCallback2;
import unnamed.VipUserApis;

/**
 * The timeline panel of a member article list: the months that have articles, newest first, in
 * the given container; picking one hands it to the callback.
 */
public class ArticleTimeLineView {

    private final FbActivity activity;
    private final ViewGroup container;
    private final ValueCallback2<ArticleTimeLine> callback;
    /**
     * This is set only by a successful response; failed or pending loads leave it false.
     */
    private boolean loaded;

    public ArticleTimeLineView(FbActivity activity, ViewGroup container, ValueCallback2<ArticleTimeLine> callback) {
        this.activity = activity;
        this.container = container;
        this.callback = callback;
    }

    /** Whether the months came from the server: they are loaded once. */
    public boolean isLoaded() {
        return loaded;
    }

    public void loadData(int[] memberTypes, int displayLoc) {
        // The member types are sent bracketed in one string, and a null array is sent as empty
        // brackets.
        String memberTypesValue = "[" + ArrayJoiner.join(memberTypes == null ? new int[0] : memberTypes, ',') + "]";
        VipUserApis.get().timeLines(memberTypesValue, displayLoc)
                .subscribe(new ApiObserver<BaseRsp<List<ArticleTimeLine>>>(activity) {
                    @Override
                    public void onSuccess(BaseRsp<List<ArticleTimeLine>> rsp) {
                        // Loaded becomes true even if the response carries no list.
                        loaded = true;
                        render(rsp.getData());
                    }
                });
    }

    private void render(List<ArticleTimeLine> timeLines) {
        // The old rows are removed first, so a repeated load replaces the months instead of
        // appending to them.
        container.removeAllViews();
        if (timeLines == null) {
            // A null list leaves the container empty.
            return;
        }
        // 14dp is converted to pixels once and used on all four sides of every row.
        int padding = DimenUtils.dp2px(14);
        for (ArticleTimeLine timeLine : timeLines) {
            TextView item = new TextView(activity);
            item.setText(String.format("%d年%d月", timeLine.year, timeLine.month));
            item.setTextColor(0xFF3C464F);
            item.setBackgroundColor(0xFFFFFFFF);
            item.setPadding(padding, padding, padding, padding);
            // Each listener captures its own month, so a tap reports the row it was made for.
            item.setOnClickListener(v -> callback.accept(timeLine));
            container.addView(item);
        }
    }
}
