package unnamed;

import com.vallenix.android.module.vip.article.data.ArticleListBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The member articles of a radio or daily reading: a page of them after a cursor (of one month when
 * year and month are given, else of all), and marking all of a place's articles read.
 */
public interface ArticleApi {

    static ArticleApi getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), ArticleApi.class);
    }

    @POST("/android/v3/member_articles/read_all")
    Observable<BaseRsp<Boolean>> readAll(@Query("display_loc") int displayLoc);

    @GET("/android/v3/member_articles")
    Observable<BaseRsp<List<ArticleListBean>>> listArticles(@Query("source_type") int sourceType,
            @Query("source_id") int sourceId, @Query("len") int pageSize, @Query("cursor") long cursor,
            @Query("load_type") int loadType, @Query("member_types") List<Integer> memberTypes,
            @Query("display_loc") int displayLoc, @Query("year") int year, @Query("month") int month);
}
