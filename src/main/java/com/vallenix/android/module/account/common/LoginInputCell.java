/*
 * Builds a horizontal row in code: an EditText that takes the row's own layout attributes, then a
 * delete image and a sign image, both hidden at first. The field's text watcher and the two delete
 * setters all call updateDeleteView, so the delete image's visibility is always worked out again
 * from the same three conditions, whatever changed. Focus requests on the row are passed on to the
 * field. Other classes in this package reach the field through getInputView to attach their own
 * watchers.
 */
package com.vallenix.android.module.account.common;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.android.module.account.R;

/**
 * One input row of the login screens: the text field, an optional delete sign that clears it, and
 * an optional sign (such as the password eye) whose clicks go to the delegate. The hint and input
 * type come from the layout's android:hint and android:inputType.
 */
public class LoginInputCell extends LinearLayout {

    public interface Delegate {
        void onInputSignClick();
    }

    private final EditText inputView;
    private final ImageView deleteView;
    private final ImageView signView;
    private boolean deleteSign = false;
    private boolean deleteEnabled = true;
    private Delegate delegate;

    public LoginInputCell(Context context) {
        this(context, null);
    }

    public LoginInputCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The field is built with the row's AttributeSet, so attributes written on the row in the
        // layout, such as hint and inputType, apply to the field.
        inputView = new EditText(context, attrs);
        // The shared attrs also give the field the row's android:id, so it is cleared here to
        // leave the id on the row only. Visibility is forced on next for the same reason.
        inputView.setId(View.NO_ID);
        inputView.setVisibility(VISIBLE);
        inputView.setBackground(null);
        // Width 0 with weight 1 lets the field take all the width the two images leave.
        addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        deleteView = new ImageView(context);
        deleteView.setImageResource(R.drawable.account_input_delete);
        deleteView.setVisibility(GONE);
        // Clearing the text fires the watcher below, which hides this image again.
        deleteView.setOnClickListener(v -> inputView.setText(""));
        addView(deleteView);
        signView = new ImageView(context);
        signView.setVisibility(GONE);
        // With no delegate set, a click does nothing.
        signView.setOnClickListener(v -> {
            if (delegate != null) {
                delegate.onInputSignClick();
            }
        });
        addView(signView);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteView();
            }
        });
    }

    public EditText getInputView() {
        return inputView;
    }

    public String getInputText() {
        // Trimmed, so a field holding only spaces reads as empty to SubmitButton, and
        // VeriCodeCountDownView's 11-character check sees the trimmed text.
        return inputView.getText().toString().trim();
    }

    /** Shows the delete sign while the field has text and delete is enabled. */
    public void setDeleteSign() {
        // deleteSign is only ever switched on. setDeleteEnabled(false) is the way to hide the
        // delete image later.
        deleteSign = true;
        updateDeleteView();
    }

    public void setDeleteEnabled(boolean enabled) {
        deleteEnabled = enabled;
        updateDeleteView();
    }

    public void setInputSign(int drawableRes) {
        signView.setImageResource(drawableRes);
        // Once shown, the sign stays visible. Calling this again only swaps the image.
        signView.setVisibility(VISIBLE);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        // Focus goes to the field, so focusing the row puts the cursor in the text.
        return inputView.requestFocus(direction, previouslyFocusedRect);
    }

    private void updateDeleteView() {
        // Example: with deleteSign on, delete enabled and text "ab", the image is VISIBLE;
        // clearing to "" makes it GONE. The untrimmed length is used, so spaces alone still show
        // it.
        boolean show = deleteSign && deleteEnabled && inputView.getText().length() > 0;
        deleteView.setVisibility(show ? VISIBLE : GONE);
    }
}
