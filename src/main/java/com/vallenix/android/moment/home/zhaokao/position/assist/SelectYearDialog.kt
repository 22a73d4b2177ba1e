/*
 * Fetches the years available for examType from TagApi.listYears and shows each one as a row. The
 * adapter is created only when the request succeeds, so until then the RecyclerView has no
 * adapter. A tapped row sends its year from YearViewHolder through YearAdapter's listener to the
 * dialog, which dismisses itself and passes the Int to onYearClick.
 */
package com.vallenix.android.moment.home.zhaokao.position.assist

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.moment.databinding.MomentAssistRequireSelectSingleLevelDialogBinding
import com.vallenix.android.moment.databinding.MomentResumeDialogItemBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.TagApi
import unnamed.ValueCallback2
import unnamed.ViewHolderBase

class SelectYearDialog(
    fbActivity: FbActivity,
    private val examType: Int,
    private val onYearClick: ValueCallback2<Int>
) : BaseDialog(fbActivity, fbActivity.getDialogManager(), null) {
    @ViewBinding
    private lateinit var binding: MomentAssistRequireSelectSingleLevelDialogBinding
    private val activity: FbActivity = fbActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.closeButton.setOnClickListener { dismiss() }
        // A tap on the root view that no child handles closes the dialog, the same as the close
        // button.
        binding.root.setOnClickListener { dismiss() }
        TagApi.getInstance().listYears(examType).subscribe(object : BaseRspObserver<List<Int>>(activity) {
            override fun onSuccess(data: List<Int>) {
                val adapter = YearAdapter(data)
                // The dialog is dismissed before the caller receives the year.
                adapter.setOnItemClickListener {
                    dismiss()
                    onYearClick.accept(it)
                }
                binding.recyclerView.adapter = adapter
            }
        })
    }

    /**
     * The list of years is fixed at construction; there is no setter, so a new list means a new
     * adapter.
     */
    inner class YearAdapter(private val years: List<Int>) : RecyclerView.Adapter<YearViewHolder>() {
        private var onItemClickListener: ValueCallback2<Int>? = null

        override fun onBindViewHolder(holder: YearViewHolder, position: Int) {
            holder.bind(years[position], onItemClickListener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearViewHolder {
            return YearViewHolder(parent)
        }

        fun setOnItemClickListener(onItemClickListener: ValueCallback2<Int>?) {
            this.onItemClickListener = onItemClickListener
        }

        override fun getItemCount(): Int {
            return years.size
        }
    }

    inner class YearViewHolder(parent: ViewGroup) : ViewHolderBase<MomentResumeDialogItemBinding>(
        parent,
        MomentResumeDialogItemBinding::class.java
    ) {
        fun bind(year: Int, itemClickListener: ValueCallback2<Int>?) {
            // Concatenating with an empty string turns the Int into its decimal text, for example
            // 2024 becomes "2024".
            binding.textView.text = "" + year
            binding.root.setOnClickListener {
                // The raw Int is passed back, not the displayed text.
                itemClickListener!!.accept(year)
            }
        }
    }
}
