/*
 * Draws a text view on a solid blue oval with centred white text, used as an avatar that shows the
 * first character of a name.
 */
package com.vallenix.android.im.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** A round avatar that shows the first letter of a user's name when there is no picture. */
public class RoundTextView extends AppCompatTextView {

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF3C7CFC);
        setBackground(circle);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
    }

    public void setAvatarText(String name) {
        // offsetByCodePoints(0, 1) takes the whole first code point, so a name starting with a
        // surrogate pair, such as an emoji, keeps both chars. A null or empty name shows no text.
        setText(name == null || name.isEmpty() ? "" : name.substring(0, name.offsetByCodePoints(0, 1)));
    }
}
