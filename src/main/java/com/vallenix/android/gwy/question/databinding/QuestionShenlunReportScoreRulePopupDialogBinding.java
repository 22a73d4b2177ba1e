/*
 * Wraps question_shenlun_report_score_rule_popup_dialog, whose root is a ConstraintLayout,
 * together with its content panel, close view and rule text. inflate inflates without attaching,
 * adds the root only when attachToParent is true, and constructs the binding from the cast root.
 */
package com.vallenix.android.gwy.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.gwy.question.R;

import unnamed.RootViewProvider;

/** The views of question_shenlun_report_score_rule_popup_dialog: the dimmed container and its rule panel. */
public final class QuestionShenlunReportScoreRulePopupDialogBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final TextView close;
    @NonNull
    public final TextView ruleText;

    /**
     * The three children are resolved once, at construction, with findViewById on the container,
     * which searches the container's whole subtree. Each field holds whatever that call returns.
     */
    private QuestionShenlunReportScoreRulePopupDialogBinding(@NonNull ConstraintLayout container) {
        this.container = container;
        this.content = container.findViewById(R.id.content);
        this.close = container.findViewById(R.id.close);
        this.ruleText = container.findViewById(R.id.rule_text);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return container;
    }

    @NonNull
    public static QuestionShenlunReportScoreRulePopupDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.question_shenlun_report_score_rule_popup_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Because the constructor takes a ConstraintLayout, the layout root must be one; otherwise
        // this cast throws ClassCastException.
        return new QuestionShenlunReportScoreRulePopupDialogBinding((ConstraintLayout) root);
    }
}
