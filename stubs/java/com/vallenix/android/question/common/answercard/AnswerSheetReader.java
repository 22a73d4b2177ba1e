// Stand-in for the larger program's answer-sheet recognition (reading the marks off a photo of a
// paper answer card). No recognition engine is rebuilt here: it finds no marks in any photo.
package com.vallenix.android.question.common.answercard;

import android.graphics.Bitmap;

import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.answer.Answer;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AnswerSheetReader {

    /** What a photo of the answer sheet gave: an answer per question id, and the unclear ones. */
    public static final class Result {
        public final Map<Long, Answer> answers;
        public final Set<Long> unsure;

        public Result(Map<Long, Answer> answers, Set<Long> unsure) {
            this.answers = answers;
            this.unsure = unsure;
        }
    }

    public static Result read(Bitmap photo, List<Question> questions) {
        return new Result(Collections.emptyMap(), Collections.emptySet());
    }
}
