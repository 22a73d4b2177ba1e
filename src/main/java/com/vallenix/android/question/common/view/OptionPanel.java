/*
 * Keeps three pieces of state in step: the buttons from the last render, the indices chosen so far
 * and the strike-out state of each option. Each tap or long press changes one of them, then
 * refresh redraws every button from all three before the matching listener is told. render must
 * run first, because the buttons and the states array only exist after it.
 */
package com.vallenix.android.question.common.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.util.Consumer;

import com.vallenix.android.business.question.data.accessory.Accessory;
import com.vallenix.android.question.common.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChoiceTypeUtils;
import unnamed.DensityUtils;

/**
 * The options of a choice question, one button a row (A, B, ...; two for true or false): a tap
 * chooses an option (one only for a single choice, any for a multiple one) and a long press strikes
 * it out. Listeners hear of the choices and of the struck-out states.
 */
public class OptionPanel extends LinearLayout {

    /**
     * Read by choose to decide between single and multiple choice; render's own type argument only
     * sets how many buttons are made.
     */
    public final int type;
    private final List<OptionButton> buttons = new ArrayList<>();
    private final List<Integer> chosen = new ArrayList<>();
    private OptionButton.QuestionState[] states;
    private Consumer<OptionButton.QuestionState[]> stateChangeListener;
    private Consumer<int[]> choiceChangedListener;

    public OptionPanel(Context context, int type) {
        super(context);
        this.type = type;
        setOrientation(VERTICAL);
    }

    public static OptionPanel create(Context context, int type) {
        return new OptionPanel(context, type);
    }

    public void render(int type, Accessory optionAccessory, OptionButton.QuestionState[] states) {
        removeAllViews();
        buttons.clear();
        int count = ChoiceTypeUtils.isTrueOrFalse(type) ? 2 : 4;
        // The caller's array is kept when its length fits, so long presses write into that same
        // array and the state listener receives it. Otherwise a fresh array of nulls is used, and
        // refresh treats null as not struck out.
        this.states = states != null && states.length == count ? states : new OptionButton.QuestionState[count];
        int size = DensityUtils.dp2px(36);
        for (int i = 0; i < count; i++) {
            OptionButton button = new OptionButton(getContext());
            final int index = i;
            button.setOnClickListener(v -> choose(index));
            button.setOnLongClickListener(v -> {
                // Toggles between EXCLUDE and NORMAL; a null entry becomes EXCLUDE on the first
                // long press.
                this.states[index] = this.states[index] == OptionButton.QuestionState.EXCLUDE
                        ? OptionButton.QuestionState.NORMAL : OptionButton.QuestionState.EXCLUDE;
                refresh();
                if (stateChangeListener != null) {
                    stateChangeListener.accept(this.states);
                }
                return true;
            });
            LayoutParams params = new LayoutParams(size, size);
            params.gravity = Gravity.START;
            params.setMargins(DensityUtils.dp2px(20), DensityUtils.dp2px(8), 0, 0);
            addView(button, params);
            buttons.add(button);
        }
        refresh();
    }

    private void choose(int index) {
        if (ChoiceTypeUtils.isMultiChoice(type)) {
            // The cast makes remove look for the value rather than the position. If the index was
            // absent it is added, so a second tap on B (1) unchooses it.
            if (!chosen.remove((Integer) index)) {
                chosen.add(index);
            }
        } else {
            // Single choice: the new index replaces any earlier one, and tapping the chosen option
            // again keeps it chosen.
            chosen.clear();
            chosen.add(index);
        }
        refresh();
        if (choiceChangedListener != null) {
            choiceChangedListener.accept(getChoices());
        }
    }

    private void refresh() {
        for (int i = 0; i < buttons.size(); i++) {
            boolean excluded = states[i] == OptionButton.QuestionState.EXCLUDE;
            // A struck-out option takes the unselected colour but is still drawn filled when it is
            // chosen.
            buttons.get(i).render(i, excluded ? R.color.question_option_unselected : R.color.question_option_normal, chosen.contains(i));
        }
    }

    /** The chosen options in order, or null when none is chosen. */
    public int[] getChoices() {
        if (chosen.isEmpty()) {
            return null;
        }
        // Sorted, so choosing C then A gives [0, 2] rather than [2, 0].
        return chosen.stream().sorted().mapToInt(Integer::intValue).toArray();
    }

    public void setStateChangeListener(Consumer<OptionButton.QuestionState[]> listener) {
        this.stateChangeListener = listener;
    }

    public void setChoiceChangedListener(Consumer<int[]> listener) {
        this.choiceChangedListener = listener;
    }
}
