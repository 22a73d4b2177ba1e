package unnamed;

/**
 * Sheet types of the subjective exercises that are handed in by hand and marked by a teacher:
 * essays, writing, summaries and translations.
 */
public final class SubjectTypeChecks {
    public static final int ESSAY_SHEET_TYPE = 170;
    public static final int WRITING_SHEET_TYPE = 172;
    public static final int SUMMARY_SHEET_TYPE = 176;
    public static final int TRANSLATION_SHEET_TYPE = 139;

    public static boolean isEssayType(int type) {
        return type == ESSAY_SHEET_TYPE;
    }

    public static boolean isWritingType(int type) {
        return type == WRITING_SHEET_TYPE;
    }

    public static boolean isSummaryType(int type) {
        return type == SUMMARY_SHEET_TYPE;
    }

    public static boolean isTranslationType(int type) {
        return type == TRANSLATION_SHEET_TYPE;
    }
}
