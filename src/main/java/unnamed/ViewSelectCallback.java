/*
 * Callback handed the selected view, which is declared non-null.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewSelectCallback {
    void onViewSelected(@NonNull View view);

}
