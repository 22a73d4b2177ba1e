/*
 * Builds the exercise loader for the time-limited single-question mode. Bundle arguments are
 * injected into exerciseParams when the object is constructed, so every later create() call hands
 * the supplier params that are already filled. create() then combines the supplier, an exercise
 * wrapper and a per-activity view factory into ExerciseLoaderImpl.
 */
package com.vallenix.android.gwy.question.singleQuestionTimeLimit.normal.exercise

import android.os.Bundle
import com.vallenix.android.exercise.ExerciseLoader
import com.vallenix.android.exercise.ExerciseLoaderImpl
import com.vallenix.android.exercise.retaindatasupplier.ExerciseSupplier
import unnamed.ActivityModule
import unnamed.ExerciseWrapper
import unnamed.QuestionConverter
import unnamed.Router
import unnamed.ViewFactoryProvider

/**
 * 1. 限时练习，需要在单题页面做弱禁止滑动的处理，需要在ui屏障中自己加入够防止误触的逻辑
 */
internal class ExerciseLoaderCreator(
    val tiCourse: String,
    bundle: Bundle,
) : com.vallenix.android.exercise.ExerciseLoaderCreator {

    /**
     * Filled once in init from the bundle and reused by each create() call.
     */
    private val exerciseParams = ExerciseSupplier.ExerciseParams()

    init {
        Router.getInstance().inject(
            bundle,
            exerciseParams
        )
    }

    override fun create(): ExerciseLoader {
        return ExerciseLoaderImpl(
            ExerciseSupplier.create(
                tiCourse,
                exerciseParams
            ),
            {
                // Wraps each loaded exercise with tiCourse. The next lambda builds the question
                // view factory from the activity, the solutions and the exercise.
                ExerciseWrapper(
                    tiCourse, it
                )
            },
            { exercise, solutions, activity ->
                ViewFactoryProvider.factory().create(
                    ActivityModule(activity),
                    QuestionConverter(solutions),
                    tiCourse,
                    exercise
                )
            },
        )
    }
}
