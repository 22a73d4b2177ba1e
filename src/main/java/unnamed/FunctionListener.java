package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** Clicks on a function entry: the entry itself, the small icon beside its name, or its info icon. */
public interface FunctionListener {
    void onClick(@NonNull View view);

    /** The icon beside the name is the entry's help: it does what onInfoClick does. */
    default void onNameIconClick() {
        onInfoClick();
    }

    default void onInfoClick() {
    }
}
