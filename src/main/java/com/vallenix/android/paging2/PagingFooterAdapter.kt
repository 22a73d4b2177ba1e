package com.vallenix.android.paging2

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import unnamed.LoadState

/**
 * The one row under a paged list that tells the last load's state: loading, the end of the list,
 * or a failure that a tap retries (the first page again, or the next page).
 */
class PagingFooterAdapter(
    private val viewHolderCreator: ViewHolderCreator,
    private val retryFirstPage: () -> Unit,
    private val retryNextPage: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var loadState: LoadState? = null

    /** Makes the footer row and shows a state in it. */
    interface ViewHolderCreator {
        fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

        fun bindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState)
    }

    /** A footer of one line of text; the end of the list reads footerText(). */
    open class DefaultViewHolderCreator : ViewHolderCreator {
        open fun footerText(): String = "没有更多了"

        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            text.gravity = Gravity.CENTER
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            text.setPadding(padding, padding, padding, padding)
            text.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun bindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
            (holder.itemView as TextView).text = when (loadState) {
                is LoadState.Loading -> "加载中…"
                is LoadState.Failed -> "加载失败，点击重试"
                is LoadState.Loaded -> if (loadState.hasMore()) "" else footerText()
            }
        }
    }

    /** The default footer with its own text at the end of the list. */
    abstract class FooterViewHolderCreator : DefaultViewHolderCreator() {
        abstract fun getFooterText(): String

        override fun footerText(): String = getFooterText()

        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            createViewHolder(parent, LayoutInflater.from(parent.context))

        open fun createViewHolder(parent: ViewGroup, layoutInflater: LayoutInflater): RecyclerView.ViewHolder =
            super.createViewHolder(parent)
    }

    /**
     * The default footer that, when the first page brings no items, shows the empty hint (with an
     * image when one is given) instead; each hint can be turned off.
     */
    abstract class FooterConfig : DefaultViewHolderCreator() {
        open fun isEmptyHintEnabled(): Boolean = true

        open fun isNoMoreHintEnabled(): Boolean = true

        open fun getEmptyHint(): String = "暂无数据"

        open fun getEmptyText(): String = getEmptyHint()

        open fun getEmptyImageRes(): Int = 0

        override fun bindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
            super.bindViewHolder(holder, loadState)
            val text = holder.itemView as TextView
            val empty = loadState is LoadState.Loaded && !loadState.hasData && loadState.loadType() == LoadType.INIT
            if (empty && isEmptyHintEnabled()) {
                text.text = getEmptyText()
            } else if (loadState is LoadState.Loaded && !loadState.hasMore() && !isNoMoreHintEnabled()) {
                text.text = ""
            }
            text.setCompoundDrawablesWithIntrinsicBounds(0, if (empty && isEmptyHintEnabled()) getEmptyImageRes() else 0, 0, 0)
        }
    }

    /** The footer of FooterConfig that gives its own end text and may shape its own row. */
    abstract class FooterCreator : FooterConfig() {
        abstract fun getNoMoreText(): String

        override fun footerText(): String = getNoMoreText()

        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            createViewHolder(parent, LayoutInflater.from(parent.context))

        open fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater): RecyclerView.ViewHolder =
            super.createViewHolder(parent)
    }

    /** A default footer that only gives its text at the end of the list. */
    abstract class FooterTextProvider : FooterViewHolderCreator()

    fun updateLoadState(loadState: LoadState) {
        val had = this.loadState != null
        this.loadState = loadState
        if (had) notifyItemChanged(0) else notifyItemInserted(0)
    }

    override fun getItemCount(): Int = if (loadState == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        viewHolderCreator.createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val state = loadState ?: return
        viewHolderCreator.bindViewHolder(holder, state)
        holder.itemView.setOnClickListener(if (state is LoadState.Failed) {
            { if (state.loadType() == LoadType.INIT) retryFirstPage() else retryNextPage() }
        } else null)
    }
}
