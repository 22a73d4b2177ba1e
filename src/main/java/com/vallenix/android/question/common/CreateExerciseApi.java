/*
 * Declares the form-encoded POST that creates an exercise for a course, and a form type whose
 * static builders fill the parameters for each kind of exercise. A form can be written to a JSON
 * array of name and value strings and read back, so it can be kept as text and rebuilt later.
 */
package com.vallenix.android.question.common;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.json.JsonMapper;
import com.vallenix.android.network.IJsonable;
import com.vallenix.android.network.form.BaseForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ArrayJoiner;
import unnamed.FormParam;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import io.reactivex.Observable;
import retrofit2.http.Path;
import retrofit2.http.FieldMap;

public interface CreateExerciseApi {

    /**
     * tiCourse fills the path segment and each map entry becomes one form field; the response body
     * is mapped to an Exercise.
     */
    @FormUrlEncoded
    @POST("/android/{tiCourse}/exercises")
    Observable<Exercise> createExercise(
            @Path("tiCourse") String tiCourse,
            @FieldMap Map<String, String> map);

    public static class CreateExerciseForm extends BaseForm implements IJsonable {
        public static final String PARAM_PAPER_ID = "paperId";
        public static final String PARAM_SHEET_ID = "sheetId";
        public static final String PARAM_TYPE = "type";
        public static final String PARAM_KEYPOINT_ID = "keypointId";
        public static final String PARAM_LIMIT = "limit";
        public static final String PARAM_KEYPOINT_IDS = "ids";
        public static final String PARAM_SPRINT_ID = "sprintId";
        public static final String PARAM_CATEGORY_ID = "categoryId";
        public static final String PARAM_TIME_RANGE = "timeRange";

        @Deprecated
        public static CreateExerciseForm genKeypointForm(int keypointId) {
            // Same as genKeypointForm(keypointId, 3, 0): type 3 is sent, and the limit of 0 is
            // left out by the check in that overload.
            return genKeypointForm(keypointId, 3, 0);
        }

        @Deprecated
        public static CreateExerciseForm genPaperForm(long paperId) {
            CreateExerciseForm form = new CreateExerciseForm();
            form.addParam("type", 1);
            form.addParam("paperId", paperId);
            return form;
        }

        @Deprecated
        public static CreateExerciseForm genTemplateForm() {
            CreateExerciseForm form = new CreateExerciseForm();
            form.addParam("type", 2);
            return form;
        }

        @Deprecated
        public static CreateExerciseForm genHomeNewUserGuide(long keypointId, Map<String, String> paramsMap) {
            CreateExerciseForm form = new CreateExerciseForm();
            form.addParam("keypointId", keypointId);
            form.addParam("type", 150);
            for (String key : paramsMap.keySet()) {
                form.addParam(key, paramsMap.get(key));
            }
            return form;
        }

        @Deprecated
        public static CreateExerciseForm genCommonForm(long sheetId, int type) {
            CreateExerciseForm form = new CreateExerciseForm();
            form.addParam("sheetId", sheetId);
            form.addParam("type", type);
            return form;
        }

        @Deprecated
        public static CreateExerciseForm genKeypointForm(long keypointId, int type, int limit) {
            CreateExerciseForm form = new CreateExerciseForm();
            form.addParam("keypointId", keypointId);
            // Type and limit are sent only when positive: genKeypointForm(7, 0, 10) sends
            // keypointId 7 and limit 10 and no type.
            if (type > 0) {
                form.addParam("type", type);
            }
            if (limit > 0) {
                form.addParam("limit", limit);
            }
            return form;
        }

        @Override
        public String writeJson() {
            // Each param becomes a name and value pair of strings, kept in the form's order, and
            // the list is written as one JSON array.
            List<InnerNameValuePair> nameValuePairs = new ArrayList<>();
            for (FormParam param : params) {
                nameValuePairs.add(new InnerNameValuePair(param));
            }
            return JsonMapper.toJsonArray(nameValuePairs.toArray());
        }

        public static CreateExerciseForm fromJson(String json) {
            // Input that ArrayJoiner.isEmpty treats as empty gives null instead of a form.
            if (ArrayJoiner.isEmpty(json)) return null;
            CreateExerciseForm form = new CreateExerciseForm();
            InnerNameValuePair[] nameValuePairs = JsonMapper.fromJsonOrNull(json, InnerNameValuePair[].class);
            // Pairs are added back in array order.
            for (InnerNameValuePair nameValuePair : nameValuePairs) {
                form.addParam(nameValuePair.name, nameValuePair.value);
            }
            return form;
        }
    }

    /**
     * Holds one form param as plain strings, the shape that writeJson writes and fromJson reads.
     */
    public static class InnerNameValuePair extends BaseData {
        private String name;
        private String value;

        public InnerNameValuePair() {
        }

        public InnerNameValuePair(FormParam param) {
            this.name = param.getName();
            this.value = param.getValue();
        }
    }

}
