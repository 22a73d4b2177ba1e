/*
 * Shows a fixed encouragement alert at most once per member type and activity id, keeping a shown
 * flag for each pair in a preference store.
 */
package com.vallenix.android.module.vip.rights.teacherencourage

import androidx.appcompat.app.AlertDialog
import com.vallenix.android.common.activity.FbActivity
import unnamed.PrefStore

/**
 * The teachers' encouragement popup of the member center: each encouragement activity shows once.
 */
class EncourageDialogHelper {

    fun show(activity: FbActivity, activityId: Int, memberType: Int) {
        // Example: member type 2 and activity 15 give the key encourage_2_15.
        val key = "encourage_${memberType}_$activityId"
        if (activity.isFinishing || PrefStore.getBoolean(PREF_NAME, key, false)) {
            return
        }
        // The flag is saved before the dialog shows, so a dismissed popup does not return for this
        // key.
        PrefStore.putBoolean(PREF_NAME, key, true)
        AlertDialog.Builder(activity)
            .setTitle("老师的鼓励")
            .setMessage("坚持就是胜利，老师陪你一起备考！")
            .setPositiveButton("收下鼓励", null)
            .show()
    }

    companion object {
        private const val PREF_NAME = "host.member.rights.pref"
    }
}
