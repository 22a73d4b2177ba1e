package unnamed;

/** Chosen options as a choice answer writes them: their indexes joined by commas, e.g. "0,2". */
public class IntArrayUtils {

    public static String toChoiceString(int[] choices) {
        StringBuilder text = new StringBuilder();
        for (int choice : choices) {
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(choice);
        }
        return text.toString();
    }
}
