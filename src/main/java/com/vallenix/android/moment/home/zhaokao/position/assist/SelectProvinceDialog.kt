/*
 * Fetches a list of ArticleTag from TagApi.listTags(0L, 1) and shows each tag's name as a row. The
 * adapter is only built inside the success handler, so the RecyclerView has no adapter until the
 * request returns. Tapping a row goes from ProvinceViewHolder through ProvinceAdapter's listener
 * to the dialog, which dismisses itself and passes the tag's name string to onProvinceClick.
 */
package com.vallenix.android.moment.home.zhaokao.position.assist

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.business.moment.bean.ArticleTag
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.moment.databinding.MomentAssistRequireSelectSingleLevelDialogBinding
import com.vallenix.android.moment.databinding.MomentResumeDialogItemBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.TagApi
import unnamed.ValueCallback2
import unnamed.ViewHolderBase

class SelectProvinceDialog(
    fbActivity: FbActivity,
    private val onProvinceClick: ValueCallback2<String>
) : BaseDialog(fbActivity, fbActivity.getDialogManager(), null) {
    @ViewBinding
    private lateinit var binding: MomentAssistRequireSelectSingleLevelDialogBinding

    private val activity: FbActivity = fbActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.closeButton.setOnClickListener { dismiss() }
        // A tap on the root view that no child handles dismisses the dialog, the same as the close
        // button.
        binding.root.setOnClickListener { dismiss() }
        TagApi.getInstance().listTags(0L, 1).subscribe(object : BaseRspObserver<List<ArticleTag>>(activity) {
            override fun onSuccess(tags: List<ArticleTag>) {
                val adapter = ProvinceAdapter(tags)
                // The dialog is dismissed first and the chosen name is forwarded afterwards.
                adapter.setOnItemClickListener {
                    dismiss()
                    onProvinceClick.accept(it)
                }
                binding.recyclerView.adapter = adapter
            }
        })
    }

    /**
     * The tag list is fixed when the adapter is built and has no setter, so showing different tags
     * would need a new adapter.
     */
    inner class ProvinceAdapter(private val tags: List<ArticleTag>) : RecyclerView.Adapter<ProvinceViewHolder>() {
        private var onItemClickListener: ValueCallback2<String>? = null

        override fun onBindViewHolder(holder: ProvinceViewHolder, position: Int) {
            holder.bind(tags[position], onItemClickListener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProvinceViewHolder {
            return ProvinceViewHolder(parent)
        }

        fun setOnItemClickListener(onItemClickListener: ValueCallback2<String>?) {
            this.onItemClickListener = onItemClickListener
        }

        override fun getItemCount(): Int {
            return tags.size
        }
    }

    inner class ProvinceViewHolder(parent: ViewGroup) : ViewHolderBase<MomentResumeDialogItemBinding>(
        parent,
        MomentResumeDialogItemBinding::class.java
    ) {
        fun bind(tag: ArticleTag, itemClickListener: ValueCallback2<String>?) {
            binding.textView.text = tag.name
            // Only tag.name is sent, so the caller gets the display string and none of the tag's
            // other data.
            binding.root.setOnClickListener {
                itemClickListener!!.accept(tag.name)
            }
        }
    }
}
