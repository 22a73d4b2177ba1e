/*
 * Maps each question of an exercise to the view creator that will build it. All creators are
 * injected through the constructor, and selectCreator walks a fixed chain of checks: raw type
 * codes first, then each fragment's isSupported predicate, then type-code helpers for graphics
 * reasoning and choices. The chain ends with a fallback creator, so a result is always returned.
 */
package unnamed

import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.exercise.objective.exercise.questions.BlankFillingQuestionCreator
import com.vallenix.android.exercise.objective.exercise.questions.ChoiceQuestionCreator
import com.vallenix.android.exercise.objective.exercise.questions.InterviewExamineQuestionCreator
import com.vallenix.android.exercise.objective.exercise.questions.LegacyQuestionCreator
import com.vallenix.android.exercise.objective.exercise.questions.MultiStepNestQuestionCreator
import com.vallenix.android.exercise.objective.exercise.questions.SKetchQuestionCreator
import com.vallenix.android.exercise.objective.exercise.questions.StepFillingQuestionCreator
import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.NumberRelationshipQuestionCreator
import com.vallenix.android.question.common.fragment.AnalysisArgumentFragment
import com.vallenix.android.question.common.fragment.BaseBlankFillingFragment
import com.vallenix.android.question.common.fragment.BaseStepFillingFragment
import com.vallenix.android.question.common.fragment.BaseWritingFragment
import com.vallenix.android.question.common.fragment.KaoyanBlankFragment
import com.vallenix.android.question.common.fragment.KeyWordWritingFragment
import com.vallenix.android.question.common.fragment.LinkUpFragment
import com.vallenix.android.question.common.fragment.MatchFragment
import com.vallenix.android.question.common.fragment.MaterialChoiceFillingFragment
import com.vallenix.android.question.common.fragment.MultiStageOptionFragment
import com.vallenix.android.question.common.fragment.MultiStepNestQuestionFragment
import com.vallenix.android.question.common.fragment.PickArgumentFragment
import com.vallenix.android.question.common.fragment.SKetchQuestionFragment
import com.vallenix.android.question.common.fragment.StemChoiceFragment
import com.vallenix.android.question.common.fragment.YanyuQuestionFragment

/**
 * In selectCreator the exercise is read only for its sheet, which the keyword-writing check needs
 * alongside the question.
 */
class QuestionCreatorSelector(
        val exercise: Exercise,
        val choiceQuestionCreator: ChoiceQuestionCreator,
        val blankQuestionCreator: BlankFillingQuestionCreator,
        val writingQuestionCreator: WritingQuestionCreator,
        val stepNestQuestionCreator: MultiStepNestQuestionCreator,
        val numberRelationshipQuestionCreator: NumberRelationshipQuestionCreator,
        val pickArgumentQuestionCreator: PickArgumentQuestionCreator,
        val stemChoiceQuestionCreator: StemChoiceQuestionViewCreator,
        val yanyuQuestionCreator: YanyuQuestionViewCreator,
        val materialChoiceFillingQuestionCreator: MaterialChoiceFillingQuestionCreator,
        val stepFillingQuestionCreator: StepFillingQuestionCreator,
        val graphicsReasoningQuestionCreator: GraphicsReasoningViewCreator,
        val linkUpQuestionCreator: LinkUpQuestionCreator,
        val multiStageOptionQuestionCreator: MultiStageOptionQuestionCreator,
        val sKetchQuestionCreator: SKetchQuestionCreator,
        val interviewExamineQuestionCreator: InterviewExamineQuestionCreator,
        val legacyQuestionCreator: LegacyQuestionCreator,
        val unSupportQuestionCreator: UnSupportQuestionCreator
) {
    // Checks run in order; the first match picks the creator.
    fun selectCreator(question: Question): ItemViewCreator {
        return when {
            // Type codes 93 and 92 are matched before any predicate, so such questions reach their
            // creators even if a later check would also accept them.
            question.type == 93 -> interviewExamineQuestionCreator

            question.type == 92 -> numberRelationshipQuestionCreator
            // Placed ahead of the generic writing check at the end, so a question both accept is
            // built by the legacy creator.
            KeyWordWritingFragment.isSupported(exercise.sheet, question) -> legacyQuestionCreator
            SKetchQuestionFragment.isSupported(question) -> sKetchQuestionCreator
            // Nested multi-step questions are checked before the later step-filling check.
            MultiStepNestQuestionFragment.isSupported(question) -> stepNestQuestionCreator
            MultiStageOptionFragment.isSupported(question) -> multiStageOptionQuestionCreator
            LinkUpFragment.isSupported(question) -> linkUpQuestionCreator

            // Four separate predicates route to legacyQuestionCreator; reordering them among
            // themselves changes nothing, but moving one below another creator's check can change
            // the result.
            AnalysisArgumentFragment.isSupported(question) -> legacyQuestionCreator
            PickArgumentFragment.isSupported(question) -> pickArgumentQuestionCreator
            MatchFragment.isSupported(question) -> legacyQuestionCreator
            KaoyanBlankFragment.isSupported(question) -> legacyQuestionCreator

            // Stem choice is checked before the type-code choice checks, so it wins when both
            // accept.
            StemChoiceFragment.isSupported(question) -> stemChoiceQuestionCreator

            YanyuQuestionFragment.isSupported(question) -> yanyuQuestionCreator
            MaterialChoiceFillingFragment.isSupported(question) -> materialChoiceFillingQuestionCreator
            // Step filling is tested before the generic blank-filling check, so a question
            // accepted by both goes to stepFillingQuestionCreator.
            BaseStepFillingFragment.isSupported(question) -> stepFillingQuestionCreator
            // Graphics reasoning is decided from the type code and precedes the choice checks, so
            // a type both helpers accept is not built as a choice.
            GraphicsReasoningTypeUtils.isGraphicsReasoning(question.type) -> graphicsReasoningQuestionCreator
            // Single and multiple choice share one creator.
            ChoiceTypeUtils.isSingleChoice(question.type) -> choiceQuestionCreator
            ChoiceTypeUtils.isMultiChoice(question.type) -> choiceQuestionCreator
            // Blank filling comes before writing, and anything passing neither falls to
            // unSupportQuestionCreator.
            BaseBlankFillingFragment.isSupported(question) -> blankQuestionCreator
            BaseWritingFragment.isSupported(question) -> writingQuestionCreator

            else -> unSupportQuestionCreator
        }
    }
}
