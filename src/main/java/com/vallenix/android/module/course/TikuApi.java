/*
 * Declares Retrofit endpoints that each return an RxJava Observable, and every call fills the
 * {courseSet} path segment with a course prefix string. The GET calls fetch favourite quizzes,
 * candidate subjects, quizzes and related quizzes. The two POST calls send a list of course set
 * and quiz id pairs to get back a filtered favourite list, and record one quiz for the user.
 */
package com.vallenix.android.module.course;

import com.vallenix.android.business.common.model.Quiz;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.module.course.subject.RelatedQuiz;
import com.vallenix.android.module.course.subject.Subject;

import java.util.List;

import unnamed.ApiResponse;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import io.reactivex.Observable;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 考试相关接口
 */
public interface TikuApi {

    @GET("/android/{courseSet}/favorite_quiz_list")
    Observable<List<FavoriteQuiz>> getFavoriteQuizzes(@Path("courseSet") String coursePrefix);

    @GET("/android/{courseSet}/courseset/candidate")
    Observable<List<Subject>> getCandidateSubjects(@Path("courseSet") String coursePrefix);

    /**
     * The status=1 query is fixed in the path. The body carries the chosen course set and quiz id
     * pairs, and the reply is the favourite list built from them.
     */
    @POST("/android/{courseSet}/favorite_quiz_list?status=1")
    Observable<List<FavoriteQuiz>> getFilteredFavoriteQuizzes(@Path("courseSet") String coursePrefix, @Body List<SubjectInfo> subjectInfoList);

    @GET("/android/{courseSet}/quizzes")
    Observable<List<Quiz>> getQuizzes(@Path("courseSet") String coursePrefix);

    @POST("/android/{courseSet}/users/quiz/{quizId}")
    Observable<ApiResponse<Void>> setUserQuiz(@Path("courseSet") String coursePrefix, @Path("quizId") int quizId);

    /**
     * Serialized as one body element of getFilteredFavoriteQuizzes, pairing a course set id with a
     * quiz id.
     */
    class SubjectInfo extends BaseData {
        public int courseSetId;
        public int quizId;

        public SubjectInfo(int courseSetId, int quizId) {
            this.courseSetId = courseSetId;
            this.quizId = quizId;
        }
    }

    @GET("/android/{courseSet}/courseset/candidate/related")
    Observable<List<RelatedQuiz>> getRelatedQuizzes(@Path("courseSet") String coursePrefix, @Query("quizId") int quizId);
}
