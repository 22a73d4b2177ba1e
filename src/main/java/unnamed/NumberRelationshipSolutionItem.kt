/*
 * Presents a list item that shows a number-relationship question's user answer above its correct
 * answer. Both are rendered with the same UBB view creator. The view type id is this class's
 * hashCode, and init sets the item visible and installs the view-holder creator.
 */
package unnamed

import android.graphics.Paint
import androidx.core.content.res.ResourcesCompat
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Solution
import com.vallenix.android.business.question.data.UserAnswer
import com.vallenix.android.business.question.data.answer.BlankFillingAnswer
import com.vallenix.android.business.question.data.answer.FillingCommutativeAnswer
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.gwy.question.databinding.QuestionNumberRelationshipSolutionBinding
import com.vallenix.android.question.common.R

class NumberRelationshipSolutionItem(val question: Solution,
                                     val userAnswer: UserAnswer?,
                                     val numberRelationshipUbbViewCreator: NumberRelationshipUbbViewCreator,
                                     val baseActivity: BaseActivity) :
        ListPresenter(NumberRelationshipSolutionItem::class.java.hashCode()) {
    private fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = baseActivity.layoutInflater
        val binding = QuestionNumberRelationshipSolutionBinding.inflate(layoutInflater, parent, false)
        // Brings the correct answer to FillingCommutativeAnswer form. A BlankFillingAnswer is
        // converted, and any other type gives null.
        val answerCommutative = with(question.correctAnswer) {
            when (this) {
                is FillingCommutativeAnswer -> this
                is BlankFillingAnswer -> FillingCommutativeAnswer.of(this)
                else -> null
            }
        }
        (userAnswer?.answer as? FillingCommutativeAnswer).let {
            // The let has no safe call, so this runs even when there is no user answer or it has
            // another type, and render then gets null.
            numberRelationshipUbbViewCreator.render(parent, it, answerCommutative, binding.userAnswer)
        }

        binding.correctAnswerTitle.setTitle("正确答案")
        // The correct answer is passed as both the shown answer and the reference answer.
        numberRelationshipUbbViewCreator.render(parent, answerCommutative, answerCommutative, binding.correctAnswer)
        // Draws an anti-aliased divider in the solution divider colour, spaced 12dp, between the
        // root's children.
        binding.root.setSpaceRender(
                FbLinearLayout.DividerRender(
                        Paint(Paint.ANTI_ALIAS_FLAG),
                        ResourcesCompat.getColor(baseActivity.resources, R.color.question_solution_divider, null),
                        DensityUtils.dpToPx(12f)
                )
        )

        return ViewHolders.create(binding.root)
    }

    /**
     * Runs after the constructor properties are set, which the creator lambda reads.
     */
    init {
        setVisible(true)
        viewHolderCreator = { createViewHolder(it) }
    }
}
