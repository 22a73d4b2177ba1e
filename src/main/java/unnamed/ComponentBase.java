package unnamed;

/** What an exercise screen is built from once its data is loaded: its controller and its UI. */
public interface ComponentBase {
    ExerciseController getController();

    ContainerUi create();
}
