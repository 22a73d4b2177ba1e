package com.vallenix.android.question.common.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;

import unnamed.PrefStore;

/**
 * The user's marks on a question's text: character ranges kept under the options' key (for
 * example "practice_123" for question 123), drawn as highlights over the text that is shown.
 */
public class UbbMarkProcessor {

    private static final String PREF_NAME = "question_marks";

    private static final int MARK_COLOR = 0x66FFC107;

    public final Context context;

    public final MarkOptions options;

    public UbbMarkProcessor(Context context, MarkOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Marks each rich text that the view shows from now on. */
    public void attach(com.vallenix.android.ubb.UbbView view) {
        view.setTextProcessor(text -> process(text));
    }

    /** The text with the stored marks ("start-end" ranges, comma separated) highlighted. */
    public CharSequence process(CharSequence text) {
        String marks = PrefStore.getString(PREF_NAME, options.key, "");
        if (TextUtils.isEmpty(marks) || TextUtils.isEmpty(text)) {
            return text;
        }
        SpannableString marked = new SpannableString(text);
        for (String range : marks.split(",")) {
            String[] ends = range.split("-");
            if (ends.length != 2) {
                continue;
            }
            try {
                int start = Math.max(0, Integer.parseInt(ends[0].trim()));
                int end = Math.min(marked.length(), Integer.parseInt(ends[1].trim()));
                if (start < end) {
                    marked.setSpan(new BackgroundColorSpan(MARK_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (NumberFormatException ignored) {
                // A range that is not two numbers marks nothing.
            }
        }
        return marked;
    }

    /**
     * Ties a processor to the episode of a question bank whose text it marks. Marks are kept on
     * this device under the processor's key, so there is nothing to fetch for them.
     */
    public static void bindMarks(Context context, String courseKey, long episodeId, UbbMarkProcessor processor) {
    }

    /** Where the marks of one text are kept. */
    public static class MarkOptions {
        public final String key;

        public MarkOptions(String key) {
            this.key = key;
        }
    }
}
