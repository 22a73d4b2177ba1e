/*
 * A dialog that lists the choices for one position requirement and records the one tapped.
 * Requirement 5 gets a fixed two-option list. Any other requirement loads its options from
 * assistSearchRequirement with an empty parent id. Selecting a row dismisses the dialog, stores
 * the value in positionRequireInfo under requirementId, and passes it to onClickListener. The
 * close button and taps on the root dismiss without storing or reporting anything.
 */
package com.vallenix.android.moment.home.zhaokao.position.assist.searchcondition

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.moment.databinding.MomentAssistRequireSelectSingleLevelDialogBinding
import com.vallenix.android.moment.databinding.MomentResumeDialogItemBinding
import com.vallenix.android.moment.home.zhaokao.data.PositionRequireInfo
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.ViewHolderBase
import unnamed.TagApi
import unnamed.ValueCallback2

class RequireSelectSingleLevelDialog(
    private val fbActivity: FbActivity,
    private val examId: Long,
    private val requirementId: Int,
    private val positionRequireInfo: PositionRequireInfo,
    private val onClickListener: ValueCallback2<String>
) : BaseDialog(fbActivity, fbActivity.getDialogManager(), null) {

    /**
     * Filled in for this dialog's layout before onCreate reads it.
     */
    @ViewBinding
    private lateinit var binding: MomentAssistRequireSelectSingleLevelDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.closeButton.setOnClickListener { v -> onCancelClick(v) }
        // A tap on the root dismisses the dialog just like the close button.
        binding.root.setOnClickListener { v -> onRootClick(v) }

        // Requirement 5 offers a fixed yes/no choice instead of loading options
        if (requirementId == 5) {
            val options = arrayListOf("是", "否")
            showOptions(options)
        } else {
            // Requests the option strings for this requirement; the reply goes straight to
            // showOptions without conversion.
            TagApi.getApi().assistSearchRequirement(examId, requirementId, "").subscribe(object : BaseRspObserver<List<String>>(fbActivity) {
                override fun onSuccess(data: List<String>) {
                    showOptions(data)
                }
            })
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onRootClick(view: View) {
        dismiss()
    }

    /**
     * The dialog closes first, then the value is written into positionRequireInfo and the caller
     * is notified, in that order.
     */
    private fun onOptionSelected(item: String) {
        dismiss()

        positionRequireInfo.setValue(requirementId, item)
        onClickListener.accept(item)
    }

    /**
     * Each call builds a new adapter over the given list and replaces whatever the RecyclerView
     * held, with every row routed to onOptionSelected.
     */
    private fun showOptions(options: List<String>) {
        val adapter = OptionAdapter(options)
        adapter.setOnItemClickListener(object :
            ValueCallback2<String> {
            override fun accept(option: String) {
                onOptionSelected(option)
            }
        })
        binding.recyclerView.setAdapter(adapter)
    }

    inner class OptionViewHolder(parent: ViewGroup) :
        ViewHolderBase<MomentResumeDialogItemBinding>(
            parent,
            MomentResumeDialogItemBinding::class.java
        ) {
        /**
         * The listener is set on the adapter before it is attached, so it is in place when a row
         * is clicked.
         */
        fun bind(option: String, onItemClickListener: ValueCallback2<String>?) {
            binding.textView.text = option
            binding.root.setOnClickListener {
                onItemClickListener!!.accept(
                    option
                )
            }
        }
    }

    /**
     * Shows one text row per option string, in list order, sharing the one listener set by
     * showOptions.
     */
    inner class OptionAdapter(private val items: List<String>) :
        RecyclerView.Adapter<OptionViewHolder>() {
        private var onItemClickListener: ValueCallback2<String>? = null
        fun setOnItemClickListener(b: ValueCallback2<String>?) {
            this.onItemClickListener = b
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            return OptionViewHolder(parent)
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            holder.bind(items[position], onItemClickListener)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
}
