/*
 * Requests share content for a report from the server and decodes the JSON reply into a ShareInfo.
 * The URL is the given prefix plus "/report/share/info", passed through UrlHelper.resolve.
 * GetShareInfoForm picks the request kind: its factories set a numeric "type" parameter and, for
 * report kinds, an "id". The two static create methods pair this API with the paper and quick
 * report forms.
 */
package com.vallenix.android.module.share;

import com.vallenix.android.json.JsonMapper;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.form.BaseForm;

import org.json.JSONObject;

import unnamed.JsonApi;
import unnamed.UrlHelper;

public class GetShareInfoApi extends JsonApi<GetShareInfoApi.GetShareInfoForm,
        com.vallenix.android.module.share.ShareInfo> {

    public GetShareInfoApi(String urlPrefix, int apiVersion,
            GetShareInfoForm form) {
        super(GetShareInfoApi.buildShareUrl(urlPrefix), form);
    }

    public static GetShareInfoApi createPaperReportApi(String urlPrefix, long paperReportId) {
        return new GetShareInfoApi(urlPrefix, 0,
                GetShareInfoForm.newGetPaperReportShareInfoForm(paperReportId));
    }

    public static GetShareInfoApi createQuickReportApi(String urlPrefix, long quickReportId) {
        return new GetShareInfoApi(urlPrefix, 0,
                GetShareInfoForm.newGetQuickReportShareInfoForm(quickReportId));
    }

    /**
     * For prefix "/api" the path handed to UrlHelper.resolve is "/api/report/share/info".
     */
    public static String buildShareUrl(String urlPrefix) {
        return UrlHelper.resolve(urlPrefix + "/report/share/info");
    }

    @Override
    public com.vallenix.android.module.share.ShareInfo decodeJson(JSONObject json)
            throws DecodeResponseException {
        // The whole reply object is mapped onto ShareInfo; no field is read by hand.
        return JsonMapper.fromJsonObject(json, com.vallenix.android.module.share.ShareInfo.class);
    }

    public static class GetShareInfoForm extends BaseForm {

        /**
         * Declared but not added by any constructor shown here.
         */
        private static final String PARAM_TYPE = "type";
        private static final String PARAM_ID = "id";
        private static final String AWARD_ID = "awardId";

        /**
         * Sends no parameters, not even a type.
         */
        public static GetShareInfoForm newGeneralShareInfoForm() {
            return new GetShareInfoForm();
        }

        public static GetShareInfoForm newGetPaperReportShareInfoForm(long paperId) {
            return new GetShareInfoForm(2, paperId);
        }

        public static GetShareInfoForm newGetQuickReportShareInfoForm(long quickReportId) {
            return new GetShareInfoForm(3, quickReportId);
        }

        /**
         * The int rank id is widened to long by the two-argument constructor.
         */
        public static GetShareInfoForm newGetRankReportShareInfoForm(int rankId) {
            return new GetShareInfoForm(5, rankId);
        }

        /**
         * Sends only the type, no id.
         */
        public static GetShareInfoForm newGetUserReportShareInfoForm() {
            return new GetShareInfoForm(1);
        }

        private GetShareInfoForm() {
        }

        private GetShareInfoForm(int type) {
            addParam(PARAM_TYPE, type);
        }

        private GetShareInfoForm(int type, long id) {
            addParam(PARAM_TYPE, type);
            addParam(PARAM_ID, id);
        }
    }

}
