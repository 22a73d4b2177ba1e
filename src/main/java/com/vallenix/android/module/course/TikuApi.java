package com.vallenix.android.module.course;

import com.vallenix.android.business.common.model.Quiz;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.module.course.subject.RelatedQuiz;
import com.vallenix.android.module.course.subject.Subject;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.BodyParam;
import unnamed.HttpGet;
import unnamed.HttpPost;
import io.reactivex.Observable;
import unnamed.PathParam;
import unnamed.QueryParam;

/**
 * 考试相关接口
 */
public interface TikuApi {

    @HttpGet("/android/{courseSet}/favorite_quiz_list")
    Observable<List<FavoriteQuiz>> getFavoriteQuizzes(@PathParam("courseSet") String coursePrefix);

    @HttpGet("/android/{courseSet}/courseset/candidate")
    Observable<List<Subject>> getCandidateSubjects(@PathParam("courseSet") String coursePrefix);

    /**
     * status=1 is fixed in the path. The body carries the chosen course set and quiz pairs, and
     * the reply lists them as full favorite quizzes.
     */
    @HttpPost("/android/{courseSet}/favorite_quiz_list?status=1")
    Observable<List<FavoriteQuiz>> getFilteredFavoriteQuizzes(@PathParam("courseSet") String coursePrefix, @BodyParam List<SubjectInfo> subjectInfoList);

    @HttpGet("/android/{courseSet}/quizzes")
    Observable<List<Quiz>> getQuizzes(@PathParam("courseSet") String coursePrefix);

    /**
     * Takes no body: quizId travels in the path, and the reply carries no data.
     */
    @HttpPost("/android/{courseSet}/users/quiz/{quizId}")
    Observable<ApiResponse<Void>> setUserQuiz(@PathParam("courseSet") String coursePrefix, @PathParam("quizId") int quizId);

    /**
     * One course set id and quiz id pair per favorite, sent as the body of
     * getFilteredFavoriteQuizzes.
     */
    class SubjectInfo extends BaseData {
        public int courseSetId;
        public int quizId;

        public SubjectInfo(int courseSetId, int quizId) {
            this.courseSetId = courseSetId;
            this.quizId = quizId;
        }
    }

    /**
     * Unlike setUserQuiz, quizId is sent here as a query parameter.
     */
    @HttpGet("/android/{courseSet}/courseset/candidate/related")
    Observable<List<RelatedQuiz>> getRelatedQuizzes(@PathParam("courseSet") String coursePrefix, @QueryParam("quizId") int quizId);
}
