/*
 * Shows the recognised smart-pen text in an editable field built in code, under a title and above
 * a save button. Saving wraps the edited text in a new SmartpenAnswer, shows a progress indicator
 * and subscribes to the Observable that onSave returns. The progress indicator is dismissed on
 * every emitted result and on error. The dialog closes only when a true result arrives, so a false
 * result or a failed save keeps the user's edits open for another try.
 */
package com.vallenix.android.question.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.SmartpenAnswer;

import java.util.function.Function;

import io.reactivex.Observable;

/**
 * The text recognised from what was written with the smart pen, to be corrected before it is kept
 * as the question's answer. "保存" hands the corrected answer on and closes once it is kept.
 */
public class SmartpenAnswerEditDialog extends Dialog {
    public final DialogManager dialogManager;
    public final long exerciseId;
    public final long solutionId;
    public final EditText editText;
    private final Activity activity;
    private final Function<Answer, Observable<Boolean>> onSave;

    public SmartpenAnswerEditDialog(Activity activity, DialogManager dialogManager, long exerciseId, long solutionId,
                                    SmartpenAnswer answer, Function<Answer, Observable<Boolean>> onSave) {
        super(activity);
        this.activity = activity;
        this.dialogManager = dialogManager;
        this.exerciseId = exerciseId;
        this.solutionId = solutionId;
        this.onSave = onSave;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(activity);
        titleView.setText("智能笔作答");
        editText = new EditText(activity);
        // A null answer opens the field empty instead of failing.
        editText.setText(answer != null ? answer.getAnswer() : "");
        Button saveButton = new Button(activity);
        saveButton.setText("保存");
        saveButton.setOnClickListener(v -> save());
        root.addView(titleView);
        root.addView(editText);
        root.addView(saveButton);
        setContentView(root);
    }

    private void save() {
        // The new answer carries only the field's text; nothing else of the answer passed in is
        // copied over.
        SmartpenAnswer corrected = new SmartpenAnswer();
        corrected.setAnswer(editText.getText().toString());
        dialogManager.showProgress(activity, "正在保存");
        // The subscription is not kept, and each value the Observable emits reaches this callback,
        // so the first true value closes the dialog.
        onSave.apply(corrected).subscribe(saved -> {
            dialogManager.dismissProgress();
            if (saved) {
                dismiss();
            }
        }, e -> dialogManager.dismissProgress());
    }
}
