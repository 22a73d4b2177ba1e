/*
 * Turns a ConfirmCallback into a ConfirmDialog listener that invokes the callback when the dialog
 * is confirmed.
 */
package unnamed

import com.vallenix.android.app.ui.dialog.ConfirmDialog

class SubmitDialogListener(private val submitAction: ConfirmCallback<Unit>) : ConfirmDialog.DialogListener{
    override fun onConfirm() {
        submitAction()
    }
}
