/*
 * Satisfaction-rating row that lets the user pick a score and submit it through the presenter.
 * bindMessage resets the row and attaches listeners for the current message. A score change
 * enables or disables submit, and a click sends the whole-number score. A true result switches the
 * row to its submitted state on the UI thread.
 */
package com.vallenix.android.kefu.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.common.FbRuntime;
import com.vallenix.android.kefu.R;
import com.vallenix.android.kefu.chat.ChatPresenter;
import com.vallenix.android.ui.RatingBar;
import com.hyphenate.chat.Message;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.JsonUtils;
import unnamed.LogUtils;
import unnamed.Loggable;
import unnamed.ScreenUtils;

public class EvaluationViewHolder extends RecyclerView.ViewHolder implements Loggable {
    @BindView(com.vallenix.android.kefu.R.id.evaluation_rating_bar)
    public RatingBar ratingBar;
    @BindView(com.vallenix.android.kefu.R.id.evaluation_submit)
    public TextView submitView;
    @BindView(com.vallenix.android.kefu.R.id.evaluation_status)
    public TextView statusView;

    public ChatPresenter presenter;

    public EvaluationViewHolder(@NonNull ViewGroup parent, ChatPresenter presenter) {
        super(ScreenUtils.inflate(parent, R.layout.kefu_chat_evaluation_view, false));
        this.presenter = presenter;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Any score above 0 enables submit; 0, the score bindMessage sets, leaves it disabled with the
     * disabled background.
     */
    private void updateSubmitState(float score) {
        if (score > 0) {
            submitView.setEnabled(true);
            submitView.setBackgroundResource(R.drawable.kefu_evaluation_submit);
        } else {
            submitView.setEnabled(false);
            submitView.setBackgroundResource(R.drawable.kefu_evaluation_submit_disable);
        }
    }

    @SensorsDataInstrumented
    private void onSubmitClick(Message message, View view) {
        // The score is cast to int, so a score of 3.5 is sent as 3.
        presenter.sendEvaluation(
                message,
                (int) ratingBar.getScore(),
                (result) -> {
                    onSubmitResult(result);
                });
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The result is only acted on when true; a false result leaves the form as it is so the user
     * can try again.
     */
    private void onSubmitResult(Boolean result) {
        if (result) {
            FbRuntime.getInstance()
                    .runOnUiThread(
                            () -> {
                                showSubmittedStatus();
                            });
        }
    }

    /**
     * Stops further score changes, hides submit and shows the status text.
     */
    private void showSubmittedStatus() {
        ratingBar.setScrollToSelect(false);
        submitView.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }

    public void bindMessage(Message message) {
        logInfo("render msg:" + JsonUtils.toJson(message));
        // The listeners are set again on each bind so they capture the message this row now shows,
        // not a recycled one.
        submitView.setOnClickListener((view -> onSubmitClick(message, view)));
        ratingBar.setOnScoreChanged((score -> updateSubmitState(score)));
        // A recycled row may still show a submitted state or a score, so reset it for this message.
        ratingBar.setScrollToSelect(true);
        submitView.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
        ratingBar.setScore(0);
    }

    @Override
    public void logVerbose(String tagSuffix, String content) {
        LogUtils.verbose(this, tagSuffix, content);
    }

    @Override
    public void logDebug(String tagSuffix, String content) {
        LogUtils.debug(this, tagSuffix, content);
    }

    @Override
    public String getDebugTag() {
        return LogUtils.tag(this);
    }

    public void logInfo(String content) {
        LogUtils.info(this, content);
    }
}
