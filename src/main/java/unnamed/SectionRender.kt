package unnamed

import android.view.View

/**
 * One section of a question's page (its stem, the user's answer ...): its view, made when the page
 * is rendered and handed to the onViewCreated callback; a section merged with the next one has no
 * divider below it.
 */
abstract class SectionRender {
    private var viewCreated: ((View) -> Unit)? = null

    var mergeWithNext = false
        private set

    abstract fun newStemView(): View

    fun onViewCreated(callback: (View) -> Unit): SectionRender {
        viewCreated = callback
        return this
    }

    fun setMergeWithNext(merge: Boolean): SectionRender {
        mergeWithNext = merge
        return this
    }

    fun createView(): View = newStemView().also { viewCreated?.invoke(it) }
}
