/*
 * Pages topics in two modes chosen by the keyword. With a non-blank keyword, each page comes from
 * a search request whose RecommendInfo items are unwrapped into Topic objects. Without one, the
 * recommended and selected lists are fetched together, merged with marker entries, cached and
 * returned whole, and hasMore stops paging.
 */
package unnamed;

import android.text.TextUtils;

import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.moment.topic.Topic;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.LinkedList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class TopicListLoader extends PagingViewModel<Topic, Integer> {
    public String keyword;

    /**
     * Marker instances placed before the recommended section and before the selected section of
     * the merged list.
     */
    public static final Topic headerPlaceholder = new Topic();
    public static final Topic footerPlaceholder = new Topic();
    /**
     * Cached merged list for the no-keyword mode; once non-empty, later loads reuse it without a
     * request.
     */
    public List<Topic> topics;

    /**
     * Inserts into the recommend response's own list when it is non-null. Example: two recommended
     * and three selected give header, two topics, footer, three topics, seven entries; with none
     * recommended the list starts at footer.
     */
    public static List<Topic> mergeTopics(BaseRsp recommend, BaseRsp select) throws Exception {
        List<Topic> recommendTopics = (List<Topic>) recommend.getData();
        if (recommendTopics == null) {
            recommendTopics = new LinkedList<>();
        }
        if (StringUtils.isNotEmpty(recommendTopics)) {
            recommendTopics.add(0, headerPlaceholder);
        }
        List<Topic> selectTopics = (List<Topic>) select.getData();
        if (StringUtils.isNotEmpty(selectTopics)) {
            recommendTopics.add(footerPlaceholder);
            recommendTopics.addAll(selectTopics);
        }
        return recommendTopics;
    }

    @Override
    public Integer getNextKey(Integer cursor, List<Topic> data) {
        // The cursor is an item offset: null counts as 0 and it advances by the page size, so 20
        // plus 10 items gives 30.
        int lastCursor = cursor == null ? 0 : cursor;
        return lastCursor + (StringUtils.isNotEmpty(data) ? data.size() : 0);
    }

    @Override
    public void loadData(Integer cursor, int count, PagingCallback<Topic> callback) {
        if (!TextUtils.isEmpty(keyword) && !StringUtils.isBlank(keyword)) {
            ArticleService.getInstance().searchTopics(keyword, 8, cursor, count, "vallenix.feeds.topic.select")
                    .flatMap(baseRsp -> toTopicList(baseRsp))
                    .subscribe(new PagingObserver<>(callback));
        } else {
            if (StringUtils.isNotEmpty(topics)) {
                callback.onSuccess(topics);
            } else {
                // The merged list is delivered only if both requests emit.
                Observable.zip(
                        ArticleService.getInstance().getRecommendTopics(),
                        ArticleService.getInstance().getSelectTopics(),
                        (baseRsp, baseRsp2) -> {
                            return mergeTopics(baseRsp, baseRsp2);
                        })
                        .subscribe(new EmptyObserver<List<Topic>>() {
                            @Override
                            public void onNext(List<Topic> topicList) {
                                topics = topicList;
                                // If a keyword was set while the lists loaded, the result is only
                                // cached, not delivered.
                                if (StringUtils.isBlank(keyword)) {
                                    callback.onSuccess(topics);
                                }
                            }
                        });
            }
        }
    }

    public void setKeyword(String keyword) {
        if (!TextUtils.equals(keyword, this.keyword)) {
            this.keyword = keyword;
            refresh();
        }
    }

    @Override
    public boolean hasMore(List<Topic> topics, List<Topic> newData, int totalSize) {
        // Without a keyword the merged list is a single full page, so paging stops.
        return !StringUtils.isBlank(keyword) && super.hasMore(topics, newData, totalSize);
    }

    @Override
    public Integer getInitialKey() {
        return 0;
    }

    public static Topic extractTopic(RecommendInfo recommendInfo) throws Exception {
        return recommendInfo.getData(Topic.class);
    }

    public static ObservableSource toTopicList(BaseRsp baseRsp) throws Exception {
        return Observable.fromIterable((Iterable<RecommendInfo>) baseRsp.getData())
                .map(info -> extractTopic(info))
                .toList()
                .toObservable();
    }

}
