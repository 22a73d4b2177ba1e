package unnamed;

/**
 * The exam the user prepares for, as last chosen (0 when none was).
 */
public class ExamTypeManager {
    private static final ExamTypeManager instance = new ExamTypeManager();

    public static ExamTypeManager getInstance() {
        return instance;
    }

    public int getExamType() {
        return PrefStore.get("exam", PrefKeys.scoped("exam.type"), 0);
    }
}
