/*
 * Shows a paged list of positions matching a position-assist request, with a header row, a
 * total-count label and three ways to narrow the results. PagingHelper ties the view model's pages
 * to ResultAdapter inside the root layout. The limit-three dialog, the relation dialog and the
 * search box each write a field of positionAssistRequest and then call viewModel.refresh().
 * positionAssistRequest must be injected before onCreate runs, because onCreate reads it at once.
 * A disclaimer dialog appears on each visit until the stored agree flag is set.
 */
package com.vallenix.android.moment.home.zhaokao.position.assist.searchresult

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.app.ui.dialog.BaseDialog.DialogParams
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.common.data.BaseData
import com.vallenix.android.moment.R
import com.vallenix.android.moment.databinding.MomentAssistResultActivityBinding
import com.vallenix.android.moment.databinding.MomentAssistResultPositionHeaderBinding
import com.vallenix.android.moment.databinding.MomentAssistResultPositionItemBinding
import com.vallenix.android.moment.home.zhaokao.data.Position
import com.vallenix.android.moment.home.zhaokao.data.PositionAssistRequest
import com.vallenix.android.moment.home.zhaokao.position.PositionItemViewHolder
import com.vallenix.android.paging.PagingHelper
import com.vallenix.android.app.ui.dialog.ConfirmDialog
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.ArrayJoiner
import unnamed.CommentLoaderParams
import unnamed.DensityUtils
import unnamed.LimitThreeFilterDialog
import unnamed.RelationFilterDialog
import unnamed.Router
import unnamed.PrefStore
import unnamed.ViewHolderBase

@Route("/moment/position/assist/result")
class PositionAssistResultActivity : BaseActivity() {

    @ViewBinding
    lateinit var binding: MomentAssistResultActivityBinding

    @RequestParam
    lateinit var positionAssistRequest: PositionAssistRequest

    /**
     * Pages are keyed by Int and hold BaseData items; onCreate binds it to the root container, the
     * view model and the adapter.
     */
    private val pagingAdapter = PagingHelper<BaseData, Int, RecyclerView.ViewHolder>()

    /**
     * Null until the first confirm; after that it holds the last confirmed tags, so the dialog
     * reopens with the earlier choices.
     */
    private var filterTags: List<FilterTag>? = null

    /**
     * Last chosen sort type, passed back into RelationFilterDialog so it opens with that choice;
     * starts at 0.
     */
    private var relationType = 0

    private fun showDisclaimerDialog() {
        val gKeyAgreeDisclaimer = "key_result_agree"
        // Reads the same preference file and key that AgreeDialogListener writes, so the dialog
        // stops appearing once that listener has stored true.
        if (!PrefStore.getBoolean("sp_moment_zhakao_assist_result", gKeyAgreeDisclaimer, false)) {
            ConfirmDialog.Builder(this).setDialogManager(dialogManager).setTitle("声明")
                .setMessage(getString(R.string.moment_assist_result_tip))
                .setNegativeButton("知道了").setPositiveButton("不再提醒").setCancelable(false)
                .setListener(AgreeDialogListener()).build().show()
        }
    }

    private fun showLimitThreeDialog(viewModel: AssistResultViewModel) {
        // The first open builds three unselected-by-default tags typed 0, 1 and 2; later opens
        // reuse the list confirmed last time.
        val tags = filterTags ?: run {
            val tags = mutableListOf<FilterTag>()
            tags.add(FilterTag().apply { name = "限制专业";type = LIMIT_MAJOR })
            tags.add(FilterTag().apply { name = "限制学历";type = LIMIT_LEVEL })
            tags.add(FilterTag().apply { name = "限制户籍";type = LIMIT_REGION })
            tags
        }
        LimitThreeFilterDialog(
            this, getDialogManager(), object : DialogParams {
                // Clears the highlight that the click handler turned on when the dialog opened.
                override fun onDismiss() {
                    binding.limitThree.isSelected = false
                }
            }, R.style.ZhaokaoFilterDialog, tags, binding.limitThree
        ) { onConfirmTags(viewModel, it) }.show()
    }

    private fun showRelationDialog(viewModel: AssistResultViewModel) {
        RelationFilterDialog(
            this, getDialogManager(), object : DialogParams {
                override fun onDismiss() {
                    binding.relation.isSelected = false
                }
            }, R.style.ZhaokaoFilterDialog, relationType, binding.relation
        ) { onRelationSelected(viewModel, it) }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The filter handlers below edit positionAssistRequest and then call refresh on this view
        // model.
        val viewModel = AssistResultViewModel().apply { setRequest(positionAssistRequest) }

        // The adapter asks for further pages through viewModel::loadNextPage.
        val adapter = ResultAdapter(viewModel::loadNextPage)
        pagingAdapter.setContainer(binding.root)
        pagingAdapter.bind(this, viewModel, adapter)

        // Observed with the activity as lifecycle owner, so label updates stop when the activity
        // is destroyed.
        viewModel.getTotalCount().observe(this) {
            showPositionCount(it)
        }

        binding.limitThree.setOnClickListener {
            // Highlights the tab while its dialog is open; the dialog's onDismiss sets it back to
            // false.
            binding.limitThree.isSelected = !binding.limitThree.isSelected
            showLimitThreeDialog(viewModel)
        }

        binding.relation.setOnClickListener {
            binding.relation.isSelected = !binding.relation.isSelected
            showRelationDialog(viewModel)
        }

        binding.searchBarContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Every edit, deletions included, stores the whole current text and starts a refresh,
            // so typing a word triggers one refresh per character.
            override fun afterTextChanged(editable: Editable) {
                positionAssistRequest.fuzzyMatchText = editable.toString()
                viewModel.refresh()
            }
        })

        binding.contentList.recyclerView.addItemDecoration(
            ItemSpacingDecoration()
        )
        // Adds 30dp of bottom padding to the list, on top of the 12dp gap under each item.
        binding.contentList.recyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(30f))

        showDisclaimerDialog()
    }

    /**
     * Keeps the confirmed tags for the next open and joins the limitThreeValue of each selected
     * tag with commas; for example, selecting only the first and third tags, with values a and c,
     * gives "a,c".
     */
    private fun onConfirmTags(viewModel: AssistResultViewModel, confirmTags: List<FilterTag>) {
        filterTags = confirmTags
        val selectedTags = mutableListOf<String>()
        confirmTags.forEach {
            if (it.isSelected) {
                selectedTags.add(it.limitThreeValue)
            }
        }
        positionAssistRequest.unLimitBlackList = ArrayJoiner.join(selectedTags, ",")
        viewModel.refresh()
    }

    private fun onRelationSelected(viewModel: AssistResultViewModel, selected: FilterTag) {
        // Stored in two places: relationType preselects the dialog next time, and sortType goes to
        // the request.
        relationType = selected.type
        positionAssistRequest.sortType = selected.type
        viewModel.refresh()
    }

    private fun showPositionCount(it: Int?) {
        binding.positionNum.text = "共%d个职位".format(it)
    }

    /**
     * Type values that tell the three limit-three tags apart.
     */
    companion object {
        private const val LIMIT_MAJOR = 0
        private const val LIMIT_LEVEL = 1
        private const val LIMIT_REGION = 2
    }

    /**
     * Adds a header view type to the base adapter by checking whether an item is the same object
     * as AssistResultViewModel.sharedData.
     */
    private class ResultAdapter constructor(loadNextPageCallback: CommentLoaderParams.ItemProvider<Int>) :
        CommentLoaderParams<BaseData, RecyclerView.ViewHolder>(loadNextPageCallback) {

        override fun onCreateItemViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // viewType 100 gets a header; every other type gets a position row.
            return if (viewType == VIEW_TYPE_HEADER) {
                HeaderHolder(parent)
            } else {
                PositionItemHolder(parent)
            }
        }

        override fun onBindItemViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // The header holder binds nothing; every non-header item is cast to PositionBasicInfo,
            // so any other item type here would throw ClassCastException.
            if (viewHolder is PositionItemHolder) {
                viewHolder.bind(getItem(position) as Position.PositionBasicInfo)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // The bound check means getItem is only called for positions below getDataCount();
            // later positions keep the base class's view type.
            return if (position < getDataCount() && AssistResultViewModel.sharedData === getItem(position)) {
                VIEW_TYPE_HEADER
            } else super.getItemViewType(position)
        }

        companion object {
            private const val VIEW_TYPE_HEADER = 100
        }
    }

    private class HeaderHolder(parent: ViewGroup) :
        ViewHolderBase<MomentAssistResultPositionHeaderBinding>(
            parent, MomentAssistResultPositionHeaderBinding::class.java
        )

    /**
     * Row for a single position with a compare toggle; tapping the row opens the position's detail
     * page.
     */
    private class PositionItemHolder(parent: ViewGroup) :
        ViewHolderBase<MomentAssistResultPositionItemBinding>(
            parent, MomentAssistResultPositionItemBinding::class.java
        ) {

        /**
         * Sets every view on each call, so calling it again fully refreshes the row.
         */
        fun bind(positionInfo: Position.PositionBasicInfo) {
            binding.title.text = positionInfo.positionName
            binding.matchContainer.matchDegree.text = "${positionInfo.matchDegree}%"

            binding.num.text = "${positionInfo.recruitNum}人"

            // TextUtils.isEmpty is also true for null, so a missing code hides both the label and
            // the value.
            if (!TextUtils.isEmpty(positionInfo.positionCode)) {
                binding.code.text = positionInfo.positionCode
                binding.codeTitle.visibility = View.VISIBLE
                binding.code.visibility = View.VISIBLE
            } else {
                binding.codeTitle.visibility = View.GONE
                binding.code.visibility = View.GONE
            }

            binding.company.text = positionInfo.unit
            // The compare button has two fixed styles chosen by inMyPosition; both branches set
            // text, text color and fill, so a recycled row keeps none of the old style.
            if (positionInfo.inMyPosition) {
                binding.addCompare.text = "已加入对比"
                binding.addCompare.setTextColor(Color.parseColor("#8A9095"))
                binding.addCompare.setFillColor(Color.parseColor("#E6E9F1"))
            } else {
                binding.addCompare.text = "添加对比"
                binding.addCompare.setTextColor(Color.parseColor("#FF7A00"))
                binding.addCompare.setFillColor(Color.parseColor("#0FFF7A00"))
            }

            binding.addCompare.setOnClickListener {
                // The callback rebinds this same row, so the button shows whatever inMyPosition
                // holds after the toggle.
                PositionItemViewHolder.toggleCompare(positionInfo) {

                    bind(positionInfo)

                }
            }

            binding.topTag.text = positionInfo.topTag

            binding.root.setOnClickListener {
                // The id is put into the route path; for example, positionId 42 opens
                // "/moment/position/detail/42".
                Router.getInstance().open(
                    itemView.context, "/moment/position/detail/%d".format(positionInfo.positionId)
                )
            }
        }
    }
}
