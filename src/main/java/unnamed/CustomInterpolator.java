package unnamed;

import android.view.animation.AccelerateInterpolator;

/** The easing of the remind card's flight to the profile tab: it speeds up on its way. */
public class CustomInterpolator extends AccelerateInterpolator {
}
