package unnamed;

/** The live room that hosts a component: the course it belongs to (its key, also the page type). */
public interface LiveHost {
    int getCourseKey();
}
