/*
 * Sets a Bundle of extras on a Cursor by passing it straight to Cursor.setExtras, which exists
 * only from API 23, hence the class-level requirement.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

/**
 * Extras methods for {@link android.database.Cursor} that work with API 23+.
 */
@RequiresApi(23)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class CursorExtras {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void setExtras(@NonNull Cursor cursor, @NonNull Bundle extras) {
        cursor.setExtras(extras);
    }
}
