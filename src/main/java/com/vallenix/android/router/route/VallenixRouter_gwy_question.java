/*
 * Builds the question and exercise routes as 51 RouteMeta entries, returned in the order they are
 * added. Many templates start with a {tiCourse} placeholder and use {exerciseId:\d+} to accept
 * only numeric ids, which keeps numeric paths apart from literal ones such as create. Every
 * /legacy entry opens an activity, while the same shapes without that prefix further down are
 * ROUTING entries. Several templates can match one path, such as the shenlun-only entries and
 * their generic {tiCourse} forms, and these differ in priority (1, 2, 100 or Integer.MAX_VALUE)
 * and in target class.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.exercise.objective.browsersolution.routers.FavoriteSolutionRouter;
import com.vallenix.android.exercise.objective.browsersolution.routers.KeyPointSolutionRouter;
import com.vallenix.android.exercise.objective.browsersolution.routers.NoteSolutionRouter;
import com.vallenix.android.exercise.objective.browsersolution.routers.QuickAskSolutionRouter;
import com.vallenix.android.exercise.objective.browsersolution.routers.SearchSolutionAct;
import com.vallenix.android.exercise.objective.browsersolution.routers.PaperSolutionRouter;
import com.vallenix.android.exercise.objective.exercise.ObjectiveExerciseRouter;
import com.vallenix.android.exercise.objective.exercise.practice.favorite.FavoritePracticeRouter;
import com.vallenix.android.exercise.objective.exercise.practice.wrong.WrongPracticeRouter;
import com.vallenix.android.exercise.objective.exercise.recite.ReciteExerciseRouter;
import com.vallenix.android.exercise.objective.solution.SolutionRoute;
import com.vallenix.android.exercise.objective.solution.examine.ExamineExerciseReportActivity;
import com.vallenix.android.exercise.sujective.router.HistoryPaperReadOnlyRouter;
import com.vallenix.android.exercise.sujective.router.ManualSubjectiveExerciseRouter;
import com.vallenix.android.exercise.sujective.router.ShenlunSearchPaperExerciseRouter;
import com.vallenix.android.exercise.sujective.router.ShenlunSearchQuestionExerciseRouter;
import com.vallenix.android.exercise.sujective.router.SubjectiveExerciseRouter;
import com.vallenix.android.exercise.sujective.router.SubjectiveSolutionRouter;
import com.vallenix.android.gwy.question.book.BookSolutionActivity;
import com.vallenix.android.gwy.question.book.BookVideoActivity;
import com.vallenix.android.gwy.question.exercise.ketang.KeTangExerciseRouter;
import com.vallenix.android.gwy.question.exercise.ketang.KeTangQuestionActivity;
import com.vallenix.android.gwy.question.exercise.question.QuestionActivity;
import com.vallenix.android.gwy.question.exercise.recite.ReciteExerciseActivity;
import com.vallenix.android.gwy.question.exercise.report.ReportActivity;
import com.vallenix.android.gwy.question.exercise.report.shenlun.ShenlunReportActivity;
import com.vallenix.android.gwy.question.exercise.solution.ExerciseSolutionActivity;
import com.vallenix.android.gwy.question.exercise.solution.note.EditNoteActivity;
import com.vallenix.android.gwy.question.practice.FavoritePracticeActivity;
import com.vallenix.android.gwy.question.practice.WrongPracticeActivity;
import com.vallenix.android.gwy.question.scan.SubmitExerciseActivity;
import com.vallenix.android.gwy.question.singleQuestionTimeLimit.math.exercise.SolutionActivity;
import com.vallenix.android.gwy.question.singleQuestionTimeLimit.normal.exercise.ExerciseActivity;
import com.vallenix.android.gwy.question.singleQuestionTimeLimit.normal.exercise.QuestionTimeLimitExerciseRouter;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_gwy_question implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetas = new ArrayList<>();

        // A placeholder can sit in the first segment, so /xingce/question/book_solution yields
        // tiCourse=xingce.
        routeMetas.add(new RouteMeta("/{tiCourse}/question/book_solution", Integer.MAX_VALUE, BookSolutionActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/book/{tiCourse}", Integer.MAX_VALUE, BookVideoActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/legacy/{tiCourse}/question/wrong/practice", Integer.MAX_VALUE, WrongPracticeActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/legacy/{tiCourse}/question/favorite/practice", Integer.MAX_VALUE, FavoritePracticeActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/{tiCourse}/exercise/{exerciseId}/answercard", Integer.MAX_VALUE, SubmitExerciseActivity.class, RouteMeta.Type.ACTIVITY)); 
        // The Java literal \\d+ becomes the expression \d+, so this entry needs a numeric
        // exerciseId, and /legacy/ketang/x/exercise/abc does not match it.
        routeMetas.add(new RouteMeta("/legacy/ketang/{tiCourse}/exercise/{exerciseId:\\d+}", Integer.MAX_VALUE, KeTangQuestionActivity.class, RouteMeta.Type.ACTIVITY)); 
        // /shenlun/exercise/5/report also fits the /{tiCourse}/exercise/{exerciseId}/report entry
        // below, which has Integer.MAX_VALUE priority and ReportActivity as its target.
        routeMetas.add(new RouteMeta("/shenlun/exercise/{exerciseId}/report", 2, ShenlunReportActivity.class, RouteMeta.Type.ACTIVITY)); 
        // /shenlun/report likewise also fits /{tiCourse}/report below, where tiCourse would be
        // shenlun.
        routeMetas.add(new RouteMeta("/shenlun/report", 2, ShenlunReportActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/{tiCourse}/exercise/{exerciseId}/report", Integer.MAX_VALUE, ReportActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/{tiCourse}/report", Integer.MAX_VALUE, ReportActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/{tiCourse}/note/edit/{questionId}", 1, EditNoteActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/legacy/{tiCourse}/exercise/{exerciseId}/solution", Integer.MAX_VALUE, ExerciseSolutionActivity.class, RouteMeta.Type.ACTIVITY)); 
        // The numeric pattern keeps this entry apart from the create entry below: create is not
        // made of digits, so /legacy/xingce/exercise/recite/create matches only the next line.
        routeMetas.add(new RouteMeta("/legacy/{tiCourse}/exercise/recite/{exerciseId:\\d+}", Integer.MAX_VALUE, ReciteExerciseActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/legacy/{tiCourse}/exercise/recite/create", Integer.MAX_VALUE, ReciteExerciseActivity.class, RouteMeta.Type.ACTIVITY)); 
        // The same split applies here: digits reach this entry and create reaches the next. The
        // /open entry needs its extra segment, because matching covers the whole path.
        routeMetas.add(new RouteMeta("/legacy/{tiCourse}/exercise/{exerciseId:\\d+}", Integer.MAX_VALUE, QuestionActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/legacy/{tiCourse}/exercise/create", Integer.MAX_VALUE, QuestionActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/legacy/{tiCourse}/exercise/{exerciseId:\\d+}/open", Integer.MAX_VALUE, QuestionActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/legacy/{tiCourse}/exercise/normal/singleQuestionTimeLimit/{exerciseId:\\d+}", Integer.MAX_VALUE, ExerciseActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/legacy/{tiCourse}/exercise/normal/singleQuestionTimeLimit/create", Integer.MAX_VALUE, ExerciseActivity.class, RouteMeta.Type.ACTIVITY)); 
        // The class is fully qualified because the imported ReportActivity from the
        // exercise.report package already holds the simple name.
        routeMetas.add(new RouteMeta("/exercise/math/report/{exerciseId:\\d+}", Integer.MAX_VALUE, com.vallenix.android.gwy.question.singleQuestionTimeLimit.math.report.ReportActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/exercise/math/solution/{exerciseId:\\d+}", Integer.MAX_VALUE, SolutionActivity.class, RouteMeta.Type.ACTIVITY)); 
        // This is fully qualified for the same reason, since the imported ExerciseActivity is the
        // one from the normal package.
        routeMetas.add(new RouteMeta("/exercise/math/{exerciseId:\\d+}", Integer.MAX_VALUE, com.vallenix.android.gwy.question.singleQuestionTimeLimit.math.exercise.ExerciseActivity.class, RouteMeta.Type.ACTIVITY)); 
        // A plain word as the custom expression fixes the segment, so only /shenlun/... matches,
        // yet the value is still returned as tiCourse=shenlun.
        routeMetas.add(new RouteMeta("/{tiCourse:shenlun}/search/question/{searchQuestionId:\\d+}", Integer.MAX_VALUE, ShenlunSearchQuestionExerciseRouter.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/{tiCourse:shenlun}/search/paper/{searchPaperId:\\d+}", Integer.MAX_VALUE, ShenlunSearchPaperExerciseRouter.class, RouteMeta.Type.ROUTING)); 
        // exerciseId keeps the default class here, so ids with letters, _ or - are accepted.
        routeMetas.add(new RouteMeta("/{tiCourse}/prime_manual/exercise/image/{exerciseId}", 100, ManualSubjectiveExerciseRouter.class, RouteMeta.Type.ROUTING)); 
        // /shenlun/exercise/7 also fits the /{tiCourse}/exercise/{exerciseId:\d+} entry near the
        // end, which has Integer.MAX_VALUE priority and targets ObjectiveExerciseRouter.
        // /shenlun/exercise/create likewise fits both create entries.
        routeMetas.add(new RouteMeta("/{tiCourse:shenlun}/exercise/{exerciseId:\\d+}", 1, SubjectiveExerciseRouter.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/inner/{tiCourse}/prime_manual/exercise/{exerciseId:\\d+}", 1, SubjectiveExerciseRouter.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/{tiCourse:shenlun}/exercise", 1, SubjectiveExerciseRouter.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/{tiCourse:shenlun}/exercise/create", 1, SubjectiveExerciseRouter.class, RouteMeta.Type.ROUTING)); 
        // This becomes /(shenlun|zhyynl)/analysis: the group keeps the | inside the first segment,
        // and the matched word is returned as tiCourse.
        routeMetas.add(new RouteMeta("/{tiCourse:shenlun|zhyynl}/analysis", 1, SubjectiveSolutionRouter.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/{tiCourse}/prime_manual/analysis", 1, SubjectiveSolutionRouter.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/shenlun/solution", 100,  HistoryPaperReadOnlyRouter.class, RouteMeta.Type.ROUTING)); 
        // /shenlun/paper/3/solution also fits the /{tiCourse}/paper/{paperId}/solution entry
        // below; this entry carries priority 100 and that one Integer.MAX_VALUE.
        routeMetas.add(new RouteMeta("/{tiCourse:shenlun}/paper/{paperId}/solution", 100, HistoryPaperReadOnlyRouter.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/{tiCourse}/keypoint/{keypointId}/solution", Integer.MAX_VALUE, KeyPointSolutionRouter.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/{tiCourse}/note/solution", Integer.MAX_VALUE, NoteSolutionRouter.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/{tiCourse}/question/favorite/solution", Integer.MAX_VALUE, FavoriteSolutionRouter.class, RouteMeta.Type.ROUTING)); 
        // This has the same shape as the /legacy/ketang entry above minus its first segment, here
        // with a ROUTING target.
        routeMetas.add(new RouteMeta("/ketang/{tiCourse}/exercise/{exerciseId:\\d+}", Integer.MAX_VALUE, KeTangExerciseRouter.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/{tiCourse}/exercise/normal/singleQuestionTimeLimit/{exerciseId:\\d+}", Integer.MAX_VALUE, QuestionTimeLimitExerciseRouter.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/{tiCourse}/exercise/normal/singleQuestionTimeLimit/create", Integer.MAX_VALUE, QuestionTimeLimitExerciseRouter.class, RouteMeta.Type.ROUTING)); 
        // exerciseId takes the default class, so /xingce/exercise/recite/solution matches with
        // exerciseId=recite.
        routeMetas.add(new RouteMeta("/{tiCourse}/exercise/{exerciseId}/solution", Integer.MAX_VALUE, SolutionRoute.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/{tiCourse}/exercise/examine/{exerciseId}/report", Integer.MAX_VALUE, ExamineExerciseReportActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/quickAsk/solution/{askId}", Integer.MAX_VALUE, QuickAskSolutionRouter.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/{tiCourse}/search/solution", Integer.MAX_VALUE, SearchSolutionAct.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/{tiCourse}/paper/{paperId}/solution", Integer.MAX_VALUE, PaperSolutionRouter.class, RouteMeta.Type.ROUTING)); 
        // This create entry and the numeric one below do not overlap, since create fails \d+.
        routeMetas.add(new RouteMeta("/{tiCourse}/exercise/create", Integer.MAX_VALUE, ObjectiveExerciseRouter.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/{tiCourse}/exercise/{exerciseId:\\d+}", Integer.MAX_VALUE, ObjectiveExerciseRouter.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/{tiCourse}/exercise/{exerciseId:\\d+}/open", Integer.MAX_VALUE, ObjectiveExerciseRouter.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/{tiCourse}/question/wrong/practice", Integer.MAX_VALUE, WrongPracticeRouter.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/{tiCourse}/question/favorite/practice", Integer.MAX_VALUE, FavoritePracticeRouter.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/{tiCourse}/exercise/recite/{exerciseId:\\d+}", Integer.MAX_VALUE, ReciteExerciseRouter.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/{tiCourse}/exercise/recite/create", Integer.MAX_VALUE, ReciteExerciseRouter.class, RouteMeta.Type.ROUTING)); 

        return routeMetas;
    }

}
