package unnamed;

/**
 * The choice kinds of a question by its type number: single choice (1), multiple choice (2),
 * indefinite choice (3), true or false (5), and choice questions on a material (6).
 */
public class ChoiceTypeUtils {

    public static final int SINGLE_CHOICE = 1;
    public static final int MULTI_CHOICE = 2;
    public static final int INDEFINITE_CHOICE = 3;
    public static final int TRUE_OR_FALSE = 5;
    public static final int MATERIAL_CHOICE = 6;

    public static boolean isSingleChoice(int type) {
        return type == SINGLE_CHOICE;
    }

    /** Multiple and indefinite choice: more than one option may be picked. */
    public static boolean isMultiChoice(int type) {
        return type == MULTI_CHOICE || type == INDEFINITE_CHOICE;
    }

    public static boolean isChoice(int type) {
        return isSingleChoice(type) || isMultiChoice(type);
    }

    public static boolean isTrueOrFalse(int type) {
        return type == TRUE_OR_FALSE;
    }

    public static boolean isMaterial(int type) {
        return type == MATERIAL_CHOICE;
    }
}
