/*
 * Supplies a prime manual answer by passing the question id from its provider to the solution
 * module. Nothing is cached here: each get reads the id again and asks the module again.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.question.common.data.primemanual.PrimeManualUserAnswer;

/** The answer of the solution's question handed in for marking, from the solution module. */
public final class PrimeManualUserAnswerFactory implements Factory<PrimeManualUserAnswer> {
    private final SolutionModule module;
    private final Provider<Long> questionIdProvider;

    public PrimeManualUserAnswerFactory(SolutionModule module, Provider<Long> questionIdProvider) {
        this.module = module;
        this.questionIdProvider = questionIdProvider;
    }

    public static PrimeManualUserAnswerFactory create(SolutionModule module, Provider<Long> questionIdProvider) {
        return new PrimeManualUserAnswerFactory(module, questionIdProvider);
    }

    @Override
    public PrimeManualUserAnswer get() {
        // Whatever the module returns for that id goes out unchanged, null included. A null here
        // is what PrimeManualSectionsFactory reads as no answer, leaving its section list empty.
        return module.primeManualUserAnswer(questionIdProvider.get());
    }
}
