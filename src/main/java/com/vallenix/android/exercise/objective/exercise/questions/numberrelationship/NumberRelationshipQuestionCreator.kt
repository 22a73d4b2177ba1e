/*
 * Builds the stem view for a number-relationship question: a padded UBB view that gets fill-in
 * blanks and a keyboard when a container is supplied. A BlanksManager reports each blank edit; the
 * callback merges it into a FillingCommutativeAnswer and saves it through UserAnswerState. Each
 * solution emission renders the content with the saved answer, then hooks element taps up to the
 * blanks. If the container is null, the plain padded view is returned with no rendering and no
 * listeners.
 */
package com.vallenix.android.exercise.objective.exercise.questions.numberrelationship

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.answer.FillingCommutativeAnswer
import com.vallenix.android.exercise.objective.exercise.questions.SimpleQuestionView
import com.vallenix.android.question.common.view.UbbViewFactory
import unnamed.AnswerFactory
import unnamed.DisplayUtil
import unnamed.ExercisePageState
import unnamed.FillBlankRenderer
import unnamed.ItemViewCreator
import unnamed.MaterialView
import unnamed.MaterialViewCreator
import unnamed.QuestionView
import unnamed.SolutionRepository
import unnamed.UserAnswerState

class NumberRelationshipQuestionCreator(
    private val chapterQuestionSuite: ExercisePageState,
    private val userAnswerState: UserAnswerState,
    private val solutionsState: SolutionRepository,
    private val baseActivity: BaseActivity,
    private val materialViewCreator: MaterialViewCreator,
    private val keyboardUI: KeyboardUI,
) : ItemViewCreator {
    
    override fun newStemView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        view: ViewGroup?,
        answerConfirmCallback: () -> Unit
    ): Pair<QuestionView, MaterialView> {
        val ubbView = UbbViewFactory.create(baseActivity).apply {
            // The same 20dp padding is applied on all four sides.
            val padding = DisplayUtil.dpToPx(20f)
            setPadding(padding, padding, padding, padding)
        }
        
        view?.let { viewGroup ->
            // 创建blanks管理器用于处理填空
            val blanksManager = BlanksManager(question, ubbView, viewGroup, keyboardUI) { currentBlank, allBlanks ->
                val userAnswer: FillingCommutativeAnswer = (userAnswerState.getUserAnswer(question.id)?.answer as? FillingCommutativeAnswer)
                    ?: FillingCommutativeAnswer()
                // The index is -1 if currentBlank is not in allBlanks.
                val index = allBlanks.indexOf(currentBlank)
                val blanks = userAnswer.blanks
                // Elvis binds tighter than !=, so a missing array counts as size 0. When the
                // stored array is missing, the wrong size or the blank is not found, the whole
                // array is rebuilt from the current values; for example, 2 stored blanks against 3
                // in the view gives a new array of 3. Otherwise only the edited slot is written.
                if (index < 0 || blanks?.size ?: 0 != allBlanks.size) {
                    userAnswer.blanks = Array(allBlanks.size) { allBlanks[it].value }
                } else {
                    userAnswer.blanks[index] = currentBlank.value
                }
                // Wraps the merged answer together with the question's index in the page state and
                // the previously stored UserAnswer.
                val ua = AnswerFactory.updateUserAnswer(
                    question.id,
                    chapterQuestionSuite.indexOf(question.id), "",
                    userAnswerState.getUserAnswer(question.id), userAnswer
                )
                // batchSave is false, so each blank edit is saved on its own.
                userAnswerState.updateUserAnswer(question.id, ua, false)
            }
            
            // 观察solution数据，当数据准备好时应用填空
            solutionsState.getSolution(question.id).observe(lifecycleOwner) { solution ->
                // 获取用户保存的答案
                val userAnswer = userAnswerState.getUserAnswer(question.id)?.answer as? FillingCommutativeAnswer
                
                // 渲染题目内容和填空
                val renderer = FillBlankRenderer(solution, baseActivity)
                // This runs on every solution emission, and the saved answer is read again each
                // time, so the newest edits are shown.
                renderer.render(
                    viewGroup,
                    userAnswer, // 使用用户已保存的填空答案
                    null,
                    ubbView,
                    blanksManager
                )
                
                // 通过 post 延后设置元素点击监听器
                ubbView.post {
                    // Taps on rendered elements are passed on, with their coordinates, to the
                    // blanks manager.
                    ubbView.setElementClickListener { render, x, y ->
                        blanksManager.handleElementClick(render, x, y)
                    }
                }
            }
            
            // A new observer is added on every call; it hides the keyboard whenever the owner
            // pauses.
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    keyboardUI.hide()
                }
            })
        }
        
        val questionView = SimpleQuestionView(ubbView)
        // The material view creator is returned as the MaterialView half of the pair.
        return Pair(questionView, materialViewCreator)
    }
}
