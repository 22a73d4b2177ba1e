package unnamed;

/** The keys under which scratch pads are kept. */
public class ScratchKeys {
    /** The one scratch pad that all submitted exercises share. */
    public static final String SUBMITTED = "scratch_submitted";
}
