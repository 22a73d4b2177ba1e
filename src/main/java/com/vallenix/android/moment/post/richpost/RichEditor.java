package com.vallenix.android.moment.post.richpost;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The long post's body editor: a plain text field whose text is the post's body. No rich-text engine
 * is served, so the body carries no alignment, size, style or pictures.
 */
public class RichEditor extends EditText {

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
