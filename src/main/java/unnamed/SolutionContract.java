package unnamed;

/**
 * The parts of a solution screen: its presenter is what the solution list is built with.
 */
public interface SolutionContract {

    interface Presenter {
    }
}
