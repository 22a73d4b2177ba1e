package unnamed;

import com.vallenix.android.business.question.data.WritingAnalysis;
import com.vallenix.android.question.common.data.primemanual.PrimeManualUserAnswer;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;

import java.util.HashMap;
import java.util.Map;

/**
 * The marking that a solution page shows beside a question, by question id: its analysis, the
 * answer handed in for marking by hand and, for an essay, the analysis of the writing. An exercise
 * without a report has none.
 */
public class SolutionModule {
    public final Map<Long, QuestionAnalysis> questionAnalyses = new HashMap<>();
    public final Map<Long, PrimeManualUserAnswer> primeManualUserAnswers = new HashMap<>();
    public final Map<Long, WritingAnalysis> writingAnalyses = new HashMap<>();

    public QuestionAnalysis questionAnalysis(long questionId) {
        return questionAnalyses.get(questionId);
    }

    public PrimeManualUserAnswer primeManualUserAnswer(long questionId) {
        return primeManualUserAnswers.get(questionId);
    }

    public WritingAnalysis writingAnalysis(long questionId) {
        return writingAnalyses.get(questionId);
    }
}
