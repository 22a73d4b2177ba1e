/*
 * Sets a stored preference flag when the dialog is confirmed; the result screen checks this flag
 * and skips its disclaimer once it is set.
 */
package com.vallenix.android.moment.home.zhaokao.position.assist.searchresult

import com.vallenix.android.app.ui.dialog.ConfirmDialog
import unnamed.PrefStore

class AgreeDialogListener : ConfirmDialog.DialogListener {
    override fun onConfirm() {
        super.onConfirm()
        PrefStore.put("sp_moment_zhakao_assist_result", "key_result_agree", true)
    }
}
