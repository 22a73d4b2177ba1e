package com.vallenix.android.gwy.question.exercise.ketang

import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import unnamed.BroadcastRegistration
import unnamed.ExerciseFinisher
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.ObjectiveSubmitterType
import unnamed.dc4
import unnamed.nb1
import unnamed.ob1

/**
 * 直播收卷时，确保所做的题目已经提交
 */
class ForceSubmitListener(
    private val exercise: Exercise,
    private val exerciseFinisher: ExerciseFinisher,
    private val submitter: ObjectiveSubmitterType,
    private val baseActivity: BaseActivity
) {
    /**
     * The handler is registered in Q and unregistered in onDestroy, so broadcasts are handled only
     * between those two callbacks.
     */
    fun bindToLifecycle() {
        baseActivity.lifecycle.a(object : ob1 {
            private val broadcastManager = BroadcastRegistration()

            override fun Q(dc: dc4) {
                nb1.a(this, dc)
                broadcastManager.addHandler("video.force.submit") { intent: Intent ->
                    handleForceSubmit(intent)
                }.register(
                    LocalBroadcastManager.getInstance(baseActivity)
                )
            }

            override fun L(dc: dc4) {
                nb1.c(this, dc)
            }

            override fun u(dc: dc4) {
                nb1.d(this, dc)
            }

            override fun onStart(dc: dc4) {
                nb1.e(this, dc)
            }

            override fun onStop(dc: dc4) {
                nb1.f(this, dc)
            }

            override fun onDestroy(dc: dc4) {
                // Unregistering here pairs with the registration in Q. Without it the handler
                // would keep references to baseActivity after destroy.
                baseActivity.lifecycle.c(this)
                broadcastManager.unregister(LocalBroadcastManager.getInstance(baseActivity))
                nb1.b(this, dc)
            }

            private fun handleForceSubmit(intent: Intent) {
                // Only the "video.force.submit" action is acted on. Any other action is ignored.
                if (TextUtils.equals(
                        intent.action, "video.force.submit"
                    )
                ) {
                    ToastUtils.B("老师开始收卷")
                    // Unsubmitted work is submitted. An exercise that is already submitted is
                    // finished instead, so it is never submitted twice.
                    if (!exercise.isSubmitted()) {
                        submitter.submit()
                    } else {
                        exerciseFinisher.finish(-1, -1)
                    }
                }
            }
        })
    }

    companion object
}
