/*
 * Builds and shows a confirm dialog. Builder collects the texts, gravities, cancelability and a
 * listener, build passes them to the constructor, and onCreate fills the app_confirm_dialog
 * layout. Any text that is null or empty hides its view. Either button dismisses the dialog first
 * and then tells the listener. The same listener also serves as the dialog's cancel and dismiss
 * callbacks through BaseDialog.
 */
package com.vallenix.android.app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.app.R;

/**
 * A dialog with a title, a message and up to two buttons. The listener hears which button was
 * pressed; a null negative button text hides that button.
 */
public class ConfirmDialog extends BaseDialog {

    /** What the dialog tells its caller; each callback does nothing unless overridden. */
    public interface DialogListener extends DialogParams {
        default void onPositiveClick() {
        }

        /**
         * Not called when the dialog is cancelled by back or an outside tap; those go to onCancel.
         */
        default void onNegativeClick() {
        }

        /** The other name its callers give the positive click; called right after onPositiveClick. */
        default void onConfirm() {
        }
    }

    public final CharSequence title;
    public final CharSequence message;
    public final CharSequence positiveText;
    public final CharSequence negativeText;
    /**
     * Also handed to BaseDialog as its DialogParams. When it is null, no cancel or dismiss
     * listener is set.
     */
    public final DialogListener listener;
    public final int messageGravity;
    public final int titleGravity;

    /**
     * Copies the builder's values, so later changes to the builder do not affect this dialog.
     */
    public ConfirmDialog(Builder builder) {
        super(builder.context, builder.dialogManager, builder.listener);
        this.title = builder.title;
        this.message = builder.message;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        this.listener = builder.listener;
        this.messageGravity = builder.messageGravity;
        this.titleGravity = builder.titleGravity;
        setCancelable(builder.cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate may set a bound content view. The layout set next replaces it, so the
        // view lookups below run against app_confirm_dialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_confirm_dialog);
        bindText(R.id.confirm_dialog_title, title).setGravity(titleGravity);
        bindText(R.id.confirm_dialog_message, message).setGravity(messageGravity);
        // Both buttons carry the builder's default texts unless replaced. A null or empty text
        // hides the button, but its click listener is still attached.
        TextView positive = bindText(R.id.confirm_dialog_positive, positiveText);
        TextView negative = bindText(R.id.confirm_dialog_negative, negativeText);
        positive.setOnClickListener(v -> {
            // A button press calls dismiss, not cancel, so the listener's onCancel does not fire.
            // With a null listener, the press only closes the dialog.
            dismiss();
            if (listener != null) {
                listener.onPositiveClick();
                listener.onConfirm();
            }
        });
        negative.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onNegativeClick();
            }
        });
    }

    /**
     * Sets text and visibility together, hiding the view when TextUtils.isEmpty reports null or
     * zero length. findViewById must find the id in the layout, or setText throws a
     * NullPointerException.
     */
    private TextView bindText(int id, CharSequence text) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Every argument replaces the builder default, so a null negativeText here hides the negative
     * button. Title and message gravity stay centered.
     */
    public static ConfirmDialog create(Context context, DialogManager dialogManager, CharSequence title,
            CharSequence message, CharSequence positiveText, CharSequence negativeText, boolean cancelable,
            DialogListener listener) {
        return new Builder(context).setDialogManager(dialogManager).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText).setNegativeButton(negativeText).setCancelable(cancelable)
                .setListener(listener).build();
    }

    public static class Builder {
        private final Context context;
        private DialogManager dialogManager;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        /**
         * Defaults: the dialog can be cancelled, and the title and message are centered.
         */
        private boolean cancelable = true;
        private int messageGravity = Gravity.CENTER;
        private int titleGravity = Gravity.CENTER;
        private DialogListener listener;

        /**
         * Loads the two default button texts from resources right away, so the context must be
         * able to resolve strings when the builder is made.
         */
        public Builder(Context context) {
            this.context = context;
            this.positiveText = context.getString(R.string.app_confirm_dialog_positive);
            this.negativeText = context.getString(R.string.app_confirm_dialog_negative);
        }

        public Builder setDialogManager(DialogManager dialogManager) {
            this.dialogManager = dialogManager;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder setNegativeButton(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        /**
         * Aliases such as this one only forward to the setter that stores the value.
         */
        public Builder setPositiveText(CharSequence text) {
            return setPositiveButton(text);
        }

        public Builder setPositiveText(int textId) {
            return setPositiveButton(context.getString(textId));
        }

        public Builder setNegativeText(CharSequence text) {
            return setNegativeButton(text);
        }

        public Builder setNegativeText(int textId) {
            return setNegativeButton(context.getString(textId));
        }

        public Builder setDialogHelper(DialogManager dialogManager) {
            return setDialogManager(dialogManager);
        }

        public Builder setTitle(int textId) {
            return setTitle(context.getString(textId));
        }

        public Builder setMessage(int textId) {
            return setMessage(context.getString(textId));
        }

        public Builder setPositiveButton(int textId) {
            return setPositiveButton(context.getString(textId));
        }

        public Builder setTitleGravity(int gravity) {
            this.titleGravity = gravity;
            return this;
        }

        /**
         * Both names set only the message's gravity; the title has its own setter.
         */
        public Builder setMessageGravity(int gravity) {
            return setGravity(gravity);
        }

        public Builder setGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder dialogManager(DialogManager dialogManager) {
            return setDialogManager(dialogManager);
        }

        public Builder message(CharSequence message) {
            return setMessage(message);
        }

        public Builder positiveButton(CharSequence text) {
            return setPositiveButton(text);
        }

        public Builder cancelable(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public Builder listener(DialogListener listener) {
            return setListener(listener);
        }

        /**
         * Each call makes a new dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public ConfirmDialog build() {
            return new ConfirmDialog(this);
        }    }
}
