/*
 * Dagger factory that builds a ManualSubmitQuestionUIComposer from a material question composer
 * and the hosting activity, both taken from providers. create and the constructor are equivalent,
 * and get builds a new composer each time.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.exercise.objective.exercise.questions.ManualSubmitQuestionUIComposer;
import com.vallenix.android.exercise.objective.exercise.questions.MaterialQuestionComposer;

/** The practice's question composer. */
public final class ManualSubmitQuestionUIComposerFactory implements Factory<ManualSubmitQuestionUIComposer> {
    private final Provider<MaterialQuestionComposer> materialQuestionComposerProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public ManualSubmitQuestionUIComposerFactory(Provider<MaterialQuestionComposer> materialQuestionComposerProvider, Provider<BaseActivity> baseActivityProvider) {
        this.materialQuestionComposerProvider = materialQuestionComposerProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static ManualSubmitQuestionUIComposerFactory create(Provider<MaterialQuestionComposer> materialQuestionComposerProvider, Provider<BaseActivity> baseActivityProvider) {
        return new ManualSubmitQuestionUIComposerFactory(materialQuestionComposerProvider, baseActivityProvider);
    }

    @Override
    public ManualSubmitQuestionUIComposer get() {
        // Each call reads both providers again, so a composer gets whatever instances they return
        // at that moment, passed in the constructor's order: material composer, then activity.
        return new ManualSubmitQuestionUIComposer(materialQuestionComposerProvider.get(), baseActivityProvider.get());
    }
}
