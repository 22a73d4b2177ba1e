package unnamed;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The image upload endpoints of ImageUploadApi: each answers with the paths the images are stored under. */
public interface ImageUploadService {

    @Multipart
    @POST("android/images")
    Observable<List<String>> uploadImages(@Query("content_type") String contentType, @Part MultipartBody.Part image);

    @Multipart
    @POST
    Observable<List<String>> upload(@Url String url, @Part MultipartBody.Part image);
}
