/*
 * Ties a local-broadcast handler to the activity's lifecycle. When a force-submit broadcast
 * arrives, the exercise goes through the objective submitter if it is not yet submitted, or
 * through the finisher if it is. Nothing is registered until bindToLifecycle is called, and the
 * observer owns its BroadcastRegistration.
 */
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
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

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
     * The handler is registered in onCreate and unregistered in onDestroy, so broadcasts are handled only
     * between those two callbacks.
     */
    fun bindToLifecycle() {
        // The registration lives inside this anonymous observer, so each call to bindToLifecycle
        // adds a separate observer with its own handler.
        baseActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            private val broadcastManager = BroadcastRegistration()

            // If bindToLifecycle runs after the activity is already created, the lifecycle library
            // still delivers onCreate to the new observer, so registration happens.
            override fun onCreate(dc: LifecycleOwner) {
                super.onCreate(dc)
                broadcastManager.addHandler("video.force.submit") { intent: Intent ->
                    handleForceSubmit(intent)
                }.register(
                    LocalBroadcastManager.getInstance(baseActivity)
                )
            }

            override fun onResume(dc: LifecycleOwner) {
                super.onResume(dc)
            }

            override fun onPause(dc: LifecycleOwner) {
                super.onPause(dc)
            }

            override fun onStart(dc: LifecycleOwner) {
                super.onStart(dc)
            }

            override fun onStop(dc: LifecycleOwner) {
                super.onStop(dc)
            }

            override fun onDestroy(dc: LifecycleOwner) {
                // Unregistering here pairs with the registration in onCreate. Without it the handler
                // would keep references to baseActivity after destroy.
                baseActivity.lifecycle.removeObserver(this)
                // LocalBroadcastManager.getInstance returns one process-wide instance, so this is
                // the same manager the handler was registered on.
                broadcastManager.unregister(LocalBroadcastManager.getInstance(baseActivity))
                super.onDestroy(dc)
            }

            private fun handleForceSubmit(intent: Intent) {
                // Only the force-submit action continues; any other action reaching this handler
                // is ignored.
                if (TextUtils.equals(
                        intent.action, "video.force.submit"
                    )
                ) {
                    ToastUtils.showShort("老师开始收卷")
                    // The toast shows on every force-submit broadcast. Unsubmitted work then goes
                    // to submitter, and already-submitted work goes to exerciseFinisher with -1
                    // for both arguments.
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
