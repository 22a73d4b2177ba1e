package unnamed;

/**
 * The exam type the user follows in the recruitment pages (0 until one is chosen).
 */
public final class ExamTypeHolder {

    private static final ExamTypeHolder INSTANCE = new ExamTypeHolder();

    private int examTypeId;

    public static ExamTypeHolder getInstance() {
        return INSTANCE;
    }

    public int getExamTypeId() {
        return examTypeId;
    }

    public void setExamTypeId(int examTypeId) {
        this.examTypeId = examTypeId;
    }
}
