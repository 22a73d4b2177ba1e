/*
 * Validates inputs in two ways. The static checks for account, phone, code and passwords each
 * return the message to show, or "" when the input passes, so callers test the result for
 * emptiness. Every check stops at its first failure. An instance holds one exercise's course,
 * exercise, optional feature, launcher and activity, and judges a written answer, showing a toast
 * on the activity when the answer is blank.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.common.base.Optional;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.common.util.RegUtils;
import com.vallenix.android.module.account.R;
import com.vallenix.android.question.common.ExerciseFeature;

/**
 * Checks of the account screens' inputs. Each returns the message to show, or "" when the input
 * is fine. An instance is the check of one exercise's written answers (the graphs hand it to the
 * writing input).
 */
public class InputValidator {
    /**
     * Both bounds are inclusive: lengths 6 through 16 pass, while 5 or 17 characters fail.
     */
    public static final int PASSWORD_MIN = 6;
    public static final int PASSWORD_MAX = 16;

    public final String tiCourse;
    public final Exercise exercise;
    public final Optional<ExerciseFeature> exerciseFeature;
    public final ActivityLauncher activityLauncher;
    public final Activity activity;

    public InputValidator(String tiCourse, Exercise exercise, Optional<ExerciseFeature> exerciseFeature,
                          ActivityLauncher activityLauncher, Activity activity) {
        this.tiCourse = tiCourse;
        this.exercise = exercise;
        this.exerciseFeature = exerciseFeature;
        this.activityLauncher = activityLauncher;
        this.activity = activity;
    }

    /** A written answer is kept only when it has some text; an empty one is refused with a note. */
    public boolean validate(String answer) {
        // The answer is trimmed first, so "   " counts as empty and is refused. A null answer
        // becomes null, which isEmpty also treats as empty.
        if (TextUtils.isEmpty(answer == null ? null : answer.trim())) {
            Toast.makeText(activity, "答案不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Here the account is only checked for being empty. Whether it is valid is decided by the
     * caller through type, and INVALID gives the invalid-account message.
     */
    public static String validateAccount(Context context, RegUtils.AccountType type, String account) {
        if (TextUtils.isEmpty(account)) {
            return context.getString(R.string.account_input_account_empty);
        }
        return type == RegUtils.AccountType.INVALID ? context.getString(R.string.account_input_account_invalid) : "";
    }

    public static String validatePhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return context.getString(R.string.account_input_phone_empty);
        }
        return RegUtils.isMobile(phone) ? "" : context.getString(R.string.account_input_phone_invalid);
    }

    public static String validateVerifyCode(Context context, String code) {
        return TextUtils.isEmpty(code) ? context.getString(R.string.account_input_veri_code_empty) : "";
    }

    public static String validatePassword(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            return context.getString(R.string.account_input_password_empty);
        }
        return isPasswordLengthValid(password) ? "" : context.getString(R.string.account_input_password_length);
    }

    /**
     * Unlike validatePassword, both messages come from the caller. The password is never compared
     * with a stored one, so a wrong-length entry gets wrongMessage.
     */
    public static String validateOldPassword(String password, String emptyMessage, String wrongMessage) {
        if (TextUtils.isEmpty(password)) {
            return emptyMessage;
        }
        return isPasswordLengthValid(password) ? "" : wrongMessage;
    }

    /**
     * The checks run in order: empty, length, confirm empty, match. For example, "abc" with an
     * empty confirm returns the length message, not confirmEmptyMessage. Only the length message
     * comes from resources.
     */
    public static String validateNewPassword(Context context, String password, String confirm,
                                             String emptyMessage, String confirmEmptyMessage, String confirmErrorMessage) {
        if (TextUtils.isEmpty(password)) {
            return emptyMessage;
        }
        if (!isPasswordLengthValid(password)) {
            return context.getString(R.string.account_input_password_length);
        }
        if (TextUtils.isEmpty(confirm)) {
            return confirmEmptyMessage;
        }
        // By this point both strings are non-empty, and the match is exact and case-sensitive.
        return password.equals(confirm) ? "" : confirmErrorMessage;
    }

    private static boolean isPasswordLengthValid(String password) {
        return password.length() >= PASSWORD_MIN && password.length() <= PASSWORD_MAX;
    }
}
