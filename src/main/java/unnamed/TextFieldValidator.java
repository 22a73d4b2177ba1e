package unnamed;

import android.widget.EditText;

import com.vallenix.android.common.util.RegUtils;

/**
 * Reads and checks the text of form fields; a failing field shows why in its error.
 */
public final class TextFieldValidator {

    private TextFieldValidator() {
    }

    public static String getText(EditText field) {
        return field.getText().toString().trim();
    }

    public static boolean isNotEmpty(EditText field) {
        if (getText(field).isEmpty()) {
            field.setError("不能为空");
            return false;
        }
        return true;
    }

    public static boolean isValidPhone(EditText field) {
        if (!RegUtils.isMobile(getText(field))) {
            field.setError("手机号格式不正确");
            return false;
        }
        return true;
    }
}
