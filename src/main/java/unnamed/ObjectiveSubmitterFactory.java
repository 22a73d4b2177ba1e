package unnamed;

import com.vallenix.android.exercise.objective.ObjectiveSubmitter;

/**
 * @see SubmitterModule.Convert
 */
public final class ObjectiveSubmitterFactory implements sb2<ObjectiveSubmitterType> {
    public final uu6<ObjectiveSubmitter> submitterProvider;

    public ObjectiveSubmitterFactory(
            uu6<ObjectiveSubmitter> submitterProvider) {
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
            uu6<ObjectiveSubmitter> submitterProvider) {
        return new ObjectiveSubmitterFactory(submitterProvider);
    }

    public static ObjectiveSubmitterType provide(ObjectiveSubmitter submitter) {
        return jn6.d(SubmitterModule.Convert.INSTANCE.convert(submitter));
    }
}
