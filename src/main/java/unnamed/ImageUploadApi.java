package unnamed;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.net.Uri;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.json.JsonMapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ImageUploadApi {

    /**
     * A URI that yields no file becomes an error Observable, not a thrown exception. The upload
     * uses the file's own name.
     */
    public static Observable uploadImageFromUri(String uri, String content_code) {
        File compressImage = FileUriProvider.toFile(Uri.parse(uri));
        if (compressImage == null) {
            return Observable.error(new FileNotFoundException("Null file. Uri = " + uri));
        }
        return ImageUploadApi.uploadImage(content_code,
                compressImage, compressImage.getName());
    }

    /**
     * Uploads the file at path, or the picked image that path holds as a URI (read as
     * uploadImageFromUri reads it), to url, like uploadImage; emits the stored paths.
     */
    public static Observable<List<String>> upload(String path, String url) {
        File image = Uri.parse(path).getScheme() == null ? new File(path) : FileUriProvider.toFile(Uri.parse(path));
        if (image == null) {
            return Observable.error(new FileNotFoundException("Null file. Uri = " + path));
        }
        RequestBody payload = RequestBody.create(MediaType.parse("application/octet-stream"), image);
        return createApiService().upload(url, MultipartBody.Part.createFormData("images[]", image.getName(), payload));
    }

    /**
     * 以文件流上传图片
     */
    public static Observable uploadImage(String content_type, File image, String filename) {
        // Sent as raw octet-stream bytes whatever the image format, in the form field "images[]".
        MediaType mediaType = MediaType.parse("application/octet-stream");
        RequestBody payload = RequestBody.create(mediaType, image);

        MultipartBody.Part body = MultipartBody.Part.createFormData(
                "images[]", filename, payload);

        // A new Retrofit instance and HTTP client are built on every upload.
        ImageUploadService service = createApiService();
        return service.uploadImages(content_type, body);
    }

    public static ImageUploadService createApiService() {

        // Base URL is the prefix plus the cn or com host, as chosen by the app config, ending in the
        // slash that Retrofit needs (the host is a path on the stand-in server).
        String baseUrl = new StringBuilder()
                .append(BaseUrlProvider.getBaseUrl())
                .append(FbAppConfig.getInstance().useCnDomain() ? ApiHosts.CN : ApiHosts.COM)
                .append('/')
                .toString();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().connectTimeout(100L, TimeUnit.SECONDS).readTimeout(100L, TimeUnit.SECONDS)
                        .writeTimeout(100L, TimeUnit.SECONDS).build())
                .addConverterFactory(GsonConverterFactory.create(JsonMapper.getDeserializer()))
                .addCallAdapterFactory(new RetrofitClient.MainThreadCallAdapterFactory())
                .build();

        return retrofit.create(ImageUploadService.class);
    }
}
