package unnamed;

import android.view.View;

/** Makes the content view of a section when the section is shown. */
public interface ViewProvider {
    View createView();
}
