package unnamed;

/**
 * Matches a filled blank against the answers a blank accepts.
 */
public class BlankMatchUtils {

    /**
     * True when the blank, trimmed, equals one of the accepted answers, trimmed.
     */
    public static boolean matches(String[] accepted, String blank) {
        if (accepted == null || blank == null) {
            return false;
        }
        String value = blank.trim();
        for (String candidate : accepted) {
            if (candidate != null && candidate.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
