package unnamed;

import android.text.TextUtils;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Sheet;

public class ExerciseTypeUtils {
    
    public static String[] groupA = {"shenlun", "zhyynl", "zlsn"};
    public static String[] groupB = {"shenlun", "zhyynl"};
    public static String[] groupC = {"shenlun", "zhyynl"};
    public static String[] groupD = {"shenlun", "zhyynl"};
    public static String[] groupE = {"shenlun", "zhyynl"};
    
    
    
    public static boolean isNotInGroupA(final String type) {
        return !contains(groupA, type);
    }

    /**
     * Null-safe and case-sensitive, unlike contains(): a null type counts as not "zlsn".
     */
    public static boolean isNotZlsn(final String type) {
        return !TextUtils.equals(type, "zlsn");
    }

    
    public static boolean isOutsideGroupA(final String type) {
        return isNotInGroupA(type);
    }

    
    public static boolean isNotInGroupB(final String type) {
        return !contains(ExerciseTypeUtils.groupB, type);
    }

    /**
     * A code match in groupC returns before the type is checked; otherwise any one of the four
     * subject kinds qualifies.
     */
    public static boolean isInGroupCOrCategory(final String code, final int type) {
        boolean inGroupC = contains(ExerciseTypeUtils.groupC, code);
        if(inGroupC) {
            return true;
        }

        if((SubjectTypeChecks.isEssayType(type)) || (SubjectTypeChecks.isWritingType(type)) || (SubjectTypeChecks.isSummaryType(type)) || (SubjectTypeChecks.isTranslationType(type))) {
            return true;
        }

        return false;
    }

    
    public static boolean isInGroupC(final String type) {
        return containsInGroupC(type);
    }

    public static boolean containsInGroupC(final String code) {
        if (contains(groupC, code)) {
            return true;
        }
        return false;
    }

    public static boolean isInGroupE(final String exerciseTypeCode,
            final Sheet sheet) {
        // A sheet of type 202 is always outside, whatever the code. A null sheet falls through to
        // the code check.
        if (sheet != null && sheet.getType() == 202) {
            return false;
        }
        return contains(groupE, exerciseTypeCode);
    }
    
    
    public static boolean isNotExcludedTypeExtended(int type) {
        return type != 139
                && type != 170
                && type != 172
                && type != 176;
    }
    
    @Deprecated
    public static boolean isNotExcludedType(int type) {
        return type != 139
                && type != 170;
    }
    
    /**
     * The sheet must not be null. Examine exercises are never supported, and the type check uses
     * the two-value list.
     */
    public static boolean isSupportedSheet(Sheet sheet) {
        Sheet.Feature features = sheet.features;
        if (features != null && features.isExamineExercise()) {
            return false;
        }
        return isNotExcludedType(sheet.getType());
    }
    
    /** Reports are made for the objective courses, those outside groupA. */
    /** How a bank's question pages are rendered: the bank's options for the exercise (none for a practice). */
    public static ExerciseOptions getRenderConfig(String tiCourse, Exercise exercise) {
        return new ExerciseOptions(tiCourse, exercise);
    }

    /** Whether a bank's practice pages offer the scratch pad: the objective banks (outside groupA) do. */
    public static boolean getScratchConfig(String tiCourse) {
        return isReportCourse(tiCourse);
    }

    public static boolean isReportCourse(String course) {
        return isNotInGroupA(course);
    }

    /** A sheet gets a report when it is a supported one. */
    public static boolean isReportSheet(Sheet sheet) {
        return sheet != null && isSupportedSheet(sheet);
    }

    /** The courses of groupB can be handed in again after submitting. */
    public static boolean isSubmitButtonCourse(String course) {
        return !isNotInGroupB(course);
    }

    public static boolean isSubmitButtonSheetType(int sheetType) {
        return isNotExcludedTypeExtended(sheetType);
    }

    /** Handed in by hand: groupC courses and the subjective sheet types. */
    public static boolean isManualSubmit(String course, int sheetType) {
        return isInGroupCOrCategory(course, sheetType);
    }

    public static boolean isAnalysisVisible(String course) {
        return isNotZlsn(course);
    }

    /** The exercise type that picks a report page: the sheet's type (25 mini mock, 26 writing, 202 article training...). */
    public static int getExerciseType(Sheet sheet) {
        return sheet.getType();
    }

    /** The sheet types that a teacher marks by hand. */
    public static boolean isPrimeManual(int sheetType) {
        return !isNotExcludedTypeExtended(sheetType);
    }

    public static boolean isSupportedSheetType(int sheetType) {
        return isNotExcludedType(sheetType);
    }

    /** Timed sheets (those a teacher marks) count down. */
    public static boolean needCountDown(int sheetType) {
        return isPrimeManual(sheetType);
    }

    /**
     * The match ignores case. A null type never matches, and an empty group always gives false.
     */
    public static boolean contains(String[] group, String type) {
        for (String value : group) {
            if (value.equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }

}
