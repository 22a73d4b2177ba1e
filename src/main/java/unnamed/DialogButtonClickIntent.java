/*
 * Tags a broadcast intent with the dialog's class name and the showing activity's identity hash.
 * It later checks a received intent against both, so a receiver acts only on clicks from its own
 * dialog in its own activity instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Reads which dialog, shown by which activity, a "DIALOG_BUTTON_CLICKED" broadcast comes from. */
public class DialogButtonClickIntent {
    private final Intent intent;

    public DialogButtonClickIntent(Intent intent) {
        this.intent = intent;
    }

    public static void fill(Intent intent, Activity activity, Class<?> dialogClass) {
        intent.putExtra("dialog_class", dialogClass.getName());
        intent.putExtra("activity", System.identityHashCode(activity));
    }

    public boolean isFrom(Activity activity, Class<?> dialogClass) {
        return dialogClass.getName().equals(intent.getStringExtra("dialog_class"))
                && intent.getIntExtra("activity", 0) == System.identityHashCode(activity);
    }
}
