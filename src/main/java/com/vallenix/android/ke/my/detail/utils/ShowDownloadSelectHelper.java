/*
 * Builds a download picker inside the given container: a dimmed backdrop that dismisses on tap,
 * and a scrollable white column holding a title and one text row per episode title. show clears
 * the container, builds these views and starts loading from page 0. Each page is fetched on the io
 * scheduler and rendered on the main thread, and a full page triggers the next request. isShowing
 * and dismiss both work through the container's visibility, and dismiss also removes the built
 * views.
 */
package com.vallenix.android.ke.my.detail.utils;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseApiObserver;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.DensityUtils;

/**
 * The download picker of a bought lecture, shown over the page in its container: the episodes
 * that can be downloaded, fetched a page at a time through the given fetcher.
 */
public class ShowDownloadSelectHelper {
    /**
     * Episodes asked for per request; a reply this long is taken to mean more may follow.
     */
    private static final int PAGE_SIZE = 100;
    private final String kePrefix;
    private final DataFetcher fetcher;
    private final FragmentManager fragmentManager;
    private final ViewGroup container;

    public ShowDownloadSelectHelper(String kePrefix, DataFetcher fetcher, FragmentManager fragmentManager, ViewGroup container) {
        this.kePrefix = kePrefix;
        this.fetcher = fetcher;
        this.fragmentManager = fragmentManager;
        this.container = container;
    }

    public void show() {
        // Clears views left from an earlier show so that repeated calls don't stack pickers.
        container.removeAllViews();
        container.setBackgroundColor(Color.parseColor("#99000000"));
        // Any tap that the container itself receives closes the picker.
        container.setOnClickListener(v -> dismiss());
        LinearLayout list = new LinearLayout(container.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dp2px(15);
        list.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(container.getContext());
        title.setText("选择下载内容");
        list.addView(title);
        ScrollView scroll = new ScrollView(container.getContext());
        scroll.addView(list);
        // The scroll view fills the container's width and wraps its content's height.
        container.addView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setVisibility(View.VISIBLE);
        // Pages load one after another from index 0, each appending rows to the same column.
        loadPage(list, padding, 0);
    }

    private void loadPage(LinearLayout list, int padding, int pageIndex) {
        // Only the page size, the page index and a content kind of 0 are passed on; the fetcher
        // decides what request these make.
        Observable<BaseRsp<List<Episode>>> page = fetcher.fetch(PAGE_SIZE, pageIndex, 0);
        page.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiObserver<BaseRsp<List<Episode>>>() {
                    @Override
                    public void onSuccess(BaseRsp<List<Episode>> rsp) {
                        // A reply without data adds no rows and ends loading, with no further page
                        // asked for.
                        if (rsp.getData() == null) {
                            return;
                        }
                        for (Episode episode : rsp.getData()) {
                            TextView row = new TextView(container.getContext());
                            row.setText(episode.getTitle());
                            row.setPadding(0, padding / 2, 0, padding / 2);
                            list.addView(row);
                        }
                        // A full page asks for the next one: 100 rows lead to page index + 1,
                        // while 40 rows stop loading. A total that is an exact multiple of 100
                        // ends only after one more request that returns fewer rows.
                        if (rsp.getData().size() >= PAGE_SIZE) {
                            loadPage(list, padding, pageIndex + 1);
                        }
                    }
                });
    }

    public boolean isShowing() {
        // Showing means the container is visible; show sets it VISIBLE and dismiss sets it GONE.
        return container.getVisibility() == View.VISIBLE;
    }

    public void dismiss() {
        container.setVisibility(View.GONE);
        // Removing the views after hiding leaves the container empty for the next show.
        container.removeAllViews();
    }

    /** Fetches a page of the downloadable episodes: page size, page index, kind of content. */
    public interface DataFetcher {
        /**
         * loadPage treats whatever Observable this returns as emitting a BaseRsp of an episode
         * list.
         */
        Observable fetch(int episodeCount, int page, int type);
    }
}
