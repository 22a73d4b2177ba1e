package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.functions.BiFunction;

/**
 * Reports after each change how long the text is against the longest it may be (a post's 140
 * characters), through onCount(max, length); the text itself is not cut.
 */
public class CountingTextWatcher implements TextWatcher {
    public static final int MAX_LENGTH = 140;
    private final TextView view;
    private final BiFunction<Integer, Integer, Boolean> onCount;

    public CountingTextWatcher(TextView view, BiFunction<Integer, Integer, Boolean> onCount) {
        this.view = view;
        this.onCount = onCount;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            onCount.apply(MAX_LENGTH, view.length());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
