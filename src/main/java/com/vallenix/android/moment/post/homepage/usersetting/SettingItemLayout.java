/*
 * A ConstraintLayout row that inflates a settings item layout into itself and sets its title from
 * the profileName XML attribute.
 */
package com.vallenix.android.moment.post.homepage.usersetting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;

public class SettingItemLayout extends ConstraintLayout {

    public TextView titleView;

    /**
     * This is the only constructor, so the view is built from XML attributes.
     */
    public SettingItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Because attachToRoot is true, the inflated children belong to this view, and
        // findViewById below can reach the title.
        LayoutInflater.from(context).inflate(R.layout.moment_user_setting_item_layout, this, true);

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ProfileItem, 0, 0);
        String profileName = array.getString(R.styleable.ProfileItem_profileName);
        // The array is recycled once the value has been read. If profileName is missing, getString
        // returns null and the title shows empty text.
        array.recycle();

        titleView = findViewById(R.id.title);
        titleView.setText(profileName);
    }
}
