package unnamed;

/** The exercise service's API, made by ServiceLookup under the default key. */
public interface ExerciseService {
}
