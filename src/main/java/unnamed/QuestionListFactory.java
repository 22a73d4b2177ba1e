/*
 * Supplies the question list by converting the provided solutions with a fixed QuestionConverter
 * and then passing the result through QuestionUtils.sanitize. The converter is held directly,
 * while the solutions come from a provider that is queried on each get(). provideQuestions does
 * the same conversion without a factory instance.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.Solution;

import java.util.List;

public final class QuestionListFactory implements Factory<List<Question>> {
  public final QuestionConverter questionConverter;
  public final Provider<List<Solution>> solutionsProvider;

  public QuestionListFactory(QuestionConverter questionConverter, Provider<List<Solution>> solutionsProvider) {
    this.questionConverter = questionConverter;
    this.solutionsProvider = solutionsProvider;
  }

  @Override
  public List<Question> get() {
    // The solutions are fetched from the provider again on every call.
    return provideQuestions(questionConverter, solutionsProvider.get());
  }

  public static QuestionListFactory create(QuestionConverter questionConverter, Provider<List<Solution>> solutionsProvider) {
    return new QuestionListFactory(questionConverter, solutionsProvider);
  }

  public static List<Question> provideQuestions(QuestionConverter questionConverter, List<Solution> solutions) {
    return QuestionUtils.sanitize(questionConverter.convert(solutions));
  }
}
