/*
 * Returns whatever list the converter's solutions field holds when get() is called, without
 * copying it. Consumers such as the solution repository therefore read the converter's own list.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Solution;
import java.util.List;

/** The solutions that the exercise graph was handed. */
public final class SolutionsFactory implements Factory<List<Solution>> {
    private final QuestionConverter questionConverter;

    public SolutionsFactory(QuestionConverter questionConverter) {
        this.questionConverter = questionConverter;
    }

    public static SolutionsFactory create(QuestionConverter questionConverter) {
        return new SolutionsFactory(questionConverter);
    }

    @Override
    public List<Solution> get() {
        return questionConverter.solutions;
    }
}
