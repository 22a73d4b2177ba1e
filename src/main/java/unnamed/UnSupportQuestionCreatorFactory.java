/*
 * A Dagger factory for UnSupportQuestionCreator. It holds one provider for each constructor
 * argument, and each get asks both providers and builds a new creator. Whether the activity or the
 * MaterialViewCreator is shared between creators therefore depends only on the providers' own
 * scoping.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;

/** Makes the page of a question type that this app can't show. */
public final class UnSupportQuestionCreatorFactory implements Factory<UnSupportQuestionCreator> {
    private final Provider<BaseActivity> baseActivityProvider;
    private final Provider<MaterialViewCreator> materialViewCreatorProvider;

    public UnSupportQuestionCreatorFactory(Provider<BaseActivity> baseActivityProvider, Provider<MaterialViewCreator> materialViewCreatorProvider) {
        this.baseActivityProvider = baseActivityProvider;
        this.materialViewCreatorProvider = materialViewCreatorProvider;
    }

    public static UnSupportQuestionCreatorFactory create(Provider<BaseActivity> baseActivityProvider, Provider<MaterialViewCreator> materialViewCreatorProvider) {
        return new UnSupportQuestionCreatorFactory(baseActivityProvider, materialViewCreatorProvider);
    }

    @Override
    public UnSupportQuestionCreator get() {
        // The providers are queried here, at each get, not when the factory is made.
        return new UnSupportQuestionCreator(baseActivityProvider.get(), materialViewCreatorProvider.get());
    }
}
