/*
 * Activity for a search result's solution page. It builds a browser-solution loader and attaches
 * an ExerciseContainerUI to itself. The exercise holds every solution id of a material fetched by
 * materialId, or just the searched question when materialId is not positive. Its index manager
 * opens at the searched question, falls back to the first one and saves no position.
 */
package com.vallenix.android.exercise.objective.browsersolution.routers

import android.os.Bundle
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.exercise.ExerciseContainerUI
import com.vallenix.android.exercise.objective.IndexManager
import com.vallenix.android.exercise.objective.RetainExerciseSupplier
import com.vallenix.android.exercise.objective.browsersolution.BrowserSolutionLoaderCreator
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import unnamed.ApiHosts
import unnamed.ApiRequest
import unnamed.ExerciseCreator
import io.reactivex.Observable
import unnamed.SolutionApi

@Route("/{tiCourse}/search/solution")
class SearchSolutionAct : BaseActivity() {
    @RequestParam
    private var materialId: Long = 0

    @RequestParam
    private var questionId: Long = 0

    @PathVariable
    private var tiCourse: String? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ExerciseContainerUI(
            BrowserSolutionLoaderCreator(
                tiCourse,
                SearchIndexManager(questionId),
                ExerciseSupplier(tiCourse, questionId, materialId)
            ).create()
        ).attach(this, bundle)
    }

    override fun customizesStatusBar(): Boolean {
        return true
    }

    override fun customizesNavigationBar(): Boolean {
        return true
    }

    class SearchIndexManager(private val initQuestionId: Long) : IndexManager {
        /**
         * Deliberately empty, so the viewed position is never stored between visits.
         */
        override fun saveIndex(i: Int) {
        }

        override fun getInitIndex(questionIds: List<Long>): Int {
            // indexOf returns -1 for an absent id, and max turns that into 0. With ids [5, 7, 9],
            // id 7 gives 1 and id 8 gives 0.
            return Math.max(0, questionIds.indexOf(initQuestionId))
        }
    }

    class ExerciseSupplier(
        private val tiCourse: String?, private val questionId: Long, private val materialId: Long
    ) : RetainExerciseSupplier() {
        /**
         * Blocks the calling thread on the material request when materialId is positive.
         */
        override fun doGet(): Exercise {
            val indexDS: Observable<List<Long>> = if (materialId > 0) {
                ApiRequest.create(ApiHosts.getHost(tiCourse), SolutionApi::class.java)
                    .getSolutionsByMaterial(materialId)
                    .map { solutions -> solutions.map { e -> e.id } }
            } else {
                Observable.just(listOf(questionId))
            }

            return indexDS.map {
                // The exercise id is materialId when positive, otherwise questionId. With
                // materialId 0 and questionId 12, the id is 12 and the list is [12]. The sheet
                // name is empty.
                ExerciseCreator.createExercise(
                    if (materialId <= 0) questionId else materialId, it, ""
                )
            }.blockingSingle()
        }
    }
}
