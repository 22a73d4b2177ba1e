package unnamed;

import com.vallenix.android.app.ui.dialog.ConfirmDialog;

/** What a confirm dialog's listener does by default on the negative button: nothing. */
public class ClickListenerDefaults {

    public static void onNegativeClick(ConfirmDialog.DialogListener listener) {
    }
}
