package unnamed

import com.vallenix.android.app.ui.dialog.ConfirmDialog
import com.vallenix.android.common.activity.FbActivity

fun FbActivity.showMessageDialog(message: String, dismissListener: Runnable): ConfirmDialog {
    // Uses an empty title.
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
    // Button texts are fixed here as "确定" and an empty second text.
    return ConfirmDialog.create(
        this,
        getDialogManager(),
        title,
        message,
        "确定",
        "",
        false,
        object : ConfirmDialog.DialogListener {
            override fun onDismiss() {
                // With a null listener, dismissing does nothing.
                dismissListener?.run()
            }
        })
}
