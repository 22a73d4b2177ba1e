/*
 * Builds the answer-card entries from an exercise sheet and renders them in a RecyclerView grid,
 * with one cell per question and optional chapter headers. buildData turns the sheet's question
 * ids, grouped by chapter or flat, into QuestionItem and ChapterItem entries that carry a column
 * index and a 1-based label. The adapter binds type-30 entries through AnswerCardViewHolder. That
 * holder asks the four caller-supplied filters, keyed by question id, whether to draw the cell as
 * done, bordered, OCR-flagged or unsure. Type 20 gets a HeaderViewHolder and other types get a
 * blank holder. refreshChangedItems rebinds only the cells whose ids changed, so filter answers
 * are read again without rebuilding the list.
 */
package com.vallenix.android.question.common.answercard;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.question.data.Chapter;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.question.common.R;
import com.vallenix.android.ui.RoundCornerButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.ScreenUtils;
import unnamed.ValueCallback2;
import java.util.function.Function;
import unnamed.QuestionHost;

public class AnswerCardAdapter extends BaseAnswerCardAdapter {
    /**
     * The filters are keyed by question id and consulted on every bind, so their answers must
     * reflect the current state whenever a cell is rebound.
     */
    public final Function<Long, Boolean> doneFilter;
    public final Function<Long, Boolean> unsureFilter;
    public final Function<Long, Boolean> ocrErrorFilter;
    public final Function<Long, Boolean> borderFilter;

    /**
     * Reads the sheet from the host's current exercise and delegates to buildData.
     */
    public static BaseAnswerCardAdapter.AnswerCardData createDataFromProblem(@NonNull QuestionHost questionHost, int columnCount) {
        Sheet sheet = questionHost.getExercise().sheet;
        return buildData(columnCount, sheet);
    }

    /**
     * columnCount must be positive because it is the modulus for each cell's column. In the flat
     * case, 6 questions with columnCount 4 give columns 0,1,2,3,0,1 and labels 1 to 6.
     */
    public static AnswerCardData buildData(int columnCount, Sheet sheet) {
        List<AnswerCardItem> dataList = new ArrayList<>();

        // Without chapters, or with a single unnamed chapter, questions are listed flat
        if (CollectionUtils.isEmptyArray(sheet.chapters) || (sheet.chapters.length == 1 && CollectionUtils.isEmptyText(sheet.chapters[0].name))) {
            for (int index = 0; index < sheet.questionIds.length; index++) {
                long questionId = sheet.questionIds[index];
                dataList.add(new AnswerCardItem.QuestionItem(questionId, index % columnCount, String.valueOf(index + 1)));
            }
        } else {
            // questionIndex is the running offset into sheet.questionIds, and the chapter question
            // counts must not add up past its length or the lookup throws. Example: chapters of 3
            // and 2 questions with columnCount 4 give a header, cells 1-3 at columns 0-2, a
            // header, then cells 4-5 at columns 0-1. The column restarts in each chapter while the
            // labels keep counting.
            int questionIndex = 0;
            for (Chapter chapter : sheet.chapters) {
                dataList.add(new AnswerCardItem.ChapterItem(chapter, 0));
                for (int index = 0; index < chapter.questionCount; index++) {
                    long question = sheet.questionIds[questionIndex + index];
                    dataList.add(new AnswerCardItem.QuestionItem(question, index % columnCount, String.valueOf(questionIndex + index + 1)));
                }
                questionIndex += chapter.questionCount;
            }
        }

        return new AnswerCardData(dataList);
    }

    /**
     * Arguments arrive in the order done, unsure, border, OCR error, which differs from the order
     * the fields are declared in.
     */
    public AnswerCardAdapter(AnswerCardData data, ValueCallback2<Integer> itemClick, Function<Long, Boolean> doneFilter, Function<Long, Boolean> unsureFilter, Function<Long, Boolean> borderFilter, Function<Long, Boolean> ocrErrorFilter) {
        super(data, itemClick);
        this.doneFilter = doneFilter;
        this.unsureFilter = unsureFilter;
        this.borderFilter = borderFilter;
        this.ocrErrorFilter = ocrErrorFilter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Only type 30 is bound here, and only when the holder is an AnswerCardViewHolder; every
        // other type uses the base class binding.
        if (30 == getItemViewType(position)) {
            if (viewHolder instanceof AnswerCardViewHolder) {
                AnswerCardViewHolder answerCardViewHolder = (AnswerCardViewHolder) viewHolder;
                answerCardViewHolder.bindItem(itemClick, data, position);
            }
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unknown view types get an empty placeholder View, so the RecyclerView is never handed
        // null.
        switch (viewType) {
            case 30: {
                return new AnswerCardViewHolder(parent, doneFilter, unsureFilter, borderFilter, ocrErrorFilter);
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


    public static class AnswerCardViewHolder extends RecyclerView.ViewHolder {
        public final Function<Long, Boolean> doneFilter;
        public final Function<Long, Boolean> unsureFilter;
        public final Function<Long, Boolean> ocrErrorFilter;
        public final Function<Long, Boolean> borderFilter;

        public ImageView flagIcon;
        public RoundCornerButton answerButton;

        public AnswerCardViewHolder(@NonNull ViewGroup parent, Function<Long, Boolean> doneFilter, Function<Long, Boolean> unsureFilter, Function<Long, Boolean> borderFilter, Function<Long, Boolean> ocrErrorFilter) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.question_answer_card_item_view, parent, false));

            this.doneFilter = doneFilter;
            this.unsureFilter = unsureFilter;
            this.borderFilter = borderFilter;
            this.ocrErrorFilter = ocrErrorFilter;

            this.answerButton = this.itemView.findViewById(R.id.answer_card_item_option);
            this.flagIcon = this.itemView.findViewById(R.id.answer_card_item_unsure);
        }

        @SensorsDataInstrumented
        public static void onItemClick(ValueCallback2 itemClick, int position, View view) {
            itemClick.accept(position);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public void bindItem(final ValueCallback2<Integer> itemClick, AnswerCardData data, final int position) {
            // The listener captures the position at bind time, so the cell must be rebound, for
            // example through notifyItemChanged, whenever positions shift.
            this.itemView.setOnClickListener(view -> onItemClick(itemClick, position, view));

            Resources resources = this.itemView.getResources();
            // The cast assumes that the entry at a type-30 position is a QuestionItem whose value
            // is the Long question id.
            AnswerCardItem.QuestionItem questionItem = (AnswerCardItem.QuestionItem) data.get(position);
            boolean isDone = doneFilter.apply((Long) questionItem.value);

            // Done cells get the filled background, the item text colour and a bold face. Other
            // cells reset all three, because recycled holders keep the styling from their previous
            // bind.
            if (isDone) {
                this.answerButton.setFillColor(resources.getColor(R.color.question_answer_card_item_done_bg));
                this.answerButton.setTextColor(resources.getColor(R.color.question_answer_card_item_text));
                this.answerButton.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                this.answerButton.setFillColor(resources.getColor(R.color.question_answer_card_item_no_bg));
                this.answerButton.setTextColor(resources.getColor(R.color.fb_black));
                this.answerButton.setTypeface(Typeface.DEFAULT);
            }
            boolean border = borderFilter.apply((Long) questionItem.value);
            if (border) {
                this.answerButton.setBorderColor(resources.getColor(R.color.question_answer_card_item_border));
            } else {
                // Colour 0 is fully transparent, which clears any border left over from a previous
                // bind.
                this.answerButton.setBorderColor(0);
            }
            this.answerButton.setText(questionItem.text);
            // An OCR error outranks the unsure flag: the icon then always shows the OCR image, and
            // the unsure filter is not consulted.
            if (ocrErrorFilter.apply((Long) questionItem.value)) {
                this.flagIcon.setImageResource(R.drawable.question_ocr_error);
                ScreenUtils.setVisible(this.flagIcon, true);
            } else {
                this.flagIcon.setImageResource(R.drawable.question_unsure_selected);
                ScreenUtils.setVisible(this.flagIcon, unsureFilter.apply((Long) questionItem.value));
            }
        }
    }

    /**
     * Scans every entry once and notifies each type-30 cell whose Long id is in the collection.
     * For example, ids {12, 40} where only 40 is on the card cause a single notifyItemChanged.
     * Null data, an empty item list or an empty collection do nothing.
     */
    public void refreshChangedItems(Collection<Long> changedQuestionIds) {
        if (this.data == null || CollectionUtils.isEmpty(this.data.items) || CollectionUtils.isEmpty(changedQuestionIds)) {
            return;
        }
        AnswerCardItem item;
        int size = this.data.items.size();
        for (int i = 0; i < size; i++) {
            item = this.data.get(i);
            if (item.type == 30 && item.value instanceof Long && changedQuestionIds.contains((Long) item.value)) {
                notifyItemChanged(i);
            }
        }
    }
}
