package unnamed;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.vallenix.android.exercise.objective.ObjectiveSubmitter;

/**
 * @see ObjectiveSubmitterProvider.SubmitterConverter
 */
public final class ObjectiveSubmitterFactory implements Factory<ObjectiveSubmitterType> {
    public final Provider<ObjectiveSubmitter> submitterProvider;

    public ObjectiveSubmitterFactory(
            Provider<ObjectiveSubmitter> submitterProvider) {
        this.submitterProvider = submitterProvider;
    }

    /**
     * Asks the provider for a submitter on every call and converts it. provide() does the same
     * conversion for a submitter already in hand.
     */
    @Override
    public ObjectiveSubmitterType get() {
        return provide(submitterProvider.get());
    }

    public static ObjectiveSubmitterFactory create(
            Provider<ObjectiveSubmitter> submitterProvider) {
        return new ObjectiveSubmitterFactory(submitterProvider);
    }

    public static ObjectiveSubmitterType provide(ObjectiveSubmitter submitter) {
        return Preconditions.checkNotNullFromProvides(ObjectiveSubmitterProvider.SubmitterConverter.INSTANCE.convert(submitter));
    }
}
