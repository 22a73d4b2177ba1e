package com.vallenix.android.business.tiku.common;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The question bank's common API.
 */
public interface Api {

    /** Where to PUT an image of the given kind (2: an answer image) and where it is read back. */
    @GET("android/{tiCourse}/images/upload_info")
    Observable<BaseRsp<UploadInfo>> getUploadInfo(@Path("tiCourse") String tiCourse, @Query("type") int type);

    class UploadInfo extends BaseData {
        public String uploadUrl;
        public String downloadUrl;
    }
}
