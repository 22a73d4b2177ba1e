/*
 * Base for a filter panel with reset and confirm buttons, an outer container that cancels on tap,
 * and a filterContainer that subclasses fill in renderContent. The constructor inflates the shared
 * layout and binds the four views. setupListeners then renders the content and attaches the click
 * handlers, each of which reports to the OnConfirmListener if one is set.
 */
package com.vallenix.android.moment.home.zhaokao.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.moment.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.StatisticsLogger;

public abstract class BaseFilterView extends LinearLayout {
    @BindView(R.id.reset)
    public TextView resetView;
    @BindView(R.id.confirm)
    public TextView confirmView;
    @BindView(R.id.dialog_container)
    public ViewGroup dialogContainer;
    @BindView(R.id.filter_container)
    public LinearLayout filterContainer;

    /**
     * Callbacks for reset, confirm and taps on the outer container; each is skipped when no
     * listener is set.
     */
    public interface OnConfirmListener {
        void onConfirm();

        void cancel();

        void reset();
    }


    public BaseFilterView(Context context) {
        this(context, null);
    }

    public BaseFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.moment_zhaokao_filter_view, this);
        // Binding must follow inflation so that the four annotated fields find their views.
        ButterKnife.bind(this);
    }

    public OnConfirmListener listener;

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Subclasses call this once their data is in place, because renderContent runs first and reads
     * that data.
     */
    public void setupListeners() {
        renderContent();
        resetView.setOnClickListener(this::onResetClick);
        confirmView.setOnClickListener(this::onConfirmClick);
        // Taps on the outer container act as cancel.
        dialogContainer.setOnClickListener(this::onCancelClick);
    }

    public abstract void renderContent();

    /**
     * Clears the subclass's selection; it runs before listener.reset, so the listener sees the
     * cleared state.
     */
    public abstract void resetSelection();

    @SensorsDataInstrumented
    private void onResetClick(View view) {
        resetSelection();
        if (listener != null) {
            listener.reset();
        }
        // Reset and confirm each log their own event id, while cancel logs none.
        StatisticsLogger.logEvent(30070009L);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        StatisticsLogger.logEvent(30070008L);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        if (listener != null) {
            listener.cancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
