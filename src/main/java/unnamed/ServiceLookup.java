/*
 * Creates an ExerciseService from ServiceFactory under the default key on each call.
 */
package unnamed;

public final class ServiceLookup {

    public static ExerciseService getService() {
        String key = ServiceKeys.defaultKey();
        return ServiceFactory.getInstance().create(key, ExerciseService.class);
    }
}
