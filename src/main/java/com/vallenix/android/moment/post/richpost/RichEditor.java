package com.vallenix.android.moment.post.richpost;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The long post's body editor: an editable web page under the title. */
public class RichEditor extends WebView {

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
