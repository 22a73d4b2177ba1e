/*
 * Supplies QuestionUIComposer in one of two ways. The instance form stores a material composer
 * provider and an activity provider, and on each get it builds a new composer from them. The
 * three-argument static create instead returns a factory whose get hands back whatever the
 * manual-submit provider gives.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.exercise.objective.exercise.questions.MaterialQuestionComposer;
import com.vallenix.android.exercise.objective.exercise.questions.QuestionUIComposer;

/** Composes each question page of the exercise from its material and question views. */
public final class QuestionUIComposerFactory implements Factory<QuestionUIComposer> {
    private final Provider<MaterialQuestionComposer> materialQuestionComposerProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public QuestionUIComposerFactory(Provider<MaterialQuestionComposer> materialQuestionComposerProvider, Provider<BaseActivity> baseActivityProvider) {
        this.materialQuestionComposerProvider = materialQuestionComposerProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    /**
     * This two-argument create pairs with the constructor; the number of arguments decides which
     * create overload a caller reaches.
     */
    public static QuestionUIComposerFactory create(Provider<MaterialQuestionComposer> materialQuestionComposerProvider, Provider<BaseActivity> baseActivityProvider) {
        return new QuestionUIComposerFactory(materialQuestionComposerProvider, baseActivityProvider);
    }

    @Override
    public QuestionUIComposer get() {
        return new QuestionUIComposer(materialQuestionComposerProvider.get(), baseActivityProvider.get());
    }

    /** A practice composes its questions with the manual-submit composer (its multiple choices get a submit button). */
    public static Factory<QuestionUIComposer> create(Provider<MaterialQuestionComposer> materialQuestionComposerProvider,
            Provider<? extends QuestionUIComposer> manualSubmitQuestionUIComposerProvider, Provider<BaseActivity> baseActivityProvider) {
        // The method reference reads the provider anew at each get, so the result follows that
        // provider's own scoping. The wildcard type lets a provider of a subclass stand in for
        // QuestionUIComposer.
        return manualSubmitQuestionUIComposerProvider::get;
    }
}
