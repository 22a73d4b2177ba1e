package unnamed;

import com.vallenix.android.im.chat.subpage.phrase.Phrase;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The chat service's own API: the user's saved phrases and the relations between chats.
 */
public interface RelationApi {

    static RelationApi getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), RelationApi.class);
    }

    static RelationApi getApi() {
        return getInstance();
    }

    static RelationApi api() {
        return getInstance();
    }

    @GET("/im/phrases")
    Observable<BaseRsp<List<Phrase>>> getPhrases(@Query("start") int start, @Query("len") int len);

    @GET("/im/phrases/search")
    Observable<BaseRsp<List<Phrase>>> searchPhrases(@Query("keyword") String keyword, @Query("start") int start,
                                                    @Query("len") int len);

    @FormUrlEncoded
    @POST("/im/phrases")
    Observable<BaseRsp<Phrase>> createPhrase(@Field("title") String title, @Field("content") String content);

    @FormUrlEncoded
    @PUT("/im/phrases/{id}")
    Observable<BaseRsp<Phrase>> updatePhrase(@Path("id") int id, @Field("title") String title,
                                             @Field("content") String content);

    @DELETE("/im/phrases/{id}")
    Observable<BaseRsp<Boolean>> deletePhrase(@Path("id") int id);
}
