package unnamed;

/** A page that shows in one of several screen modes (1 is the landscape full screen). */
public interface ScreenModeProvider {
    int getScreenMode();
}
