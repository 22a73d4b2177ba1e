package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** Clicks on a function entry: the entry itself, the small icon beside its name, or its info icon. */
public interface FunctionListener {
    void onClick(@NonNull View view);

    default void onNameIconClick() {
    }

    default void onInfoClick() {
    }
}
