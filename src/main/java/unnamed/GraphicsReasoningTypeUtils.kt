package unnamed

/** The question types of graphics-reasoning questions: figure reasoning (94) and figure translation (95). */
object GraphicsReasoningTypeUtils {
    const val FIGURE_REASONING = 94
    const val FIGURE_TRANSLATION = 95

    @JvmStatic
    fun isGraphicsReasoning(type: Int): Boolean = type == FIGURE_REASONING || type == FIGURE_TRANSLATION
}
