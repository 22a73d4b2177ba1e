/*
 * Draws one profile row, made of an arrow, a name, a description, a divider and a red dot. The
 * constructor inflates the row layout into this view and applies the XML attributes, each with a
 * default, and the public methods toggle parts or change the description afterwards.
 */
package com.vallenix.android.setting.account;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.setting.R;
import com.vallenix.android.setting.databinding.AccountItemLayoutBinding;

public class AccountItemLayout extends ConstraintLayout {
    public final AccountItemLayoutBinding binding;

    public AccountItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the parent attaches the inflated row directly to this layout.
        binding = AccountItemLayoutBinding.inflate(LayoutInflater.from(context), this);

        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.AccountItemLayout, 0, 0);

        // The arrow is shown by default, and when no icon is given the gray right arrow is used.
        boolean showArrow = a.getBoolean(R.styleable.AccountItemLayout_profileArrowVisible, true);
        if (showArrow) {
            binding.arrow.setVisibility(View.VISIBLE);
            int arrow = a.getResourceId(R.styleable.AccountItemLayout_profileArrowIcon,
                    R.drawable.arrow_right_gray_20dp);
            binding.arrow.setImageResource(arrow);
        } else {
            binding.arrow.setVisibility(View.GONE);
        }

        // A missing attribute gives null, which the TextView shows as empty text.
        String text = a.getString(R.styleable.AccountItemLayout_profileName);
        binding.name.setText(text);
        String desc = a.getString(R.styleable.AccountItemLayout_profileDesc);
        setDesc(desc);

        boolean showDivider = a.getBoolean(R.styleable.AccountItemLayout_profileShowDivider, true);
        setDividerVisible(showDivider);

        // The TypedArray is recycled only after every attribute has been read.
        a.recycle();
    }

    public void hideArrow() {
        binding.arrow.setVisibility(View.GONE);
    }

    public void hideRedDot() {
        binding.redDot.setVisibility(View.GONE);
    }

    public void setDividerVisible(boolean display) {
        binding.divider.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    public void showRedDot() {
        binding.redDot.setVisibility(View.VISIBLE);
    }

    /**
     * Text set to null reads back here as an empty string.
     */
    public String getDesc() {
        return binding.desc.getText().toString();
    }

    public void setDesc(String s) {
        binding.desc.setText(s);
    }

    /**
     * Sets only right padding and resets the left, top and bottom padding to 0.
     */
    public void setDescRightPadding(int pix) {
        binding.desc.setPadding(0, 0, pix, 0);
    }
}
