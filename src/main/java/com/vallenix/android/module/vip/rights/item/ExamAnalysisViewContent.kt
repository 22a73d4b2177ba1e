/*
 * Fills a gallery layout with a right's hint and a horizontal row of episode titles. initView
 * inflates the binding and sets a horizontal layout manager. bindRights then shows or hides the
 * hint and gives the row a fresh adapter over titles read from each episode's JSON. bindRights
 * relies on initView having run first.
 */
package com.vallenix.android.module.vip.rights.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.databinding.VipRightsGalleryBinding
import com.vallenix.android.module.vip.rights.data.Rights
import unnamed.DensityUtils

/** The exam analysis right: its hint above a row of its episodes' titles (episodes stay raw JSON). */
class ExamAnalysisViewContent : BaseView {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    /**
     * Set only in initView; reading it before then throws, as the property is lateinit.
     */
    private lateinit var binding: VipRightsGalleryBinding

    override fun initView(context: Context, inflater: LayoutInflater, set: AttributeSet?) {
        super.initView(context, inflater, set)
        binding = VipRightsGalleryBinding.inflate(inflater, this, true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun bindRights(rights: Rights, userMemberState: UserMemberState) {
        // A null or empty hint hides the hint view entirely (GONE), so it takes no room; its text
        // is still set.
        binding.hint.visibility = if (TextUtils.isEmpty(rights.getHint())) View.GONE else View.VISIBLE
        binding.hint.text = rights.getHint()
        // Missing content data or a null episodes list gives an empty row.
        val episodes = rights.getContentData(Rights.ExamAnalysis::class.java)?.episodes.orEmpty()
        // An episode that is not a JSON object, or that has no title field, still gets a row with
        // empty text, so there is one row per episode.
        val titles = episodes.map { if (it.isJsonObject && it.asJsonObject.has("title")) it.asJsonObject.get("title").asString else "" }
        // Each bind installs a new adapter, which replaces the old one and its captured titles.
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = titles.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val title = TextView(parent.context)
                title.setPadding(DensityUtils.dp2px(12f), DensityUtils.dp2px(8f), DensityUtils.dp2px(12f), DensityUtils.dp2px(8f))
                return object : RecyclerView.ViewHolder(title) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = titles[position]
            }
        }
    }
}
