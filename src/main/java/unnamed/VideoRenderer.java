package unnamed;

import android.view.View;

/** A render of a video section: it makes its view, and stops its player when the page goes away. */
public interface VideoRenderer {

    View createView();

    void pause();
}
