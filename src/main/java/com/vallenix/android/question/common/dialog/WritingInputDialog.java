/*
 * Builds a plain vertical layout in code: the title, an edit field seeded with config.answer, a
 * count line and a done button. A TextWatcher recounts after every edit. Submitting reads the
 * field and stops silently if a validator rejects the text; otherwise it hands the text with a
 * true flag to onSubmit and closes through super.dismiss. Cancelling goes to onDismissRequest
 * first, and a true return means the handler took the request, so the dialog stays open.
 */
package com.vallenix.android.question.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The text input of a written answer: the question's title, the answer so far, the word count
 * against the limit, and "完成", which hands on the text once the validator accepts it. Leaving it
 * goes to the dismiss handler first; the dialog closes itself only when that does not take it.
 */
public class WritingInputDialog extends Dialog {
    public final String bizId;
    public final long solutionId;
    public final InputConfig config;
    private final Consumer<Pair<String, Boolean>> onSubmit;
    private final Function<WritingInputDialog, Boolean> onDismissRequest;
    private final Predicate<String> validator;
    public final EditText editText;
    public final TextView countView;

    public WritingInputDialog(Activity activity, String bizId, long solutionId, InputConfig config,
                              Consumer<Pair<String, Boolean>> onSubmit,
                              Function<WritingInputDialog, Boolean> onDismissRequest,
                              Predicate<String> validator) {
        super(activity);
        this.bizId = bizId;
        this.solutionId = solutionId;
        this.config = config;
        this.onSubmit = onSubmit;
        this.onDismissRequest = onDismissRequest;
        this.validator = validator;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(activity);
        titleView.setText(config.title);
        editText = new EditText(activity);
        editText.setText(config.answer);
        editText.setMinLines(5);
        countView = new TextView(activity);
        Button doneButton = new Button(activity);
        doneButton.setText("完成");
        doneButton.setOnClickListener(v -> submit());
        root.addView(titleView);
        root.addView(editText);
        root.addView(countView);
        root.addView(doneButton);
        setContentView(root);
        // When false, neither the back key nor a touch outside reaches cancel, so onDismissRequest
        // is never asked.
        setCancelable(config.cancelable);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // Counts the seeded answer once, so the label is right before the first keystroke.
        updateCount();
    }

    /** "n字", or "n/limit字" when the question sets a limit. */
    private void updateCount() {
        // With a limit of 800 and the text "a b\nc", countWords gives 3 and the label reads
        // "3/800字" in grey. Past 800 it turns red. With a limit of 0 it reads "3字".
        int count = countWords(editText.getText().toString());
        countView.setText(config.wordLimit > 0 ? count + "/" + config.wordLimit + "字" : count + "字");
        countView.setTextColor(config.wordLimit > 0 && count > config.wordLimit ? 0xFFE53935 : 0xFF888888);
        // The count is still worked out and set while hidden; showWordCount only toggles
        // visibility.
        countView.setVisibility(config.showWordCount ? TextView.VISIBLE : TextView.GONE);
    }

    /** The characters of the text, blanks left out. */
    public static int countWords(String text) {
        // Every whitespace character, newlines included, is removed before taking the length, so
        // "春 眠\t不觉" gives 4. The length counts UTF-16 units, so a character outside the Basic
        // Multilingual Plane counts as two.
        return text == null ? 0 : text.replaceAll("\\s", "").length();
    }

    private void submit() {
        String text = editText.getText().toString();
        // A null validator accepts any text, empty text included. A rejection leaves the dialog
        // open with no message.
        if (validator != null && !validator.test(text)) {
            return;
        }
        onSubmit.accept(new Pair<>(text, true));
        // Only cancel is overridden, so a submit always closes the dialog without asking
        // onDismissRequest.
        super.dismiss();
    }

    @Override
    public void cancel() {
        // A null handler or a false return lets the dialog cancel as usual.
        if (onDismissRequest == null || !onDismissRequest.apply(this)) {
            super.cancel();
        }
    }

    /** What the input opens with. */
    public static class InputConfig {
        public final int inputType;
        public final String title;
        public final String answer;
        /**
         * A value of zero or less means no limit, both in the label and in the red colour.
         */
        public final int wordLimit;
        public final boolean showWordCount;
        public final boolean cancelable;
        public final boolean isSystem;

        public InputConfig(int inputType, String title, String answer, int wordLimit, boolean showWordCount,
                           boolean cancelable, boolean isSystem) {
            this.inputType = inputType;
            this.title = title;
            this.answer = answer;
            this.wordLimit = wordLimit;
            this.showWordCount = showWordCount;
            this.cancelable = cancelable;
            this.isSystem = isSystem;
        }
    }
}
