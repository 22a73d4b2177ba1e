/*
 * Adds a tappable help icon to a report score panel; tapping it opens a dialog that shows the
 * exercise's score rule. render draws the base score, then adds a 46 dp icon to the panel's
 * top-right corner. A click on the icon builds a ScoreRuleDialog from the activity's
 * DialogManager, passing the rule text from Data or a fixed default. The dialog slides its content
 * panel in after it is shown. On dismiss it slides the panel out first and closes the window only
 * when that transition ends.
 */
package com.vallenix.android.gwy.question.exercise.report.shenlun;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.business.question.view.report.ReportScorePanel;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.gwy.question.databinding.QuestionShenlunReportScoreRulePopupDialogBinding;
import com.vallenix.android.gwy.question.exercise.report.ScoreRender;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.lifecycle.LifecycleOwner;
import unnamed.ActivityFinder;
import unnamed.DensityUtils;
import unnamed.StringUtils;

public class ShenlunScoreRender extends ScoreRender {
    public ShenlunScoreRender(Context context, LifecycleOwner activityContext, ViewGroup viewGroup) {
        super(context, activityContext, viewGroup);
    }

    @Override
    public void render(View view, ScoreRender.Data data) {
        super.render(view, data);
        if (!(view instanceof ReportScorePanel)) {
            ToastUtils.showShort("Unmatched score render view");
        }
        ImageView imageView = new ImageView(view.getContext());
        // The icon is a 46 dp square with 15 dp padding on every side, so the drawable gets 46 − 2
        // × 15 = 16 dp and the rest is extra touch area.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(DensityUtils.dp2px(46.0f), DensityUtils.dp2px(46.0f));
        imageView.setImageResource(R.drawable.question_report_faq_icon);
        imageView.setPadding(DensityUtils.dp2px(15.0f), DensityUtils.dp2px(15.0f), DensityUtils.dp2px(15.0f), DensityUtils.dp2px(15.0f));
        // Constraining both the top and the right edge to the parent pins the icon to the panel's
        // top-right corner.
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        ((ConstraintLayout) view).addView(imageView, layoutParams);
        // The click keeps a reference to this render's Data, so the dialog shows the rule as it
        // was when render ran.
        imageView.setOnClickListener(clickedView -> showScoreRuleDialog(data, clickedView));
    }

    /**
     * Bottom-sheet-like dialog whose binding has a full-window container, a content panel, a close
     * button and a rule text view.
     */
    public static class ScoreRuleDialog extends BaseDialog {
        @ViewBinding
        public QuestionShenlunReportScoreRulePopupDialogBinding binding;
        /**
         * Set once in the constructor and copied into ruleText in onCreate.
         */
        public final String scoreRule;

        public ScoreRuleDialog(@NonNull Context context, DialogManager dialogManager, String scoreRule) {
            // Uses the transparent dialog style so the container can act as a full-window
            // background that closes the dialog when tapped.
            super(context, dialogManager, null, R.style.Dialog_Transparent);
            this.scoreRule = scoreRule;
        }

        @SensorsDataInstrumented
        private void onBackgroundClick(View view) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @SensorsDataInstrumented
        private void onCloseClick(View view) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * The transition must begin before the visibility change so the change is animated.
         */
        public static void showWithSlide(ViewGroup viewGroup, View view) {
            Slide slide = new Slide();
            slide.setDuration(250);
            TransitionManager.beginDelayedTransition(viewGroup, slide);
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void dismiss() {
            QuestionShenlunReportScoreRulePopupDialogBinding questionShenlunReportScoreRulePopupDialogBinding = this.binding;
            // With no binding there is no panel to animate, so the dialog closes at once.
            if (questionShenlunReportScoreRulePopupDialogBinding == null) {
                super.dismiss();
                return;
            }
            ConstraintLayout constraintLayout = questionShenlunReportScoreRulePopupDialogBinding.container;
            View view = questionShenlunReportScoreRulePopupDialogBinding.content;
            // slide the panel out first and close the dialog once the transition ends
            Slide slide = new Slide();
            slide.setDuration(250);
            slide.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    // super.dismiss is called only from the listener, so a second dismiss during
                    // the 250 ms starts another slide rather than closing early.
                    ScoreRuleDialog.super.dismiss();
                }
            });
            TransitionManager.beginDelayedTransition(constraintLayout, slide);
            // The dialog stays open until the 250 ms slide ends.
            view.setVisibility(View.GONE);
        }

        @Override
        public void onCreate(Bundle bundle) {
            // binding is read right after super.onCreate, so it must be filled by then.
            super.onCreate(bundle);
            this.binding.close.setOnClickListener(clicked -> onCloseClick(clicked));
            this.binding.ruleText.setText(this.scoreRule);
        }

        @Override
        public void show() {
            if (getWindow() != null) {
                // The window animation style is set before super.show so the window uses it as it
                // appears.
                getWindow().setWindowAnimations(R.style.InputDialog);
            }
            super.show();
            // When there is no binding the dialog appears without the slide-in and without a
            // background click handler.
            if (this.binding == null) {
                return;
            }
            ViewGroup viewGroup = this.binding.container;
            View view = this.binding.content;
            viewGroup.setOnClickListener(clicked -> onBackgroundClick(clicked));
            // Posting delays the slide until the container has been attached and laid out, so the
            // content has a final position to slide into.
            viewGroup.post(() -> showWithSlide(viewGroup, view));
        }
    }

    @SensorsDataInstrumented
    private void showScoreRuleDialog(ScoreRender.Data data, View view) {
        // When data.scoreRule has no text, a fixed multi-line default rule text is shown instead.
        new ScoreRuleDialog(this.context, ((FbActivity) ActivityFinder.getActivity(this.context)).getDialogManager(), StringUtils.hasText(data.scoreRule) ? data.scoreRule : "1. 单选题满分1分\n2.不定项选择题满分2分，选中正确选项、及未选中错误选项可得部分分数\n3. 填空题和批改题根据批改规则进行判分").show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
