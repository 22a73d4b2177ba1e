/*
 * Builds answer card data from a five-question sheet split into chapters and checks numbering,
 * columns and cell marks. buildData takes a column count and the sheet and returns a flat list of
 * header and question items. The adapter takes that data, a click callback and four predicates on
 * question ids. Binding a position reads its item and asks the predicates about the item's id.
 */
package com.vallenix.android.question.common.answercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.question.data.Chapter;
import com.vallenix.android.business.question.data.Sheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The answer card numbers questions across chapters and marks each cell by its question's state. */
@RunWith(RobolectricTestRunner.class)
public class AnswerCardAdapterTest {

    /**
     * Only the name and the question count are set; the counts given in the tests always sum to
     * the sheet's five ids.
     */
    private static Chapter chapter(String name, int count) {
        Chapter chapter = new Chapter();
        chapter.name = name;
        chapter.questionCount = count;
        return chapter;
    }

    private static Sheet sheet(Chapter... chapters) {
        Sheet sheet = new Sheet();
        // Every sheet holds ids 11 to 15, so the nth question across all chapters has id 10 + n.
        sheet.questionIds = new long[]{11, 12, 13, 14, 15};
        sheet.chapters = chapters;
        return sheet;
    }

    @Test
    public void numbersRunOnAcrossChaptersWhileColumnsRestart() {
        // With 4 columns and chapters of 3 and 2, the items are header, 1, 2, 3, header, 4, 5:
        // seven items, with a header (type 20) at index 4 and question 4 at index 5.
        BaseAnswerCardAdapter.AnswerCardData data = AnswerCardAdapter.buildData(4, sheet(chapter("一", 3), chapter("二", 2)));

        assertEquals(7, data.items.size());
        assertEquals(20, data.get(4).type);
        AnswerCardItem.QuestionItem fourth = (AnswerCardItem.QuestionItem) data.get(5);
        assertEquals("4", fourth.text);
        // Question 4 is the first in its chapter, so its column restarts at 0 while its number
        // keeps counting.
        assertEquals(0, fourth.column);
        // value is the question id: the fourth id in 11 to 15 is 14.
        assertEquals(14L, fourth.value);
        // A single unnamed chapter gives a flat card without headers.
        BaseAnswerCardAdapter.AnswerCardData flat = AnswerCardAdapter.buildData(2, sheet(chapter("", 5)));
        assertEquals(5, flat.items.size());
        // Without headers, index 3 is question 4; with 2 columns the columns run 0, 1, 0, 1, 0, so
        // it sits in column 1.
        assertEquals(1, flat.get(3).column);
    }

    @Test
    public void anOcrErrorShowsItsMarkEvenWhenTheQuestionIsNotUnsure() {
        BaseAnswerCardAdapter.AnswerCardData data = AnswerCardAdapter.buildData(4, sheet(chapter("常识", 5)));
        // Only id 11 passes the first predicate and only id 12 the last; the middle two predicates
        // pass nothing.
        AnswerCardAdapter adapter = new AnswerCardAdapter(data, position -> { }, id -> id == 11L, id -> false, id -> false, id -> id == 12L);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        RecyclerView.ViewHolder header = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(header, 0);
        assertEquals("常识", ((TextView) header.itemView.findViewById(com.vallenix.android.question.common.R.id.answer_card_header_title)).getText().toString());

        // 30 is passed as the view type of a question cell, set apart from the header's 20.
        AnswerCardAdapter.AnswerCardViewHolder cell = (AnswerCardAdapter.AnswerCardViewHolder) adapter.onCreateViewHolder(parent, 30);
        // Position 2 is question 2 (the header is at 0), id 12; the last predicate marks it, so
        // flagIcon shows although the first predicate is false for it.
        adapter.onBindViewHolder(cell, 2);
        assertEquals("2", cell.answerButton.getText().toString());
        assertEquals(View.VISIBLE, cell.flagIcon.getVisibility());
        // Rebinding the same holder to question 3 (id 13) checks that binding hides an icon left
        // over from the previous bind.
        adapter.onBindViewHolder(cell, 3);
        assertNotEquals(View.VISIBLE, cell.flagIcon.getVisibility());
    }
}
