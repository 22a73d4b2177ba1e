/*
 * The button's enabled state depends on two things: whether a timer exists, and the trimmed length
 * of the linked phone row. refreshEnabled combines them and runs again on each phone edit and on
 * every reset. startCountDown disables the button and starts a CountDownTimer that rewrites the
 * label each second. When the timer finishes it calls resetCountDown, which drops the timer,
 * restores the label and turns the button back on if the phone still holds 11 characters.
 */
package com.vallenix.android.module.account.common;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.vallenix.android.module.account.R;

/**
 * The "send code" button: usable while the related phone input holds 11 digits and no countdown
 * runs; after a send it counts down 60 seconds.
 */
public class VeriCodeCountDownView extends AppCompatTextView {
    public static final int COUNT_DOWN_SECONDS = 60;

    private LoginInputCell phoneInput;
    private CountDownTimer timer;

    public VeriCodeCountDownView(Context context) {
        this(context, null);
    }

    public VeriCodeCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.account_send_veri_code);
    }

    public void setRelatedPhoneInputView(LoginInputCell input) {
        phoneInput = input;
        input.getInputView().addTextChangedListener(new TextWatcher() {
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
        });
        refreshEnabled();
    }

    public boolean isCounting() {
        // The timer field doubles as the counting flag, so it must be set to null whenever a
        // countdown ends or is cancelled.
        return timer != null;
    }

    public void startCountDown() {
        // Any running countdown is cancelled first, so two timers never write the label at once.
        resetCountDown();
        // The button is disabled before the timer exists. From then on refreshEnabled also gives
        // false, because isCounting is true.
        setEnabled(false);
        // 60 * 1000L = 60000 ms in total, with a tick every 1000 ms.
        timer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished is cut down to whole seconds, so 59400 ms shows as 59.
                setText(getContext().getString(R.string.account_veri_code_count_down, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                resetCountDown();
            }
        }.start();
    }

    /**
     * With no timer running, this only restores the label and the enabled state.
     */
    public void resetCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setText(R.string.account_send_veri_code);
        refreshEnabled();
    }

    private void refreshEnabled() {
        // Without a linked phone row, only the countdown matters. Example: "13800138000" (11
        // characters) with no timer gives enabled, while "1380013800" gives disabled. Only the
        // length is checked, not whether the characters are digits.
        setEnabled(!isCounting() && (phoneInput == null || phoneInput.getInputText().length() == 11));
    }
}
