/*
 * Tracks the FbActivity instances registered with it, dropping each one from the list when its
 * lifecycle reaches onDestroy, and tells callers whether a response code equals 430.
 */
package com.vallenix.android.business.common.security.verification

import com.vallenix.android.common.activity.FbActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

object SlideVerifyManager {

    private val lock = Object()
    private val activities: MutableList<FbActivity> = mutableListOf()

    fun isVerificationRequired(code: Int) = code == 430

    fun registerFinishWhenManualClose(fbActivity: FbActivity) {
        activities.add(fbActivity)
        // Each registration adds its own observer, so an activity registered twice loses both
        // copies when destroyed.
        fbActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                activities.remove(fbActivity)
            }
        })
    }
}
