package unnamed;

/**
 * The app's one component, made on first use; ComponentProvider hands it out through
 * Component.INSTANCE.
 */
public final class Component {
    public static final Companion INSTANCE = new Companion();

    public static final class Companion {
        private Component component;

        public synchronized Component get() {
            if (component == null) {
                component = new Component();
            }
            return component;
        }
    }
}
