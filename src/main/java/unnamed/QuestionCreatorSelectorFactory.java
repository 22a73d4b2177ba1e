/*
 * Assembles a QuestionCreatorSelector from the exercise and seventeen view creators, each reached
 * through its own provider. The constructor and the static create only keep the eighteen providers
 * and call none of them. Each get() resolves all of them in argument order and builds a new
 * selector, so every creator is fetched even when the exercise holds no question of its kind.
 * Whether a creator instance is shared between selectors depends on how its provider is bound, not
 * on this class.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.objective.exercise.questions.BlankFillingQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.ChoiceQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.InterviewExamineQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.LegacyQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.MultiStepNestQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.SKetchQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.StepFillingQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.NumberRelationshipQuestionCreator;

/** Picks the creator of each question's view by its type. */
public final class QuestionCreatorSelectorFactory implements Factory<QuestionCreatorSelector> {
    /**
     * Resolved first in get(), because Java evaluates arguments left to right. If this provider
     * throws, none of the creator providers is called.
     */
    private final Provider<Exercise> exerciseProvider;
    /**
     * This field and each one after it hold one creator provider. They keep the same order as the
     * constructor parameters and the selector's constructor arguments.
     */
    private final Provider<ChoiceQuestionCreator> choiceQuestionCreatorProvider;
    private final Provider<BlankFillingQuestionCreator> blankFillingQuestionCreatorProvider;
    private final Provider<WritingQuestionCreator> writingQuestionCreatorProvider;
    private final Provider<MultiStepNestQuestionCreator> multiStepNestQuestionCreatorProvider;
    private final Provider<NumberRelationshipQuestionCreator> numberRelationshipQuestionCreatorProvider;
    private final Provider<PickArgumentQuestionCreator> pickArgumentQuestionCreatorProvider;
    private final Provider<StemChoiceQuestionViewCreator> stemChoiceQuestionViewCreatorProvider;
    private final Provider<YanyuQuestionViewCreator> yanyuQuestionViewCreatorProvider;
    /**
     * The providers are called only inside get(). Merely constructing the factory creates no
     * creator, so a creator with costly dependencies costs nothing until a selector is needed.
     */
    private final Provider<MaterialChoiceFillingQuestionCreator> materialChoiceFillingQuestionCreatorProvider;
    private final Provider<StepFillingQuestionCreator> stepFillingQuestionCreatorProvider;
    private final Provider<GraphicsReasoningViewCreator> graphicsReasoningViewCreatorProvider;
    private final Provider<LinkUpQuestionCreator> linkUpQuestionCreatorProvider;
    private final Provider<MultiStageOptionQuestionCreator> multiStageOptionQuestionCreatorProvider;
    private final Provider<SKetchQuestionCreator> sKetchQuestionCreatorProvider;
    private final Provider<InterviewExamineQuestionCreator> interviewExamineQuestionCreatorProvider;
    /**
     * Resolved like all the others on every get(). The selector receives it whether or not any
     * question takes this path.
     */
    private final Provider<LegacyQuestionCreator> legacyQuestionCreatorProvider;
    /**
     * Last argument to the selector. If any earlier provider throws, this one is never called and
     * no selector is returned.
     */
    private final Provider<UnSupportQuestionCreator> unSupportQuestionCreatorProvider;

    /**
     * Stores the eighteen providers in parameter order. Each parameter has a distinct Provider
     * type, so a swapped argument in a caller fails to compile rather than wiring the wrong
     * creator.
     */
    public QuestionCreatorSelectorFactory(Provider<Exercise> exerciseProvider, Provider<ChoiceQuestionCreator> choiceQuestionCreatorProvider, Provider<BlankFillingQuestionCreator> blankFillingQuestionCreatorProvider, Provider<WritingQuestionCreator> writingQuestionCreatorProvider, Provider<MultiStepNestQuestionCreator> multiStepNestQuestionCreatorProvider, Provider<NumberRelationshipQuestionCreator> numberRelationshipQuestionCreatorProvider, Provider<PickArgumentQuestionCreator> pickArgumentQuestionCreatorProvider, Provider<StemChoiceQuestionViewCreator> stemChoiceQuestionViewCreatorProvider, Provider<YanyuQuestionViewCreator> yanyuQuestionViewCreatorProvider, Provider<MaterialChoiceFillingQuestionCreator> materialChoiceFillingQuestionCreatorProvider, Provider<StepFillingQuestionCreator> stepFillingQuestionCreatorProvider, Provider<GraphicsReasoningViewCreator> graphicsReasoningViewCreatorProvider, Provider<LinkUpQuestionCreator> linkUpQuestionCreatorProvider, Provider<MultiStageOptionQuestionCreator> multiStageOptionQuestionCreatorProvider, Provider<SKetchQuestionCreator> sKetchQuestionCreatorProvider, Provider<InterviewExamineQuestionCreator> interviewExamineQuestionCreatorProvider, Provider<LegacyQuestionCreator> legacyQuestionCreatorProvider, Provider<UnSupportQuestionCreator> unSupportQuestionCreatorProvider) {
        this.exerciseProvider = exerciseProvider;
        this.choiceQuestionCreatorProvider = choiceQuestionCreatorProvider;
        this.blankFillingQuestionCreatorProvider = blankFillingQuestionCreatorProvider;
        this.writingQuestionCreatorProvider = writingQuestionCreatorProvider;
        this.multiStepNestQuestionCreatorProvider = multiStepNestQuestionCreatorProvider;
        this.numberRelationshipQuestionCreatorProvider = numberRelationshipQuestionCreatorProvider;
        this.pickArgumentQuestionCreatorProvider = pickArgumentQuestionCreatorProvider;
        this.stemChoiceQuestionViewCreatorProvider = stemChoiceQuestionViewCreatorProvider;
        this.yanyuQuestionViewCreatorProvider = yanyuQuestionViewCreatorProvider;
        this.materialChoiceFillingQuestionCreatorProvider = materialChoiceFillingQuestionCreatorProvider;
        this.stepFillingQuestionCreatorProvider = stepFillingQuestionCreatorProvider;
        this.graphicsReasoningViewCreatorProvider = graphicsReasoningViewCreatorProvider;
        this.linkUpQuestionCreatorProvider = linkUpQuestionCreatorProvider;
        this.multiStageOptionQuestionCreatorProvider = multiStageOptionQuestionCreatorProvider;
        this.sKetchQuestionCreatorProvider = sKetchQuestionCreatorProvider;
        this.interviewExamineQuestionCreatorProvider = interviewExamineQuestionCreatorProvider;
        this.legacyQuestionCreatorProvider = legacyQuestionCreatorProvider;
        this.unSupportQuestionCreatorProvider = unSupportQuestionCreatorProvider;
    }

    /**
     * Same as calling the constructor. It takes the providers in the same order and exists so the
     * generated component can build the factory statically.
     */
    public static QuestionCreatorSelectorFactory create(Provider<Exercise> exerciseProvider, Provider<ChoiceQuestionCreator> choiceQuestionCreatorProvider, Provider<BlankFillingQuestionCreator> blankFillingQuestionCreatorProvider, Provider<WritingQuestionCreator> writingQuestionCreatorProvider, Provider<MultiStepNestQuestionCreator> multiStepNestQuestionCreatorProvider, Provider<NumberRelationshipQuestionCreator> numberRelationshipQuestionCreatorProvider, Provider<PickArgumentQuestionCreator> pickArgumentQuestionCreatorProvider, Provider<StemChoiceQuestionViewCreator> stemChoiceQuestionViewCreatorProvider, Provider<YanyuQuestionViewCreator> yanyuQuestionViewCreatorProvider, Provider<MaterialChoiceFillingQuestionCreator> materialChoiceFillingQuestionCreatorProvider, Provider<StepFillingQuestionCreator> stepFillingQuestionCreatorProvider, Provider<GraphicsReasoningViewCreator> graphicsReasoningViewCreatorProvider, Provider<LinkUpQuestionCreator> linkUpQuestionCreatorProvider, Provider<MultiStageOptionQuestionCreator> multiStageOptionQuestionCreatorProvider, Provider<SKetchQuestionCreator> sKetchQuestionCreatorProvider, Provider<InterviewExamineQuestionCreator> interviewExamineQuestionCreatorProvider, Provider<LegacyQuestionCreator> legacyQuestionCreatorProvider, Provider<UnSupportQuestionCreator> unSupportQuestionCreatorProvider) {
        return new QuestionCreatorSelectorFactory(exerciseProvider, choiceQuestionCreatorProvider, blankFillingQuestionCreatorProvider, writingQuestionCreatorProvider, multiStepNestQuestionCreatorProvider, numberRelationshipQuestionCreatorProvider, pickArgumentQuestionCreatorProvider, stemChoiceQuestionViewCreatorProvider, yanyuQuestionViewCreatorProvider, materialChoiceFillingQuestionCreatorProvider, stepFillingQuestionCreatorProvider, graphicsReasoningViewCreatorProvider, linkUpQuestionCreatorProvider, multiStageOptionQuestionCreatorProvider, sKetchQuestionCreatorProvider, interviewExamineQuestionCreatorProvider, legacyQuestionCreatorProvider, unSupportQuestionCreatorProvider);
    }

    /**
     * Called each time a selector is injected. It keeps no reference to the selector it returns,
     * so two injections give two selectors.
     */
    @Override
    public QuestionCreatorSelector get() {
        // Calls every provider's get() exactly once, in field order, and passes the results
        // positionally to the selector's constructor.
        return new QuestionCreatorSelector(exerciseProvider.get(), choiceQuestionCreatorProvider.get(), blankFillingQuestionCreatorProvider.get(), writingQuestionCreatorProvider.get(), multiStepNestQuestionCreatorProvider.get(), numberRelationshipQuestionCreatorProvider.get(), pickArgumentQuestionCreatorProvider.get(), stemChoiceQuestionViewCreatorProvider.get(), yanyuQuestionViewCreatorProvider.get(), materialChoiceFillingQuestionCreatorProvider.get(), stepFillingQuestionCreatorProvider.get(), graphicsReasoningViewCreatorProvider.get(), linkUpQuestionCreatorProvider.get(), multiStageOptionQuestionCreatorProvider.get(), sKetchQuestionCreatorProvider.get(), interviewExamineQuestionCreatorProvider.get(), legacyQuestionCreatorProvider.get(), unSupportQuestionCreatorProvider.get());
    }
}
