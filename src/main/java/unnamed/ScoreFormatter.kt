package unnamed

/** A score as the reports show it: signed, without a zero fraction ("+2分", "-0.5分"). */
object ScoreFormatter {
    @JvmStatic
    fun format(score: Float): String {
        val value = if (score == Math.floor(score.toDouble()).toFloat()) score.toLong().toString() else score.toString()
        return (if (score > 0) "+" else "") + value + "分"
    }
}
