/*
 * Answers quick-ask solution links by opening ExerciseContainer with a loader that builds a
 * one-question exercise. The loader parses the question from JSON passed in the link or, when
 * there is none, fetches it by askId. Shenlun questions with no answer or an essay answer also
 * fetch unified solutions and get a solution component. All other questions get a plain question
 * component. getExercise does the loading on an io thread and posts a BaseRsp to LiveData.
 * createExerciseEntryPoint works only after that load has succeeded, because the load sets the
 * builder it uses.
 */
package com.vallenix.android.exercise.objective.browsersolution.routers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.UniSolutions
import com.vallenix.android.exercise.ExerciseContainer
import com.vallenix.android.exercise.ExerciseLoader
import com.vallenix.android.exercise.ExerciseLoaderCreator
import com.vallenix.android.exercise.objective.solution.SolutionParams
import com.vallenix.android.json.JsonMapper
import com.vallenix.android.question.common.data.shenlun.report.ShenlunExerciseReport
import com.vallenix.android.question.common.extra_service.quick_ask.QuickAskQuestion
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseApiObserver
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import unnamed.AnswerConverter
import unnamed.AnswerTypes
import unnamed.ApiConfig
import unnamed.ApiRequest
import unnamed.ComponentBase
import unnamed.ExerciseCreator
import unnamed.ExerciseIntents
import unnamed.FbAndroidModule
import unnamed.Mapper
import androidx.lifecycle.MutableLiveData
import unnamed.QuestionConverter
import unnamed.QuestionEntryFactories
import unnamed.QuickAskApiFactory
import unnamed.RetainedValueProvider
import unnamed.RouteCallback
import unnamed.RouteTarget
import unnamed.RouteHandler
import unnamed.RouteRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import unnamed.SolutionEntryFactories
import unnamed.UniSolutionApi
import androidx.lifecycle.ViewModelStore

/**
 * 快速提问解析路由
 */
@Route("/quickAsk/solution/{askId}")
class QuickAskSolutionRouter : RouteTarget {

    /**
     * Used both as the exercise id and as the key for fetching the question when no JSON is
     * supplied.
     */
    @PathVariable
    private var askId: Long = 0

    /**
     * Serialized QuickAskQuestion from the link. A null value makes the loader fetch the question
     * over the network.
     */
    @RequestParam("quickAskQuestion")
    private var quickAskQuestionJson: String? = null

    override fun handle(
        context: Context,
        launcher: RouteHandler,
        page: RouteRequest,
        bundle: Bundle,
        callback: RouteCallback?
    ): Boolean {
        val intent = Intent(context, ExerciseContainer::class.java)
        intent.putExtras(bundle)
        ExerciseIntents.putLoaderCreator(
            intent,
            QuickAskExerciseLoaderCreator(
                quickAskQuestionJson, askId
            )
        )
        launcher.start(intent, page.getRequestCode(), page.getOptions()?.toBundle())
        return true
    }

    /**
     * Holds only the raw JSON string and the id, so parsing and network calls wait until the
     * created loader runs.
     */
    class QuickAskExerciseLoaderCreator(
        private val quickAskQuestionJson: String?, private val askId: Long
    ) : ExerciseLoaderCreator {
        override fun create(): ExerciseLoader {
            return QuickAskExerciseLoader(quickAskQuestionJson, askId)
        }

        companion object {
            private const val serialVersionUID = 3413990958244512648L
        }

    }

    /**
     * entryPointInterceptor defaults to identity. A caller can pass a mapper to wrap or replace
     * the component that is built.
     */
    class QuickAskExerciseLoader(
        private val quickAskQuestionJson: String?,
        private val askId: Long,
        private val entryPointInterceptor: Mapper<ComponentBase, ComponentBase> = Mapper { entry -> entry }
    ) : ExerciseLoader {
        // Null until requestData finishes, which assigns one of the two builders below.
        private var exerciseEntryPointFunction: Mapper<BaseActivity, ComponentBase>? = null
        override fun createExerciseEntryPoint(
            exercise: Exercise, baseActivity: BaseActivity
        ): ComponentBase {
            // The !! throws NullPointerException when this is called before a successful
            // getExercise or after a failed one.
            return entryPointInterceptor.apply(exerciseEntryPointFunction!!.apply(baseActivity))
        }

        // Contains blocking calls, so getExercise runs it on the io scheduler. Both remote values
        // go through RetainedValueProvider against the given ViewModelStore.
        private fun requestData(viewModelStore: ViewModelStore): Exercise {
            val quickAskQuestion =
                RetainedValueProvider(QuickAskQuestion::class.java, {
                    // A parse failure is rethrown. It does not fall back to the network fetch.
                    if (quickAskQuestionJson != null) {
                        try {
                            JsonMapper.fromJson(
                                quickAskQuestionJson, QuickAskQuestion::class.java
                            )
                        } catch (e: Exception) {
                            throw e
                        }

                    } else {
                        // Blocks until the first response arrives and takes its data field as the
                        // question.
                        QuickAskApiFactory.create(0).getQuestion(askId)
                            .blockingSingle().data
                    }
                }).get(viewModelStore)
            // The exercise uses askId as its id and holds the single question id. Its sheet name
            // is built from that id: question 42 gives "快速提问42". The user's answer is converted
            // into the exercise's answer form.
            val exercise = ExerciseCreator.createExercise(
                askId,
                listOf(quickAskQuestion.questionId),
                "快速提问${quickAskQuestion.questionId}",
                AnswerConverter.convert(quickAskQuestion.userAnswer)
            ).apply {
                status = 1
            }
            if (!needsUniSolutions(quickAskQuestion)) {
                exerciseEntryPointFunction = Mapper {
                    buildQuestionEntryPoint(exercise, it, quickAskQuestion)
                }
            } else {
                val uniSolutions = RetainedValueProvider(UniSolutions::class.java) {
                    ApiRequest.create(ApiConfig.getRootUrl(), UniSolutionApi::class.java)
                        .getUniSolutions(quickAskQuestion.tikuPrefix, quickAskQuestion.questionId)
                        .blockingSingle()
                }.get(viewModelStore)
                // The unified name replaces the generated sheet name only when it is non-empty.
                // Otherwise the "快速提问<id>" name stays.
                if (!TextUtils.isEmpty(uniSolutions.name)) {
                    exercise.sheet.name = uniSolutions.name
                }
                exerciseEntryPointFunction = Mapper {
                    buildSolutionEntryPoint(exercise, it, quickAskQuestion, uniSolutions)
                }
            }
            return exercise
        }

        override fun getExercise(viewModelStore: ViewModelStore): LiveData<BaseRsp<Exercise>?> {
            val liveData = MutableLiveData<BaseRsp<Exercise>?>()
            // Any exception thrown by requestData, such as a JSON parse or network failure, ends
            // this Single with an error that reaches the observer.
            Single.create<Exercise> { emitter ->
                emitter.onSuccess(requestData(viewModelStore))
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toObservable().subscribe(object : BaseApiObserver<Exercise>() {
                override fun onFailed(i: Int, e: Throwable) {
                    super.onFailed(i, e)
                    // Failure still posts a non-null BaseRsp, but it carries no data and no code
                    // is set. Observers must check the response instead of testing for null.
                    liveData.value = BaseRsp()
                }

                override fun onSuccess(data: Exercise) {
                    BaseRsp<Exercise>().apply {
                        setData(data)
                        setCode(1)
                    }.run { liveData.value = this }
                }
            })
            return liveData
        }

        companion object {
            private const val serialVersionUID = 865673262896954407L
            /**
             * Example: a shenlun question with a userAnswer whose answer is null returns true, and
             * so does one with an essay answer. A shenlun question with a non-essay answer returns
             * false, as does any question whose userAnswer is null or whose prefix is not
             * "shenlun".
             */
            fun needsUniSolutions(quickAskQuestion: QuickAskQuestion): Boolean {
                val answer = quickAskQuestion.userAnswer
                return answer != null && (answer.answer == null || AnswerTypes.isEssay(answer.answer.type)) && quickAskQuestion.tikuPrefix == "shenlun"
            }

            fun buildQuestionEntryPoint(
                exercise: Exercise,
                baseActivity: BaseActivity,
                quickAskQuestion: QuickAskQuestion
            ): ComponentBase {
                return QuestionEntryFactories.factory().create(
                    quickAskQuestion.tikuPrefix,
                    exercise,
                    quickAskQuestion, FbAndroidModule(baseActivity)
                )
            }

            fun buildSolutionEntryPoint(
                exercise: Exercise,
                baseActivity: BaseActivity,
                quickAskQuestion: QuickAskQuestion,
                uniSolutions: UniSolutions
            ): ComponentBase {
                // Starts from an empty bundle and sets only the course and exercise id the
                // solution factory reads here.
                val solutionParams = SolutionParams(Bundle.EMPTY).apply {
                    tiCourse = quickAskQuestion.tikuPrefix
                    exerciseId = exercise.id
                }
                ShenlunExerciseReport().setAnalyses(arrayOf(quickAskQuestion.questionAnalysis))
                // solutionParams.tiCourse is the tikuPrefix that was just assigned, so both
                // factories select by the same course.
                return SolutionEntryFactories.factory().create(
                    solutionParams.tiCourse,
                    exercise,
                    quickAskQuestion, solutionParams,
                    QuestionConverter(uniSolutions),
                    FbAndroidModule(baseActivity)
                )
            }
        }
    }

}
