/*
 * Holds two observable Boolean flags, enabled and visible, both empty until set.
 */
package unnamed;

public class ToggleViewModel extends BaseViewModel {
    public ObservableValue<Boolean> enabledState;
    public ObservableValue<Boolean> visibleState;

    public ToggleViewModel() {
        enabledState = new ObservableValue<>();
        visibleState = new ObservableValue<>();
    }

    public ObservableValue<Boolean> getEnabledState() {
        return enabledState;
    }

    public ObservableValue<Boolean> getVisibleState() {
        return visibleState;
    }

    /**
     * An unset flag counts as enabled. TRUE is written back into enabledState on first read, so
     * later readers find a set value.
     */
    public boolean isEnabled() {
        if (enabledState.getValue() == null) {
            enabledState.setValue(Boolean.TRUE);
        }
        return enabledState.getValue().booleanValue();
    }

}
