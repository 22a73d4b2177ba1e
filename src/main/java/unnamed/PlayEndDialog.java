/*
 * Builds its whole layout in code from a Builder: a vertical column of title, rating bar, hidden
 * result text and a button row. Every listener callback is optional. A tap on either button
 * dismisses the dialog and then reports the click, so onDismiss also fires for button taps.
 * updateScore fills in the stars after rating elsewhere and locks them unless the rating was
 * cancelled.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.vallenix.android.app.ui.dialog.DialogManager;

/**
 * The dialog at the end of a replay: a title, the teacher rating stars when the episode is not yet
 * rated, and one or two buttons (next episode / back to the list).
 */
public class PlayEndDialog extends Dialog {

    /**
     * Callbacks from the dialog; onRate fires only for star changes the user makes.
     */
    public interface Listener {
        void onPositiveClick();

        void onNegativeClick();

        void onRate(float score);

        void onDismiss();
    }

    public final RatingBar ratingBar;
    public final TextView rateResult;

    public PlayEndDialog(Builder builder) {
        super(builder.activity);
        setCancelable(builder.cancelable);
        LinearLayout layout = new LinearLayout(builder.activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dp2px(20);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(builder.activity);
        title.setTextSize(17);
        title.setText(builder.title);
        layout.addView(title);
        ratingBar = new RatingBar(builder.activity);
        ratingBar.setNumStars(5);
        // Step size 1 keeps ratings to whole numbers of the five stars.
        ratingBar.setStepSize(1);
        ratingBar.setVisibility(builder.showRating ? View.VISIBLE : View.GONE);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            // fromUser filters out changes made by setRating, such as in updateScore, so a score
            // shown there is not reported back as a new rating.
            if (fromUser && builder.listener != null) {
                builder.listener.onRate(rating);
            }
        });
        layout.addView(ratingBar, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rateResult = new TextView(builder.activity);
        // Stays hidden until updateScore records a score that was not cancelled.
        rateResult.setVisibility(View.GONE);
        layout.addView(rateResult);
        LinearLayout buttons = new LinearLayout(builder.activity);
        // With no negative text only the positive button is added, giving a one-button dialog.
        if (builder.negativeText != null) {
            Button negative = new Button(builder.activity);
            negative.setText(builder.negativeText);
            negative.setOnClickListener(v -> {
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onNegativeClick();
                }
            });
            buttons.addView(negative);
        }
        Button positive = new Button(builder.activity);
        // positiveText is not checked; a null text gives a blank button.
        positive.setText(builder.positiveText);
        positive.setOnClickListener(v -> {
            dismiss();
            if (builder.listener != null) {
                builder.listener.onPositiveClick();
            }
        });
        buttons.addView(positive);
        layout.addView(buttons);
        setContentView(layout);
        // Runs on every dismissal, including the button handlers above and a back-press cancel
        // when cancelable is true.
        setOnDismissListener(d -> {
            if (builder.listener != null) {
                builder.listener.onDismiss();
            }
        });
    }

    /** Shows the score given on the comment page; a cancelled comment keeps the stars open. */
    public void updateScore(float score, boolean cancelled) {
        // Set in code, so the change listener sees fromUser false and onRate is not called again.
        ratingBar.setRating(score);
        if (!cancelled) {
            // Indicator mode stops further touches; a cancelled score leaves the bar editable and
            // shows no result text.
            ratingBar.setIsIndicator(true);
            rateResult.setText("感谢评价");
            rateResult.setVisibility(View.VISIBLE);
        }
    }

    public static class Builder {
        public final Activity activity;
        public DialogManager dialogManager;
        public String title;
        public boolean showRating;
        public String positiveText;
        public String negativeText;
        /**
         * Defaults to true, so back press can close the dialog unless the builder turns it off.
         */
        public boolean cancelable = true;
        public Listener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setDialogManager(DialogManager dialogManager) {
            this.dialogManager = dialogManager;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShowRating(boolean showRating) {
            this.showRating = showRating;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public PlayEndDialog build() {
            return new PlayEndDialog(this);
        }
    }
}
