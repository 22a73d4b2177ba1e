/*
 * Supplies a single non-null root View to whoever holds an implementation.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public interface RootViewProvider {
    @NonNull
    View getRoot();
}
