/*
 * Callback that reports a view's new edges, keyed by a string id.
 */
package unnamed

interface OnLayoutChangeListener {
    /**
     * 尺寸改变。
     */
    fun onRectChanged(viewId: String, left: Int, top: Int, right: Int, bottom: Int)
}
