package unnamed;

import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UniSolutions;

import java.util.ArrayList;
import java.util.List;

/** Hands an exercise component the questions (with their solutions) that it shows. */
public class QuestionConverter {
    public final List<Solution> solutions;

    public QuestionConverter(UniSolutions uniSolutions) {
        this.solutions = uniSolutions.solutions;
    }

    /** The questions that the given solutions answer, in their order. */
    public List<Question> convert(List<Solution> solutions) {
        return new ArrayList<>(solutions);
    }
}
