/*
 * Shows one number-relationship fill-in question inside a vertical LinearLayout that the fragment
 * builds itself. onCreateView creates the keyboard and the root layout; render later wraps the
 * exercise view model in adapters and hands them to NumberRelationshipQuestionCreator, which
 * builds the question view that is then attached to that layout. rootView and keyboardUI are
 * lateinit, so onCreateView must run before render or getContentLayout. The keyboard is hidden
 * when the fragment pauses or stops being visible to the user.
 */
package com.vallenix.android.exercise.objective.exercise.questions.numberrelationship

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.Solution
import com.vallenix.android.business.question.data.UserAnswer
import com.vallenix.android.business.question.data.answer.Answer
import com.vallenix.android.exercise.objective.exercise.questions.MaterialQuestionComposer
import com.vallenix.android.exercise.objective.exercise.questions.QuestionUIComposer
import com.vallenix.android.question.common.fragment.BaseQuestionFragment
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.ExerciseOptions
import unnamed.ExerciseTimer
import unnamed.ImagePreviewClickListener
import unnamed.JsonUtils
import unnamed.MaterialViewCreator
import unnamed.QuestionSyncState
import unnamed.StaticLiveData
import unnamed.StaticSolutionRepository
import unnamed.UserAnswerState

class LegacyNumberRelationshipFragment : BaseQuestionFragment() {
    
    private lateinit var rootView: LinearLayout
    private lateinit var keyboardUI: KeyboardUI
    
    override fun getContentLayout(): LinearLayout = rootView
    
    override fun render(question: Question?) {
        // A null question leaves the layout empty and builds nothing.
        question ?: return
        
        val baseActivity = activity as BaseActivity
        val tiCourse = courseInfo.tiCourse
        val exercise = exerciseViewModel.exercise
        // The question is turned into JSON and read back as a Solution, so this repository holds
        // exactly one entry, taken from the question itself.
        val solutionSource = StaticSolutionRepository(listOf(JsonUtils.fromJson(question.writeJson(), Solution::class.java)))
        val chapterQuestionSuite = exerciseViewModel.pageState
        // Adapter that sends answer reads and writes to exerciseViewModel; observeUserAnswer wraps
        // a snapshot of the current answer in StaticLiveData, so its observers are not told about
        // later saves.
        val userAnswerState = object : UserAnswerState {
            override fun getUserAnswer(questionId: Long): UserAnswer? {
                return exerciseViewModel.questionView.getUserAnswer(questionId)
            }
            
            override fun observeUserAnswer(questionId: Long): LiveData<UserAnswer?> {
                return StaticLiveData(getUserAnswer(questionId))
            }
            
            override fun updateUserAnswer(questionId: Long, userAnswer: UserAnswer, batchSave: Boolean) {
                // Only the inner answer is passed to saveAnswer, and batchSave is not used.
                exerciseViewModel.saveAnswer(questionId, userAnswer.answer)
            }
            
            override fun syncAnswers(observer: BaseRspObserver<Boolean>?) {
                // Starts the view model's answer sync; the observer argument is not passed on.
                exerciseViewModel.answerSync.start()
            }
        }
        
        val solutionProvider = QuestionSyncState(
            tiCourse,
            baseActivity,
            ExerciseOptions(tiCourse, exercise),
            null,
            resultLauncher,
        )
        
        val imageClickListener = ImagePreviewClickListener(
            tiCourse,
            ExerciseTimer(),
            resultLauncher,
            baseActivity,
        )
        
        val materialViewCreator = MaterialViewCreator(exercise, baseActivity, solutionProvider, imageClickListener)
        
        val itemViewCreator = NumberRelationshipQuestionCreator(
            chapterQuestionSuite,
            userAnswerState,
            solutionSource,
            baseActivity,
            materialViewCreator,
            keyboardUI
        )
        
        val questionComposer = MaterialQuestionComposer(
            tiCourse,
            exercise.sheet,
            solutionSource,
            baseActivity
        )
        
        // The trailing lambda is empty, so nothing runs when the question view invokes it.
        val questionView = itemViewCreator.createQuestionView(
            question,
            this,
            rootView,
            QuestionUIComposer(questionComposer, baseActivity)
        ) { }
        
        // The view goes into rootView, the same layout that getContentLayout returns.
        questionView.attach(rootView)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val baseActivity = activity as BaseActivity
        // Created here, before render runs, because render passes this instance on to the question
        // creator.
        keyboardUI = KeyboardUI(baseActivity)
        
        val context = inflater.context
        rootView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        
        return rootView
    }
    
    /**
     * Left empty; blank edits are saved through the creator's callback instead.
     */
    override fun updateAnswerView(view: LinearLayout?, question: Question?, userAnswer: Answer?) {
    }
    
    override fun onViewStateChanged(viewExists: Boolean) {
    }
    
    override fun onPause() {
        // The keyboard is hidden before the base class handles the pause.
        keyboardUI.hide()
        super.onPause()
    }
    
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // setUserVisibleHint can be called before onCreateView, so the isInitialized check keeps
        // this from touching an unset keyboardUI.
        if (!isVisibleToUser && ::keyboardUI.isInitialized) {
            keyboardUI.hide()
        }
    }
    
    companion object {
        @JvmStatic
        fun newInstance(questionId: Long, title: String?): BaseQuestionFragment {
            val fragment = LegacyNumberRelationshipFragment()
            // The question id and title travel in the fragment arguments, built by the base class
            // helper.
            fragment.arguments = BaseQuestionFragment.createArguments(questionId, title)
            return fragment
        }
    }
}
