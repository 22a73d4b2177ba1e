package unnamed;

/** The report part of a solution page; the builder is what a solution graph is handed. */
public class SolutionReporter {
    public static class Builder {
    }
}
