package com.vallenix.android.business.ke.downloader.material;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import unnamed.ApiObservable;
import unnamed.Get;
import unnamed.PathParam;
import unnamed.QueryParam;

/**
 * Endpoint that resolves where one live-replay material can be downloaded from, scoped by course
 * prefix and business type and id.
 */
public interface MaterialApi {

    @Get("/android/{kePrefix}/v3/livereplay/materials/{materialId}/path")
    ApiObservable<BaseRsp<Url>> fetchMaterialPath(
            @PathParam("kePrefix") String kePrefix,
            @PathParam("materialId") String materialId,
            @QueryParam("biz_type") int bizType,
            @QueryParam("biz_id") long bizId
    );

    /**
     * Response body with a single url and an ordered list of candidates. The download task reads
     * only the list.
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
