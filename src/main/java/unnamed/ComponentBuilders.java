package unnamed;

/** Builds the page of an examine exercise's report, as {@link DaggerExamineSolutionComponent} does. */
public final class ComponentBuilders {
    public static DaggerExamineSolutionComponent.Factory factory() {
        return DaggerExamineSolutionComponent.factory();
    }
}
