/*
 * Supplies the mark button's MarkUI, built on each get() call from the MarkState and GuideManager
 * that the two providers yield at that moment.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Shows the marks and guides of the exercise's pages. */
public final class MarkUIFactory implements Factory<MarkUI> {
    private final Provider<MarkState> markStateProvider;
    private final Provider<GuideManager> guideManagerProvider;

    public MarkUIFactory(Provider<MarkState> markStateProvider, Provider<GuideManager> guideManagerProvider) {
        this.markStateProvider = markStateProvider;
        this.guideManagerProvider = guideManagerProvider;
    }

    public static MarkUIFactory create(Provider<MarkState> markStateProvider, Provider<GuideManager> guideManagerProvider) {
        return new MarkUIFactory(markStateProvider, guideManagerProvider);
    }

    @Override
    public MarkUI get() {
        // The button's taps write through this MarkState, so listeners of another MarkState
        // instance's changed LiveData are not told.
        return new MarkUI(markStateProvider.get(), guideManagerProvider.get());
    }
}
