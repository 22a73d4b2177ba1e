package unnamed;

import com.vallenix.android.business.question.data.Sheet;

/**
 * What a question bank's solution pages offer: keypoints, favourites, downloads and the more
 * entries belong to the objective banks (those outside groupA) and their supported sheets.
 */
public class DownloadPolicy {

    public static boolean hasKeypoints(String tiCourse) {
        return ExerciseTypeUtils.isReportCourse(tiCourse);
    }

    public static boolean canFavorite(String tiCourse) {
        return ExerciseTypeUtils.isReportCourse(tiCourse);
    }

    public static boolean canDownload(String tiCourse) {
        return ExerciseTypeUtils.isReportCourse(tiCourse);
    }

    public static boolean isMoreEnabled(String tiCourse) {
        return ExerciseTypeUtils.isReportCourse(tiCourse);
    }

    public static boolean isMoreSheetType(int sheetType) {
        return ExerciseTypeUtils.isSupportedSheetType(sheetType);
    }

    /** A PDF of the exercise can be downloaded in the bank for sheets of this type. */
    public static boolean isDownloadSupported(String tiCourse, int sheetType) {
        return canDownload(tiCourse) && isMoreSheetType(sheetType);
    }

    public static boolean isFavoriteSheet(Sheet sheet) {
        return ExerciseTypeUtils.isSupportedSheet(sheet);
    }
}
