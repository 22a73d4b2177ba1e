package com.vallenix.android.question.common.answercard

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Lays out an answer card: a grid of question cells, each chapter header across the whole row. */
object AnswerCardHelper {
    const val COLUMN_COUNT = 5

    /** The card of a dialog takes at most this share of the screen's height. */
    private const val MAX_HEIGHT_RATIO = 0.7f

    /** Gives the list its grid and the adapter that createAdapter makes for COLUMN_COUNT columns. */
    @JvmStatic
    fun setupRecycler(recyclerView: RecyclerView, createAdapter: (Int) -> RecyclerView.Adapter<*>) {
        val adapter = createAdapter(COLUMN_COUNT)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, COLUMN_COUNT).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (adapter.getItemViewType(position) == 30) 1 else COLUMN_COUNT
            }
        }
        recyclerView.adapter = adapter
    }

    /** Keeps a card that is shown over the page below MAX_HEIGHT_RATIO of the screen; its list scrolls. */
    @JvmStatic
    fun adjustContentHeight(cardContainer: View, contentGroup: View, recyclerView: RecyclerView) {
        cardContainer.post {
            val maxHeight = (cardContainer.resources.displayMetrics.heightPixels * MAX_HEIGHT_RATIO).toInt()
            val extra = cardContainer.height - contentGroup.height
            if (contentGroup.height + extra > maxHeight) {
                contentGroup.layoutParams = contentGroup.layoutParams.apply { height = maxHeight - extra }
                recyclerView.layoutParams = recyclerView.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            }
        }
    }
}
