/*
 * Declares the Retrofit call that looks up where a live-replay material can be downloaded. The
 * prefix and material id go into the path, and the business type and id are sent as query
 * parameters.
 */
package com.vallenix.android.business.ke.downloader.material;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import unnamed.ApiObservable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MaterialApi {

    @GET("/android/{kePrefix}/v3/livereplay/materials/{materialId}/path")
    ApiObservable<BaseRsp<Url>> fetchMaterialPath(
            @Path("kePrefix") String kePrefix,
            @Path("materialId") String materialId,
            @Query("biz_type") int bizType,
            @Query("biz_id") long bizId
    );

    /**
     * Response payload. MaterialDownloadTask reads urls and tries them in order. url holds a
     * single address.
     */
    class Url extends BaseData {
        private String url;
        private List<String> urls;

        public String getUrl() {
            return url;
        }

        public List<String> getUrls() {
            return urls;
        }
    }
}
