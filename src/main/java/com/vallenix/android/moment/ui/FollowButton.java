package com.vallenix.android.moment.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The follow control of a user or column: it shows whether the user follows it. */
public class FollowButton extends AppCompatTextView {

    public FollowButton(Context context) {
        super(context);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showFollowed() {
        setText("已关注");
        setSelected(true);
    }

    public void showUnfollowed() {
        setText("+ 关注");
        setSelected(false);
    }
}
