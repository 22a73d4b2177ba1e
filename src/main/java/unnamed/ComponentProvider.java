/*
 * Exposes the shared Component singleton through a static accessor.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.JvmStatic;

public final class ComponentProvider {
    static {
        // Reading Component.INSTANCE here forces Component to load whenever this class is
        // initialized.
        Component.Companion companion = Component.INSTANCE;
    }

    @JvmStatic
    @NotNull
    public static Component provideComponent() {
        return Component.INSTANCE.get();
    }
}
