/*
 * A Dagger factory with no dependencies. Each get returns a new ClickWrapper, whose wrap hands the
 * listener back unchanged.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Wraps the exercise's click listeners. */
public final class ClickWrapperFactory implements Factory<ClickWrapper> {

    public static ClickWrapperFactory create() {
        return new ClickWrapperFactory();
    }

    @Override
    public ClickWrapper get() {
        return new ClickWrapper();
    }
}
