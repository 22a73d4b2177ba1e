/*
 * Base of the answer card's RecyclerView adapters. It holds an AnswerCardData list of cells and
 * the click callback, and it reports each cell's type as its view type, so subclasses and the
 * grid's span lookup can tell a header (20) from a question (30). It binds chapter headers itself;
 * subclasses create the holders and bind the question cells.
 */
package com.vallenix.android.question.common.answercard;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.question.data.Chapter;
import com.vallenix.android.question.common.R;

import java.util.List;

import unnamed.ValueCallback2;

/**
 * The answer card's list: chapter headers (type 20) drawn here, question cells (type 30) drawn by
 * the subclasses.
 */
public abstract class BaseAnswerCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AnswerCardData data;
    public final ValueCallback2<Integer> itemClick;

    public BaseAnswerCardAdapter(AnswerCardData data, ValueCallback2<Integer> itemClick) {
        this.data = data;
        this.itemClick = itemClick;
    }

    @Override
    public int getItemCount() {
        // A null data counts as zero cells, so RecyclerView then asks for no positions.
        return data == null ? 0 : data.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the cell's type code. AnswerCardHelper's span lookup compares it to 30,
        // giving a question one column and anything else the whole row.
        return data.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Only a HeaderViewHolder whose cell holds a Chapter gets text here; question holders are
        // left to the subclass's override.
        if (viewHolder instanceof HeaderViewHolder && data.get(position).value instanceof Chapter) {
            ((HeaderViewHolder) viewHolder).title.setText(((Chapter) data.get(position).value).name);
        }
    }

    /** The cells of a card, in order. */
    public static class AnswerCardData {
        public final List<AnswerCardItem> items;

        public AnswerCardData(List<AnswerCardItem> items) {
            this.items = items;
        }

        public AnswerCardItem get(int position) {
            return items.get(position);
        }

        /** The index of the question at position among the card's questions (headers skipped). */
        public int getValue(int position) {
            // Counts the question cells before position. For items [header, q, q, header, q],
            // position 4 gives 2, so that cell is the third question counting from zero. The loop
            // runs once per earlier cell, so the cost grows with position.
            int index = 0;
            for (int i = 0; i < position; i++) {
                if (items.get(i).type == 30) {
                    index++;
                }
            }
            return index;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public HeaderViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.question_answer_card_header_view, parent, false));
            title = itemView.findViewById(R.id.answer_card_header_title);
        }
    }
}
