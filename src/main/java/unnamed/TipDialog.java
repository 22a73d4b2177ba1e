/*
 * Shows a padded, centered TextView as the dialog body. The title and message live in fields, so
 * update can change them before or after the dialog is created, and Builder collects both before
 * constructing.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;

/** A small dialog with a tip (an optional title over a message) whose text can change while shown. */
public class TipDialog extends BaseDialog {
    public TextView textView;
    public CharSequence title;
    public CharSequence message;

    public TipDialog(Context context, DialogManager dialogManager, CharSequence title, CharSequence message) {
        super(context, dialogManager, null);
        this.title = title;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        // Converts 20 dp to pixels with the screen density, for example 20 × 3.0 = 60 px on every
        // side.
        int padding = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        setContentView(textView);
        showText();
    }

    /** Replaces the title and message; an empty title shows the message alone. */
    public void update(CharSequence title, CharSequence message) {
        this.title = title;
        this.message = message;
        showText();
    }

    public void showText() {
        // textView exists only after onCreate, so an update made before the dialog is shown only
        // stores the text, and the showText call in onCreate displays it later.
        if (textView != null) {
            // A non-empty title is joined to the message by string concatenation, which turns both
            // into plain strings and drops any spans they held.
            textView.setText(TextUtils.isEmpty(title) ? message : title + "\n" + message);
        }
    }

    public static class Builder {
        public final Context context;
        public final DialogManager dialogManager;
        public CharSequence title;
        public CharSequence message;

        public Builder(Context context, DialogManager dialogManager) {
            this.context = context;
            this.dialogManager = dialogManager;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public TipDialog build() {
            return new TipDialog(context, dialogManager, title, message);
        }
    }
}
