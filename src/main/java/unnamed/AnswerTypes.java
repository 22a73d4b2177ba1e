package unnamed;

import com.vallenix.android.business.question.data.answer.Answer;

/** What kind of answer an answer type is. */
public final class AnswerTypes {
    /** Essays: rich text and writing answers. */
    public static boolean isEssay(int type) {
        return type == Answer.RICH_TEXT_TYPE || type == Answer.WRITING_TYPE;
    }
}
