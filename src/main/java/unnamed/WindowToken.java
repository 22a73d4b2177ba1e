/*
 * Identifies the window a view was in when the token was built; equality and hashing go through
 * that WindowId, so tokens from views in the same window are equal.
 */
package unnamed;

import android.view.View;
import android.view.WindowId;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(18)
public class WindowToken implements WindowIdentity {
	public final WindowId windowId;

	public WindowToken(@NonNull View view) {
		this.windowId = view.getWindowId();
	}

	@Override
	public boolean equals(Object o) {
		return (o instanceof WindowToken && ((WindowToken) o).windowId.equals(this.windowId));
	}

	@Override
	public int hashCode() {
		return this.windowId.hashCode();
	}
}
