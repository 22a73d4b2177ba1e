package unnamed;

/** The look that all solution pages of an exercise share: the space between their sections. */
public class SolutionSettings {
    public int sectionSpacingDp = 12;
}
