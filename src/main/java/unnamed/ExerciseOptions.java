/*
 * Holds the display and submission switches for one exercise screen. Each isX method returns its
 * matching nullable override when one is set, and otherwise a default computed from the course
 * type string and the Exercise or its sheet. The setters store an override and return this so they
 * can be chained.
 */
package unnamed;

import android.text.TextUtils;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Sheet;

public class ExerciseOptions {
    public final String type;
    public final Exercise exercise;

    /**
     * Each override has three states: null keeps the computed default, while TRUE or FALSE
     * replaces it.
     */
    public Boolean reportOverride;
    public Boolean submitButtonOverride;
    public Boolean submitButtonVisibleOverride;
    public Boolean manualSubmitOverride;
    public Boolean answerVisibleOverride;
    public Boolean analysisVisibleOverride;
    public Boolean submittedOverride;
    public Boolean manualReviewUiOverride;
    public Boolean manualReviewOverride;
    /** Answers read from a photo of the paper sheet are taken in. */
    public boolean ocrAnswers;

    public ExerciseOptions(String type, Exercise exercise) {
        this.type = type;
        this.exercise = exercise;
    }

    /**
     * Example: override FALSE with default true gives false, and override null gives true. Both
     * arguments are evaluated before the call, so a set override does not skip computing the
     * default.
     */
    public static boolean valueOrDefault(Boolean override, boolean defaultValue) {
        return override != null ? override : defaultValue;
    }

    public boolean isReportEnabled() {
        return valueOrDefault(reportOverride,
                ExerciseTypeUtils.isReportCourse(type) && ExerciseTypeUtils.isReportSheet(exercise.sheet));
    }

    public ExerciseOptions setSubmitButtonOverride(Boolean submitButtonOverride) {
        this.submitButtonOverride = submitButtonOverride;
        return this;
    }

    public boolean isSubmitButtonEnabled() {
        return valueOrDefault(submitButtonOverride,
                exercise.isSubmitted() && ExerciseTypeUtils.isSubmitButtonCourse(type)
                        && ExerciseTypeUtils.isSubmitButtonSheetType(exercise.getSheet().getType()));
    }

    public ExerciseOptions setSubmitButtonVisibleOverride(Boolean submitButtonVisibleOverride) {
        this.submitButtonVisibleOverride = submitButtonVisibleOverride;
        return this;
    }

    /**
     * The default is false, so the button shows only after an override of TRUE.
     */
    public boolean isSubmitButtonVisible() {
        return valueOrDefault(submitButtonVisibleOverride,
                false);
    }

    public ExerciseOptions setManualSubmitOverride(Boolean manualSubmitOverride) {
        this.manualSubmitOverride = manualSubmitOverride;
        return this;
    }

    public boolean isManualSubmit() {
        // Reads exercise.sheet.type directly, so the Exercise needs a sheet even when
        // manualSubmitOverride is set.
        return valueOrDefault(manualSubmitOverride,
                ExerciseTypeUtils.isManualSubmit(type, exercise.sheet.type));
    }

    public ExerciseOptions setManualReviewUiOverride(Boolean manualReviewUiOverride) {
        this.manualReviewUiOverride = manualReviewUiOverride;
        return this;
    }

    public ExerciseOptions setAnswerVisibleOverride(Boolean answerVisibleOverride) {
        this.answerVisibleOverride = answerVisibleOverride;
        return this;
    }

    public boolean isAnswerVisible() {
        return valueOrDefault(answerVisibleOverride,
                true);
    }

    public boolean isAnalysisVisible() {
        return valueOrDefault(analysisVisibleOverride,
                ExerciseTypeUtils.isAnalysisVisible(type));
    }

    public boolean isManualReviewEnabled() {
        return valueOrDefault(manualReviewOverride, true);
    }

    /**
     * && binds tighter than ||, so either the exercise's features or its sheet's features can
     * select the object UI. Failing both, it is on for any type but "shenlun". Example: "shenlun"
     * with no features gives false, and a null type gives true.
     */
    public boolean isManualReviewUseObjectUI() {
        Sheet.Feature feature = exercise.features;
        boolean explainManualReview = (feature != null) && feature.isManualReviewUseObjectUI() ||
        (exercise.sheet != null && exercise.sheet.features != null && exercise.sheet.features.isManualReviewUseObjectUI());
        boolean defaultMnaualReview = explainManualReview ||
                !TextUtils.equals(this.type, "shenlun");
        return valueOrDefault(manualReviewUiOverride,
                defaultMnaualReview);
    }

    public Boolean isSubmitted() {
        return valueOrDefault(submittedOverride,
                exercise.isSubmitted());
    }

    public ExerciseOptions setSubmittedOverride(Boolean submittedOverride) {
        this.submittedOverride = submittedOverride;
        return this;
    }

    /** Whether the answer card offers filling it from a photo of the paper sheet: while the exercise is open. */
    public boolean isActionEnabled() {
        // Negates isSubmitted, so setSubmittedOverride(TRUE) turns this off even while the
        // exercise itself is unsubmitted.
        return !isSubmitted();
    }

    public ExerciseOptions setOcrAnswers(boolean ocrAnswers) {
        this.ocrAnswers = ocrAnswers;
        return this;
    }
}
