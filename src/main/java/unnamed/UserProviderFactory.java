package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/** The answers of a practice as the question views read and change them: its answer repo. */
public final class UserProviderFactory implements Factory<UserAnswerState> {
    private final Provider<UserAnswerRepo> userAnswerRepoProvider;

    public UserProviderFactory(Provider<UserAnswerRepo> userAnswerRepoProvider) {
        this.userAnswerRepoProvider = userAnswerRepoProvider;
    }

    public static UserProviderFactory create(Provider<UserAnswerRepo> userAnswerRepoProvider) {
        return new UserProviderFactory(userAnswerRepoProvider);
    }

    @Override
    public UserAnswerState get() {
        return userAnswerRepoProvider.get();
    }
}
