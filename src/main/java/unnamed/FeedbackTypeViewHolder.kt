package unnamed

import android.view.ViewGroup
import com.vallenix.android.module.snmanage.databinding.SnManageFeedbackProblemItemBinding
import com.vallenix.android.module.snmanage.feedback.FeedbackType

/** One feedback type: its name, highlighted when selected; a tap hands its position and type on. */
class FeedbackTypeViewHolder(
    parent: ViewGroup,
    private val onItemSelected: ((Int, FeedbackType) -> Unit)?
) : ViewHolderBase<SnManageFeedbackProblemItemBinding>(parent, SnManageFeedbackProblemItemBinding::class.java) {

    fun bind(feedbackType: FeedbackType, selected: Boolean) {
        binding.root.text = feedbackType.name
        binding.root.isSelected = selected
        binding.root.setOnClickListener { onItemSelected?.invoke(bindingAdapterPosition, feedbackType) }
    }
}
