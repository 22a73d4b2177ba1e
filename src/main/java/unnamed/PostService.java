package unnamed;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.post.create.PostRequest;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The community's post endpoints. */
public interface PostService {

    static PostService getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), PostService.class);
    }

    /** Publishes a post; the answer is the post made. */
    @POST("/android/post/upload")
    Observable<BaseRsp<Post>> createPost(@Body PostRequest request);
}
