/*
 * Dagger factory with no dependencies: each get builds a new PageChangeDispatcher with no
 * listeners yet.
 */
package unnamed;

import dagger.internal.Factory;

/** The exercise pager's page-change dispatcher. */
public final class PageChangeDispatcherFactory implements Factory<PageChangeDispatcher> {

    public static PageChangeDispatcherFactory create() {
        return new PageChangeDispatcherFactory();
    }

    @Override
    public PageChangeDispatcher get() {
        return new PageChangeDispatcher();
    }
}
