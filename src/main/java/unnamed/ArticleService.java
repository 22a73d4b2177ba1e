package unnamed;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The community's article endpoints. */
public interface ArticleService {

    static ArticleService getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), ArticleService.class);
    }

    /** Articles waiting for review, from an offset. */
    @GET("/android/articles/review")
    Observable<BaseRsp<List<Article>>> listReviewArticles(@Query("cursor") int cursor, @Query("len") int len);
}
