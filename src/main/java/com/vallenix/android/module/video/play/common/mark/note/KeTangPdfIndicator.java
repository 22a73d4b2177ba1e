/*
 * Previous/next page control with a current/total label. A prev or next click calls the registered
 * listener with false or true and then reports the click to the auto-track helper. updatePageState
 * enables the buttons by position and shows the numbers.
 */
package com.vallenix.android.module.video.play.common.mark.note;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.module.video.databinding.KetangNotePdfIndicatorBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class KeTangPdfIndicator extends FbLinearLayout {
    public KetangNotePdfIndicatorBinding binding;
    /**
     * Null until set; clicks are then only tracked.
     */
    public OnUpDownClickListener listener;

    public KeTangPdfIndicator(Context context) {
        super(context);
    }

    public KeTangPdfIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeTangPdfIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        binding = KetangNotePdfIndicatorBinding.inflate(inflater, this, true);
        binding.prev.setOnClickListener(this::onPrevClick);
        binding.next.setOnClickListener(this::onNextClick);
    }

    public void updatePageState(int current, int total) {
        // Page numbers start at 1; a current of 0 or less leaves the view unchanged.
        if (current <= 0) {
            return;
        }
        // Page 1 of 5 disables prev and enables next; page 5 of 5 enables prev and disables next.
        binding.prev.setEnabled(current > 1);
        binding.next.setEnabled(current < total);
        binding.current.setText(String.valueOf(current));
        binding.total.setText(String.valueOf(total));
    }

    public void setOnUpDownClickListener(OnUpDownClickListener listener) {
        this.listener = listener;
    }

    @SensorsDataInstrumented
    private void onPrevClick(View view) {
        if (listener != null) {
            listener.onUpDown(false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onNextClick(View view) {
        if (listener != null) {
            listener.onUpDown(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * isDown true asks for the next page, false for the previous one.
     */
    public interface OnUpDownClickListener {
        void onUpDown(boolean isDown);
    }
}
