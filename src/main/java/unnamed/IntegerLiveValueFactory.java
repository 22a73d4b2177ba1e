package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.function.Supplier;

/** Where the practice's quick asks come from: the source that the exercises' solution pages give (3). */
public final class IntegerLiveValueFactory implements Factory<Supplier<Integer>> {

    public IntegerLiveValueFactory() {
    }

    public static IntegerLiveValueFactory create() {
        return new IntegerLiveValueFactory();
    }

    @Override
    public Supplier<Integer> get() {
        return () -> 3;
    }
}
