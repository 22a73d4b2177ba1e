/*
 * Three FbActivity extensions build one-button confirm dialogs, each filling in a default and
 * passing down the chain to ConfirmDialog.create with the activity's dialog manager.
 */
package unnamed

import com.vallenix.android.app.ui.dialog.ConfirmDialog
import com.vallenix.android.common.activity.FbActivity

fun FbActivity.showMessageDialog(message: String, dismissListener: Runnable): ConfirmDialog {
    // Passes an empty title on to showTitledDialog, which adds the 确定 button text.
    return showTitledDialog("", message, dismissListener)
}

fun FbActivity.showTitledDialog(
    title: String,
    message: String,
    dismissListener: Runnable
): ConfirmDialog {
    return showConfirmDialog(title, message, "确定", dismissListener)
}

fun FbActivity.showConfirmDialog(
    title: String,
    message: String,
    negativeBtn: String,
    dismissListener: Runnable?
): ConfirmDialog {
    // The button text comes from the caller; the second text is empty.
    return ConfirmDialog.create(
        this,
        getDialogManager(),
        title,
        message,
        negativeBtn,
        "",
        false,
        object : ConfirmDialog.DialogListener {
            override fun onDismiss() {
                // The listener may be null here, and then nothing runs on dismiss.
                dismissListener?.run()
            }
        })
}
