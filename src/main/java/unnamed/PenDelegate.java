package unnamed;

import com.dalrilor.bpen.delegate.BlueDelegate;

/**
 * The app's listener for the pen: it overrides the events of the pen delegate that it needs.
 */
public class PenDelegate extends BlueDelegate {
}
