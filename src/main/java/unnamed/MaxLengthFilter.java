package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.blankj.utilcode.util.ToastUtils;

/** Keeps input within a length and shows the given hint when more is typed. */
public class MaxLengthFilter extends InputFilter.LengthFilter {
    private final String hint;

    public MaxLengthFilter(int max, String hint) {
        super(max);
        this.hint = hint;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        if (result != null) {
            ToastUtils.showShort(hint);
        }
        return result;
    }
}
