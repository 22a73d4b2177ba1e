package com.vallenix.android.question.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.vallenix.android.question.common.R;

/**
 * A round option button labelled with the option's letter (index 0 is "A"), coloured by the
 * state of the option: chosen right, chosen wrong, or not chosen.
 */
public class OptionButton extends AppCompatTextView {

    /** The state the user gave an option while answering. */
    public enum QuestionState {
        NORMAL, EXCLUDE
    }

    /** How an option is shown on a solution. */
    public enum SolutionState {
        SOLUTION_STATE_CORRECT, SOLUTION_STATE_INCORRECT, SOLUTION_STATE_UNSELECTED
    }

    private final GradientDrawable background = new GradientDrawable();

    public OptionButton(Context context) {
        this(context, null);
    }

    public OptionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setShape(GradientDrawable.OVAL);
        setBackground(background);
        setGravity(Gravity.CENTER);
    }

    /** Shows the letter of the option; a selected option is filled, an unselected one outlined. */
    public final void render(int optionIndex, int colorRes, boolean filled) {
        int color = getResources().getColor(colorRes);
        setText(String.valueOf((char) ('A' + optionIndex)));
        background.setColor(filled ? color : 0);
        background.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), color);
        setTextColor(filled ? getResources().getColor(R.color.question_option_text_on_fill) : color);
        setTypeface(filled ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /** An option button on its own, as the answer card shows one question's result. */
    public static class SingleOptionButton extends OptionButton {

        public SingleOptionButton(Context context) {
            super(context);
        }

        public SingleOptionButton(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setShadow(boolean shadow) {
            setElevation(shadow ? getResources().getDisplayMetrics().density * 2 : 0);
        }

        public void setRightState(int optionIndex, boolean selected) {
            render(optionIndex, R.color.question_option_correct, selected);
        }

        public void setWrongState(int optionIndex, boolean selected) {
            render(optionIndex, R.color.question_option_incorrect, selected);
        }

        public void setSolutionState(int optionIndex, SolutionState state) {
            switch (state) {
                case SOLUTION_STATE_CORRECT:
                    render(optionIndex, R.color.question_option_correct, true);
                    break;
                case SOLUTION_STATE_INCORRECT:
                    render(optionIndex, R.color.question_option_incorrect, true);
                    break;
                default:
                    render(optionIndex, R.color.question_option_unselected, false);
            }
        }
    }
}
