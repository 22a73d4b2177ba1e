package unnamed;

/** The host of a legacy exercise screen: a question presenter that also hands the exercise in. */
public abstract class SubmittableQuestionPresenter extends QuestionPresenter {

    public abstract void submitExercise();

    /** Stops the clock and submits the exercise. */
    public void submit() {
        if (timer != null) {
            timer.stop();
        }
        submitExercise();
    }
}
