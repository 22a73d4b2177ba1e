package unnamed;

import com.vallenix.android.business.advert.assistant.AssistantLink;
import com.vallenix.android.business.advert.assistant.AssistantEntranceInfo;
import com.vallenix.android.business.advert.assistant.AssistantTeacher;
import com.vallenix.android.business.advert.assistant.ShowCoursePopup;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The assistant teacher endpoints.
 */
public interface AssistantTeacherService {
    /** Whether the entrance of the given scene shows; params may narrow it to course sets and quizzes. */
    @GET("/android/assistant/entrance/{scene}")
    Observable<BaseRsp<AssistantEntranceInfo>> getEntranceInfo(@Path("scene") String scene, @QueryMap Map<String, String> params);

    /** The assistant teacher to add for a course content: the QR code, the button and the tip. */
    @GET("/android/assistant/teacher")
    Observable<BaseRsp<AssistantTeacher>> getAssistantTeacher(@Query("courseId") long courseId,
            @Query("contentType") int contentType, @Query("contentId") long contentId);

    /** Where to add the assistant teacher of a course content (a page or mini program link). */
    @GET("/android/assistant/link")
    Observable<BaseRsp<AssistantLink>> getAssistantLink(@Query("courseId") int courseId,
            @Query("contentType") int contentType, @Query("contentId") long contentId);

    /** Whether buying a content first offers the assistant teacher's page. */
    @GET("/android/assistant/course_popup")
    Observable<BaseRsp<ShowCoursePopup>> getCoursePopup(@Query("courseId") int courseId, @Query("contentId") long contentId,
            @Query("contentType") int contentType, @Query("scene") int scene);

    /** The entrance under a solution's member video, for a member or not, in a question bank. */
    default Observable<BaseRsp<AssistantEntranceInfo>> getAssistantEntrance(String tiCourse, boolean isMember) {
        Map<String, String> params = new HashMap<>();
        params.put("tiCourse", tiCourse);
        params.put("isMember", String.valueOf(isMember));
        return getEntranceInfo("member_video", params);
    }

    static AssistantTeacherService getInstance() {
        return ServiceFactory.getInstance().create(ApiHosts.buildServiceHost("ke") + "/", AssistantTeacherService.class);
    }
}
