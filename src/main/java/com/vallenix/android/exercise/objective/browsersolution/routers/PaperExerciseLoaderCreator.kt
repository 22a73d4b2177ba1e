/*
 * Builds the loader for a paper's solution view from three lambdas passed to ExerciseLoaderImpl.
 * The first fetches the paper's sheet from the course host and wraps it in an Exercise. The second
 * turns that exercise into a PaperExerciseLoader. The third builds the objective-question
 * component from the activity, the converted solutions and an index manager keyed
 * "paper_<paperId>", so paper 17 uses "paper_17".
 */
package com.vallenix.android.exercise.objective.browsersolution.routers

import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.exercise.ExerciseLoader
import com.vallenix.android.exercise.ExerciseLoaderCreator
import com.vallenix.android.exercise.ExerciseLoaderImpl
import com.vallenix.android.exercise.objective.browsersolution.BrowserIndexManager
import unnamed.ApiHosts
import unnamed.ApiRequest
import unnamed.FbAndroidModule
import unnamed.ObjectiveLoaderFactories
import unnamed.PaperExerciseLoader
import unnamed.QuestionConverter
import unnamed.RetainedValueProvider
import unnamed.SheetApi

/**
 * 路由跳转的
 * /{$tikuPrefix}/paper/{$paperId}/solution
 */
internal class PaperExerciseLoaderCreator(
    private val tiCourse: String,
    private val paperId: Long
) : ExerciseLoaderCreator {

    override fun create(): ExerciseLoader {
        return ExerciseLoaderImpl(
            RetainedValueProvider(Exercise::class.java) {
                // blockingSingle holds the calling thread until the sheet request emits, and a
                // request error is thrown from here.
                ApiRequest.create(ApiHosts.getHost(tiCourse),
                    SheetApi::class.java
                ).getSheet(paperId).map {
                    Exercise().apply {
                        // The exercise takes the paper id as its own id because no separate
                        // exercise id exists on this path.
                        setId(paperId)
                        sheet = it
                    }
                }.blockingSingle()
            },
            { exercise ->
                PaperExerciseLoader(tiCourse, exercise)
            },
            { exercise, uniSolutions, activity ->
                ObjectiveLoaderFactories.factory().create(
                    FbAndroidModule(activity),
                    QuestionConverter(uniSolutions),
                    tiCourse,
                    exercise,
                    BrowserIndexManager(
                        tiCourse, String.format("paper_%s", paperId)
                    )
                )
            }
        )
    }
}
