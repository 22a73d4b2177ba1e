package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

/** The submitter that the graph's parts hand the exercise in with: the module's own when it holds one, else the graph's. */
public final class ObjectiveSubmitterTypeHolderFactory implements Factory<ObjectiveSubmitterType> {
    private final ObjectiveSubmitterProvider submitterModule;
    private final Provider<ObjectiveSubmitterType> submitterProvider;

    public ObjectiveSubmitterTypeHolderFactory(ObjectiveSubmitterProvider submitterModule, Provider<ObjectiveSubmitterType> submitterProvider) {
        this.submitterModule = submitterModule;
        this.submitterProvider = submitterProvider;
    }

    public static ObjectiveSubmitterTypeHolderFactory create(ObjectiveSubmitterProvider submitterModule, Provider<ObjectiveSubmitterType> submitterProvider) {
        return new ObjectiveSubmitterTypeHolderFactory(submitterModule, submitterProvider);
    }

    @Override
    public ObjectiveSubmitterType get() {
        return submitterModule.provideSubmitter(DoubleCheck.lazy(submitterProvider));
    }
}
