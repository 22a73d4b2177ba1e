/*
 * Builds and drives the answer-card panel of an objective exercise. createView inflates the layout
 * into a container and wires the submit button. It then calls renderAnswers, which waits for the
 * collected-id request before filling the recycler. The AnswerCardAdapter's callbacks read
 * answered, marked, collected and unsure state live from userAnswerState, AnswerUtils,
 * collViewModel and answerCard, so notifying the adapter repaints the cells without rebuilding it.
 * In embedded mode the card fills its parent with no header and is refreshed each time the
 * lifecycle owner resumes.
 */
package com.vallenix.android.exercise.objective.exercise

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.Sheet
import com.vallenix.android.business.question.data.UserAnswer
import com.vallenix.android.business.question.data.answer.Answer
import com.vallenix.android.question.common.R
import com.vallenix.android.question.common.answercard.AnswerCardAdapter
import com.vallenix.android.question.common.answercard.AnswerCardController
import com.vallenix.android.question.common.answercard.AnswerCardHelper
import com.vallenix.android.question.common.databinding.QuestionAnswerCardFragmentBinding
import com.vallenix.android.retrofit.observer.BaseObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.ActivityLauncher
import unnamed.AnswerUtils
import unnamed.ClickWrapper
import unnamed.ExerciseHelper
import unnamed.ExerciseOptions
import unnamed.LifecycleEventListener
import unnamed.MarkState
import unnamed.ObjectiveSubmitterType
import unnamed.RecyclerViewUtils
import unnamed.SolutionPageViewModel
import unnamed.UserAnswerState

class AnswerCardUI(
    private val exercise: Exercise,
    private val sheet: Sheet,
    private val exerciseFeatures: ExerciseOptions,
    private val userAnswerState: UserAnswerState,
    private val collViewModel: SolutionPageViewModel,
    private val markState: MarkState,
    private val questions: List<Question>,
    private val submitter: ObjectiveSubmitterType,
    private val baseActivity: BaseActivity,
    private val dialogManager: DialogManager,
    private val resultLauncher: ActivityLauncher,
    private val clickListenerInterceptor: ClickWrapper,
) {
    /**
     * Stays null when exerciseFeatures disables actions; renderCard's unsure callback then reports
     * false for every cell.
     */
    var answerCard: AnswerCardController? = null

    private fun renderAnswers(
        lifecycle: LifecycleOwner,
        binding: QuestionAnswerCardFragmentBinding,
        posCallback: (Int) -> Unit,
        embedded: Boolean
    ) {
        // With no questions nothing is registered. With refresh = true, renderCard only notifies
        // an adapter that already exists; otherwise it falls through to a full rebuild.
        if (embedded && questions.isNotEmpty()) {
            // Refresh the card each time the page comes back to the foreground
            lifecycle.lifecycle.addObserver(object : LifecycleEventListener {
                override fun onResume(owner: LifecycleOwner) {
                    renderCard(binding, posCallback, true)
                }
            })
        }

        // The embedded shape is applied now, before any data arrives, and again from onCardRender
        // once the card renders.
        if (embedded) {
            adjustLayout(binding)
        }
        // Rendering starts in onFinish of the collected-id request, so collViewModel.isCollected
        // is asked only after that request ends.
        collViewModel.loadCollectedIds(ExerciseHelper.getQuestionIds(exercise)).subscribe(object : BaseObserver<Set<Long>>() {
            override fun onFinish() {
                renderCard(binding, posCallback, onCardRender = {
                    if (embedded) {
                        adjustLayout(binding)
                    } else {
                        AnswerCardHelper.adjustContentHeight(binding.cardContainer, binding.contentGroup, binding.answerCardRecycler)
                    }
                })
            }

            override fun onSuccess(t: Set<Long>) {
            }
        })
    }

    private fun setupAnswerCard(binding: QuestionAnswerCardFragmentBinding) {
        // Without actions the container is hidden and no controller is created, so answerCard
        // keeps its previous value.
        if (!exerciseFeatures.isActionEnabled()) {
            binding.actionContainer.visibility = View.GONE
            return
        }

        binding.actionContainer.visibility = View.VISIBLE
        val config = AnswerCardController.Config(callback = object : AnswerCardController.Callback {
            override fun getQuestions(): List<Question> = this@AnswerCardUI.questions

            // Walks the questions in order so that the list index can seed a new UserAnswer, while
            // questions absent from answerMap are left untouched. E.g. answerMap {42: A}, with
            // question 42 third in the list and not yet answered, creates a UserAnswer with id 42,
            // index 2 and answer A.
            override fun onAnswersChanged(answerMap: Map<Long, Answer>) =
                getQuestions().forEachIndexed { index, question ->
                    val answer = answerMap[question.id]
                    if (answer != null) {
                        val userAnswer =
                            userAnswerState.getUserAnswer(question.id) ?: UserAnswer().apply {
                                setQuestionId(question.id)
                                setQuestionIndex(index)
                            }
                        userAnswer.setAnswer(answer)
                        userAnswerState.updateUserAnswer(question.id, userAnswer, false)
                    }
                }

        }, options = AnswerCardController.Options.defaultOptions(baseActivity),
            dialogs = AnswerCardController.Dialogs(baseActivity, dialogManager))

        answerCard = AnswerCardController(baseActivity, config)
        binding.actionBtn.setOnClickListener {
            answerCard?.open(resultLauncher)
        }
    }

    fun createView(
        container: ViewGroup,
        lifecycle: LifecycleOwner,
        posCallback: (Int) -> Unit,
        embedded: Boolean = true
    ): QuestionAnswerCardFragmentBinding {
        // Inflated with attachToParent = true, so the view is already inside container when the
        // binding is returned.
        val binding =
            QuestionAnswerCardFragmentBinding.inflate(LayoutInflater.from(container.context), container, true)
        // The rebuild in renderCard always goes through post, so the adapter is built after
        // setupAnswerCard below has assigned answerCard.
        renderAnswers(lifecycle, binding, posCallback, embedded)
        setupAnswerCard(binding)
        // A submitted exercise gets a disabled, recoloured button with no listener. Otherwise each
        // tap is passed through clickListenerInterceptor before submitter.submit() runs.
        if (exercise.isSubmitted) {
            binding.submitBtn.text = "已提交"
            binding.submitBtn.isEnabled = false
            binding.submitBtn.setBackgroundColor(Color.parseColor("#B1C4F6"))
        } else {
            binding.submitBtn.setOnClickListener(clickListenerInterceptor.wrap {
                submitter.submit()
            })
        }
        return binding
    }


    private fun adjustLayout(binding: QuestionAnswerCardFragmentBinding) {
        // The content group fills its parent and the header is hidden. The recycler's top margin
        // is then zeroed so that it sits flush with the parent's top.
        binding.contentGroup.visibility = View.VISIBLE
        binding.answerCardRecycler.apply {
            val cl = binding.contentGroup
            cl.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.headerView.visibility = View.GONE
            // Cloning keeps the group's other constraints, so applying the set back changes only
            // the recycler's.
            val constraintSet = androidx.constraintlayout.widget.ConstraintSet().also {
                it.clone(cl)
            }
            constraintSet.apply {
                // Attach the recycler's top to the top of the parent
                connect(R.id.answer_card_recycler, 3, 0, 3)
                constrainHeight(R.id.answer_card_recycler, -1)
                constrainWidth(R.id.answer_card_recycler, -1)
            }.applyTo(cl)
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
            }
        }
    }


    fun renderCard(
        binding: QuestionAnswerCardFragmentBinding,
        posCallback: (Int) -> Unit,
        refresh: Boolean = false,
        onCardRender: () -> Unit = {}
    ) {
        // An existing adapter only needs its data refreshed
        if (binding.answerCardRecycler.adapter != null && refresh) {
            binding.answerCardRecycler.adapter?.notifyDataSetChanged()
            return
        }
        // The full rebuild runs from the recycler's message queue. It resets the recycler and
        // hands setupRecycler a builder whose argument, together with sheet, feeds
        // AnswerCardAdapter.buildData.
        binding.answerCardRecycler.post {
            RecyclerViewUtils.reset(binding.answerCardRecycler)
            AnswerCardHelper.setupRecycler(binding.answerCardRecycler) {
                // Runs inside the builder, just before the adapter is constructed.
                onCardRender()
                AnswerCardAdapter(
                    AnswerCardAdapter.buildData(it, sheet),
                    {
                        posCallback.invoke(it)
                    },
                    {
                        // A question with no stored UserAnswer or no answer counts as not
                        // answered.
                        userAnswerState.getUserAnswer(it.toLong())?.answer?.isAnswered
                            ?: false
                    },
                    {
                        AnswerUtils.isMarked(exercise.id, it)
                    },
                    {
                        collViewModel.isCollected(it)
                    },
                    {
                        // Comparing with true makes a null controller count as not unsure.
                        answerCard?.isUnsure(it) == true
                    }
                )
            }
        }
    }
}
