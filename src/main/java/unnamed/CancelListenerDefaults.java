package unnamed;

import com.vallenix.android.app.ui.dialog.BaseDialog;

/** What a dialog's listener does by default when the dialog is cancelled or dismissed: nothing. */
public class CancelListenerDefaults {

    public static void onCancel(BaseDialog.DialogParams listener) {
    }

    public static void onDismiss(BaseDialog.DialogParams listener) {
    }
}
