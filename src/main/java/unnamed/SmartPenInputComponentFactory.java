/*
 * Dagger factory for SmartPenInputComponent. It holds five providers, and on each get it pulls one
 * value from each in constructor order (id, sheet, questions, solution, config) and builds a new
 * component from them. Nothing is cached, so every get re-queries each provider and returns a
 * separate component. create wraps the providers into a factory, and newInstance calls the
 * constructor directly for callers that already hold the values.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.exercise.objective.exercise.SmartPenInputComponent;

import java.util.List;

public final class SmartPenInputComponentFactory implements Factory<SmartPenInputComponent>  {
  public final Provider<String> idProvider;

  public final Provider<Sheet> sheetProvider;

  public final Provider<List<Question>> questionsProvider;

  /**
   * Despite the names, the solution provider supplies an ExercisePageState and the config provider
   * supplies a UserAnswerState.
   */
  public final Provider<ExercisePageState> solutionProvider;

  public final Provider<UserAnswerState> configProvider;

  public SmartPenInputComponentFactory(Provider<String> idProvider, Provider<Sheet> sheetProvider, Provider<List<Question>> questionsProvider, Provider<ExercisePageState> solutionProvider, Provider<UserAnswerState> configProvider) {
    this.idProvider = idProvider;
    this.sheetProvider = sheetProvider;
    this.questionsProvider = questionsProvider;
    this.solutionProvider = solutionProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SmartPenInputComponent get() {
    return newInstance(idProvider.get(), sheetProvider.get(), questionsProvider.get(), solutionProvider.get(), configProvider.get());
  }

  public static SmartPenInputComponentFactory create(Provider<String> idProvider, Provider<Sheet> sheetProvider, Provider<List<Question>> questionsProvider, Provider<ExercisePageState> solutionProvider, Provider<UserAnswerState> configProvider) {
    return new SmartPenInputComponentFactory(idProvider, sheetProvider, questionsProvider, solutionProvider, configProvider);
  }

  public static SmartPenInputComponent newInstance(String id, Sheet sheet, List<Question> questions, ExercisePageState solution, UserAnswerState config) {
    return new SmartPenInputComponent(id, sheet, questions, solution, config);
  }
}
