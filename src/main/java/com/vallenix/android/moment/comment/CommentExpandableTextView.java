/*
 * Wraps one TextView, created in code, that fills the width with a fixed color and a 15sp size.
 * Text and movement-method calls are passed through to it.
 */
package com.vallenix.android.moment.comment;

import android.content.Context;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A comment's text: taps and long taps go to its content view. */
public class CommentExpandableTextView extends FrameLayout {
    private final TextView contentView;

    public CommentExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentView = new TextView(context);
        contentView.setTextColor(0xFF3C464F);
        contentView.setTextSize(15);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getContentView() {
        return contentView;
    }

    public void setText(CharSequence text) {
        contentView.setText(text);
    }

    public CharSequence getText() {
        return contentView.getText();
    }

    /**
     * A movement method such as LinkMovementMethod must be set here for clickable spans in the
     * text to react to taps.
     */
    public void setMovementMethod(MovementMethod movementMethod) {
        contentView.setMovementMethod(movementMethod);
    }
}
