package unnamed;

/** Receives whether the engine could turn the user's mic on. */
public interface MicEnableCallback {
    void setMicEnabled(boolean enabled);
}
