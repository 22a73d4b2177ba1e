package com.vallenix.android.moment.home.zhaokao.position.assist.searchresult

import com.vallenix.android.app.ui.dialog.AlertDialog
import unnamed.SharedPrefs

class AgreeDialogListener : AlertDialog.Listener {
    /**
     * Only confirming sets the flag that showDisclaimerDialog checks.
     */
    override fun onConfirm() {
        super.onConfirm()
        val sp = SharedPrefs.of("sp_moment_zhakao_assist_result")
        sp.putBoolean("key_result_agree", true)
    }
}
