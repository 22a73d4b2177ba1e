package unnamed;

import com.vallenix.android.business.question.data.Chapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of an exercise in order: with named chapters, each chapter's cover page comes before
 * its questions; without chapters (or with one unnamed chapter) there are question pages only.
 */
public class ExercisePageState {

    private final List<Object> pages = new ArrayList<>();

    public ExercisePageState(Chapter[] chapters, long[] questionIds) {
        boolean flat = chapters == null || chapters.length == 0
                || (chapters.length == 1 && (chapters[0].name == null || chapters[0].name.isEmpty()));
        if (flat) {
            for (long questionId : questionIds) {
                pages.add(questionId);
            }
            return;
        }
        int index = 0;
        for (Chapter chapter : chapters) {
            pages.add(chapter);
            for (int i = 0; i < chapter.questionCount && index < questionIds.length; i++) {
                pages.add(questionIds[index++]);
            }
        }
    }

    public int getCount() {
        return pages.size();
    }

    public boolean isChapter(int position) {
        return position >= 0 && position < pages.size() && pages.get(position) instanceof Chapter;
    }

    /** The chapter whose cover is at position, or null on a question page. */
    public Chapter getChapter(int position) {
        return isChapter(position) ? (Chapter) pages.get(position) : null;
    }

    /** The question at position, or 0 on a chapter page or outside the pages. */
    public long getQuestionId(int position) {
        if (position < 0 || position >= pages.size() || isChapter(position)) {
            return 0;
        }
        return (Long) pages.get(position);
    }

    /** The page to open on when every question is answered: the last one. */
    public int getTargetIndex() {
        return Math.max(0, getCount() - 1);
    }

    /** Whether the page at position shows a question (not a chapter's cover, nor past the pages). */
    public boolean hasQuestion(int position) {
        return getQuestionId(position) != 0;
    }

    /** The page of the questionIndex-th question (chapter covers skipped in the count), or -1. */
    public int getPageIndexOf(int questionIndex) {
        int index = 0;
        for (int i = 0; i < pages.size(); i++) {
            if (!(pages.get(i) instanceof Chapter) && index++ == questionIndex) {
                return i;
            }
        }
        return -1;
    }

    /** The page of the question, or -1. */
    public int indexOf(long questionId) {
        return pages.indexOf(questionId);
    }

    /** The index of the question at position among the questions (chapter pages skipped), or -1. */
    public int getQuestionIndex(int position) {
        if (getQuestionId(position) == 0) {
            return -1;
        }
        int index = 0;
        for (int i = 0; i < position; i++) {
            if (!(pages.get(i) instanceof Chapter)) {
                index++;
            }
        }
        return index;
    }

    /** Drops the question's page; returns its id, or 0 when it had none. */
    public long removeQuestion(long questionId) {
        return pages.remove(questionId) ? questionId : 0;
    }
}
