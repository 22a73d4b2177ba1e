package unnamed

internal object SegmentUtils {
    // Wraps either a segment or the closed marker; the value is kept unchanged.
    fun <S : ListSegment<S>> asSegment(seg: Any?): Any? = seg

    /**
     * Identity comparison with the closed sentinel.
     */
    fun isClosed(seg: Any?): Boolean = seg === SegmentSentinels.closed()
    inline fun <S : ListSegment<S>> requireSegment(seg: Any?): S {
        // Throws IllegalStateException on the closed marker; any other value is cast unchecked.
        check(!isClosed(seg)) { "Does not contain segment" }
        return seg as S
    }
}
