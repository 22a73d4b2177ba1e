/*
 * Renders the answer card for the solution view, where each question cell shows an option letter
 * and its right, wrong or solution state. Type-30 cells are SolutionItem entries bound by
 * SolutionAnswerCardViewHolder. That holder maps the item's state code to an OptionButton
 * appearance and asks the border filter, keyed by question id, whether to outline the cell. Clicks
 * report data.getValue(position) rather than the adapter position. Type 20 gets a HeaderViewHolder
 * and unknown types get a blank holder.
 */
package com.vallenix.android.question.common.answercard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.view.OptionButton;
import com.vallenix.android.ui.RoundCornerShadowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.ValueCallback2;
import java.util.function.Function;

public class SolutionAnswerCardAdapter extends BaseAnswerCardAdapter {
    public final Function<Long, Boolean> borderFilter;

    public SolutionAnswerCardAdapter(AnswerCardData data, ValueCallback2<Integer> itemClick, Function<Long, Boolean> borderFilter) {
        super(data, itemClick);
        this.borderFilter = borderFilter;
    }

    @SensorsDataInstrumented
    private void onItemClick(int questionIndex, View view) {
        itemClick.accept(questionIndex);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        if (30 == getItemViewType(position)) {
            if (viewHolder instanceof SolutionAnswerCardViewHolder) {
                ((SolutionAnswerCardViewHolder) viewHolder).bindItem((AnswerCardItem.SolutionItem) data.get(position));
                // The value is read at bind time and captured by the lambda, so a stale value is
                // reported until the cell is rebound.
                final int questionIndex = data.getValue(position);
                viewHolder.itemView.setOnClickListener(view -> onItemClick(questionIndex, view));
            }
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 30: {
                return new SolutionAnswerCardViewHolder(parent, borderFilter);
            }
            case 20: {
                return new HeaderViewHolder(parent);
            }
            default: {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }
        }
    }

    public static class SolutionAnswerCardViewHolder extends RecyclerView.ViewHolder {
        public OptionButton.SingleOptionButton optionButton;
        public RoundCornerShadowLayout borderLayout;
        public final Function<Long, Boolean> borderFilter;


        public SolutionAnswerCardViewHolder(@NonNull ViewGroup parent, Function<Long, Boolean> borderFilter) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.question_solution_answer_card_item_view, parent, false));
            this.borderFilter = borderFilter;
            this.optionButton = itemView.findViewById(R.id.answer_card_item_option);
            this.borderLayout = itemView.findViewById(R.id.border);
            // The shadow is disabled once, at creation; binding never turns it back on.
            this.optionButton.setShadow(false);
        }

        public void bindItem(AnswerCardItem.SolutionItem item) {
            // States 2 and 3 draw the right or wrong style together with the item's selected flag.
            // State 4 forces the unselected solution style, and any other code picks the correct
            // or incorrect style from item.correct.
            switch (item.state) {
                case 2: {
                    optionButton.setRightState(item.optionIndex, item.selected);
                    break;
                }
                case 3: {
                    optionButton.setWrongState(item.optionIndex, item.selected);
                    break;
                }
                case 4: {
                    optionButton.setSolutionState(item.optionIndex, OptionButton.SolutionState.SOLUTION_STATE_UNSELECTED);
                    break;
                }
                default: {
                    optionButton.setSolutionState(item.optionIndex, item.correct ? OptionButton.SolutionState.SOLUTION_STATE_CORRECT : OptionButton.SolutionState.SOLUTION_STATE_INCORRECT);
                }
            }
            // A colour of 0 clears the border to transparent, so a recycled holder never keeps a
            // border from an earlier question.
            int color = borderFilter.apply((Long) item.value) ? borderLayout.getResources().getColor(R.color.question_answer_card_item_border) : 0;
            borderLayout.setBorderColor(color);
        }
    }
}
