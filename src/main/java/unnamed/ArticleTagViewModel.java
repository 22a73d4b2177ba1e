/*
 * Keeps groups of article tags in an observable value and fetches tags for an id through TagApi,
 * with loadTags handing each response to extractTags.
 */
package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.ArrayList;
import java.util.List;

public class ArticleTagViewModel extends BaseViewModel {
    public ObservableValue<List<List<ArticleTag>>> tagGroups = new ObservableValue<>();

    /**
     * Emits the response data cast to a tag list, or an empty list when the response or its data
     * is null, so subscribers never receive null.
     */
    public static Observable extractTags(BaseRsp rsp) throws Exception {
        List<ArticleTag> tags = new ArrayList();
        if (rsp != null && rsp.getData() != null) {
            tags = (List)rsp.getData();
        }

        return  Observable.just(tags);

    }

    public void addTagGroup(List<ArticleTag> tagList) {
        // Reads the current list, changes it in place and writes it back, so the change goes out
        // through setValue.
        List<List<ArticleTag>> tmpList = this.tagGroups.getValue();
        tmpList.add(tagList);
        this.tagGroups.setValue(tmpList);
    }

    public Observable<List<ArticleTag>> loadTags(long id) {
        return TagApi.getInstance().getTags(id, 1).flatMap(rsp -> extractTags(rsp));
    }

    public void removeTagGroup(List<ArticleTag> tagList) {
        List<List<ArticleTag>> tmpList = this.tagGroups.getValue();
        // Removes only the first group equal to tagList, and does nothing if none matches.
        tmpList.remove(tagList);
        this.tagGroups.setValue(tmpList);
    }

    public int getTagGroupCount() {
        List<List<ArticleTag>> tmpList = this.tagGroups.getValue();
        // Returns 0 when no list is held yet.
        return tmpList != null ? tmpList.size() : 0;
    }

    public ObservableValue<List<List<ArticleTag>>> getTagGroups() {
        return this.tagGroups;
    }

}
