/*
 * Shows EnrollSortType options in a RecyclerView inside a dialog. Tapping a row marks it as
 * selected in the shared list, redraws the rows, passes its id to selectListener and dismisses.
 * Tapping the root or the close view only dismisses, without a callback. The selection is written
 * onto the caller's own items, so it is still there the next time a dialog is built from the same
 * list.
 */
package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.moment.databinding.MomentEnrollSortDialogBinding
import com.vallenix.android.moment.databinding.MomentEnrollSortItemBinding
import com.vallenix.android.moment.home.zhaokao.data.EnrollSortType
import com.vallenix.android.viewbinding.ViewBinding

class EnrollSortDialog(
    activity: FbActivity,
    @JvmField val data: List<EnrollSortType>,
    @JvmField val selectListener: ValueCallback2<Int?>
) : BaseDialog(activity, activity.getDialogManager(), null) {
    /**
     * Nothing in this class assigns binding, so it must be set before onCreate reads it after
     * super.onCreate; otherwise lateinit throws.
     */
    @ViewBinding
    private lateinit var binding: MomentEnrollSortDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.closeView.setOnClickListener {
            dismiss()
        }

        val adapter = SortAdapter(data)
        // Example: with ids 1, 2 and 3, tapping 2 clears 1 and 3 and sets 2. If ids repeat, each
        // match is selected, and a null id clears every item.
        adapter.setSelectListener { selectedId ->
            data.forEach {
                it.isSelected = it.id == selectedId
            }
            // A full refresh is needed because any row's selection state may have changed, not
            // only the tapped one.
            adapter.notifyDataSetChanged()

            selectListener.accept(selectedId)
            dismiss()
        }
        binding.recyclerView.adapter = adapter
    }

    class SortAdapter(@JvmField val data: List<EnrollSortType>): RecyclerView.Adapter<SortItemHolder>() {

        @JvmField
        var selectListener: ValueCallback2<Int?>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortItemHolder {
            return SortItemHolder(parent)
        }

        override fun onBindViewHolder(holder: SortItemHolder, position: Int) {
            data[position].let {
                // The lambda captures this item, so the click reports its id. With no listener
                // set, a click does nothing.
                holder.bind(it) { selectListener?.accept(it.id) }
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        fun setSelectListener(selectListener: ValueCallback2<Int?>) {
            this.selectListener = selectListener
        }
    }

    class SortItemHolder(parent: ViewGroup): ViewHolderBase<MomentEnrollSortItemBinding>(parent, MomentEnrollSortItemBinding::class.java) {

        fun bind(enrollSortType: EnrollSortType, selectCb: Runnable) {
            binding.label.text = enrollSortType.name
            // Both branches set fill, text colour and typeface because holders are reused, so
            // stale styling from another item must be overwritten.
            if (enrollSortType.isSelected) {
                binding.label.setFillColor(Color.parseColor("#144775FE"))
                binding.label.setTextColor(Color.parseColor("#4775FE"))
                binding.label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                binding.label.setFillColor(Color.TRANSPARENT)
                binding.label.setTextColor(Color.parseColor("#1B2126"))
                binding.label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
            // The listener is replaced on every bind, so a recycled holder calls back for its
            // current item.
            binding.label.setOnClickListener {
                selectCb.run()
            }
        }

    }

}
