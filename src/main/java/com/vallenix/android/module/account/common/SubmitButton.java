/*
 * Keeps a submit button's enabled state in step with a set of input rows. One shared watcher is
 * added to each row's field and reruns refreshEnabled on any edit. Rows that are not VISIBLE are
 * skipped, so a hidden row never blocks the button. No watcher fires when a row's visibility
 * changes, so whoever changes it has to call refreshEnabled.
 */
package com.vallenix.android.module.account.common;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The submit button of the login screens: enabled only while every related input that is shown
 * has text.
 */
public class SubmitButton extends AppCompatTextView {
    private LoginInputCell[] relatedInputs = new LoginInputCell[0];

    public SubmitButton(Context context) {
        this(context, null);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Calling this again replaces the rows that are checked, but the earlier rows keep their
     * watchers and still trigger refreshEnabled.
     */
    public void setRelatedInputView(LoginInputCell... inputs) {
        relatedInputs = inputs;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshEnabled();
            }
        };
        for (LoginInputCell input : inputs) {
            input.getInputView().addTextChangedListener(watcher);
        }
        // Runs once now, so the state is right before the first edit.
        refreshEnabled();
    }

    public void refreshEnabled() {
        boolean enabled = true;
        for (LoginInputCell input : relatedInputs) {
            // Example: a visible phone row holding "138" and a gone password row holding "" leave
            // enabled true. With no rows the button stays enabled.
            if (input.getVisibility() == View.VISIBLE && input.getInputText().isEmpty()) {
                enabled = false;
            }
        }
        setEnabled(enabled);
    }
}
