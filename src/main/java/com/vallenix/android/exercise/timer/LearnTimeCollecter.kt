/*
 * Measures time spent on study pages and uploads it to LearnTimeApi as batches of
 * TikuUserStudyEventPayload. Each finished span is measured from currentEvent.startTime, or from
 * segmentStartTime per question for subtype 2, and is appended to pendingEvents. A batch leaves
 * pendingEvents only after its upload succeeds. Timing is set up by attach, which listens to every
 * activity in the application, or by attachReport, which follows baseActivity alone;
 * recordQuestion adds per-question spans in between.
 */
package com.vallenix.android.exercise.timer

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseApiObserver
import unnamed.LearnTimeApi

class LearnTimeCollecter(
    private val tiCourse: String,
    private val baseActivity: BaseActivity
) {
    companion object {
        /**
         * One handler serves all instances; removeCallbacks(reportRunnable) drops only this
         * instance's runnable, so collectors do not cancel each other.
         */
        val mainHandler = Handler()
    }

    private var questionId: Long = 0L
    private var lastQuestionId: Long = 0L
    private var segmentStartTime: Long = 0L
    private var subType: Int = 0

    private val pendingEvents = mutableListOf<TikuUserStudyEventPayload>()
    private var currentEvent = TikuUserStudyEventPayload(0L, 0L, 0, null, 0L)

    private val reportRunnable = object : Runnable {
        override fun run() {
            // Drops any other queued post of itself first, because attach and onActivityResumed
            // can both post it and it would otherwise run twice per period.
            mainHandler.removeCallbacks(this)
            //上报记录
            currentEvent.studyTime = System.currentTimeMillis() - currentEvent.startTime
            // Subtype 2 reports the open span of the current question, not the page span; e.g.
            // segmentStartTime 10000 and now 70000 give studyTime 60000 for questionId.
            if (subType == 2) {
                pendingEvents.add(
                    TikuUserStudyEventPayload(
                        System.currentTimeMillis() - segmentStartTime,
                        segmentStartTime,
                        subType,
                        tiCourse,
                        questionId
                    )
                )
            } else {
                pendingEvents.add(currentEvent.copy())
            }
            // A snapshot of what is sent, so onSuccess removes only the events in this batch,
            // matched by data-class equality.
            val sent = pendingEvents.toMutableList()
            LearnTimeApi.createApi().reportStudyTime(sent).subscribe(object :
                BaseApiObserver<BaseRsp<Boolean>>() {
                override fun onSuccess(data: BaseRsp<Boolean>) {
                    pendingEvents.removeAll(sent)
                    // Start times move forward only after a successful upload; on failure the
                    // batch stays queued and is resent next period with one more event.
                    currentEvent.startTime = System.currentTimeMillis()
                    segmentStartTime = System.currentTimeMillis()
                }
            })
            // Reschedules itself every 300000 ms (5 * 60 * 1000) whether or not the upload
            // succeeded; only the pause and destroy handlers stop it.
            mainHandler.postDelayed(this, 5 * 60 * 1000L)
        }
    }

    fun attach(type: Int) {
        // While AttachState.attached is set, further calls return at once; only the onDestroy
        // observer below clears it.
        if (AttachState.attached) return
        AttachState.attached = true
        // 间隔上报
        mainHandler.postDelayed(reportRunnable, 5 * 60 * 1000L)
        currentEvent.startTime = System.currentTimeMillis()
        currentEvent.tikuPrefix = tiCourse
        currentEvent.subType = type
        subType = type
        // Registered on the Application, so these fire for every activity, not only baseActivity.
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

            override fun onActivityDestroyed(activity: Activity) = Unit

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

            override fun onActivityStarted(activity: Activity) = Unit

            // Resuming any activity restarts the page span and, for type 2, the question segment,
            // then re-arms the five-minute report.
            override fun onActivityResumed(activity: Activity) {
                currentEvent.startTime = System.currentTimeMillis()
                if (type == 2) {
                    segmentStartTime = System.currentTimeMillis()
                }
                mainHandler.postDelayed(reportRunnable, 5 * 60 * 1000L)
            }

            override fun onActivityPaused(activity: Activity) {
                currentEvent.subType = type
                if (type == 2) {
                    currentEvent.questionId = questionId
                    currentEvent.studyTime = System.currentTimeMillis() - segmentStartTime
                } else {
                    currentEvent.studyTime = System.currentTimeMillis() - currentEvent.startTime
                }
                pendingEvents.add(currentEvent.copy())
                // Uploads only for type 2 or when this event is the only one queued, and only if
                // the span exceeds 50 ms; a 30 ms span stays queued for a later upload.
                if (type == 2 || pendingEvents.size == 1) {
                    if (currentEvent.studyTime > 50) {
                        val sent = pendingEvents.toMutableList()
                        LearnTimeApi.createApi().reportStudyTime(sent)
                            .subscribe(object : BaseApiObserver<BaseRsp<Boolean>>() {
                                override fun onSuccess(data: BaseRsp<Boolean>) {
                                    pendingEvents.removeAll(sent)
                                }
                            })
                    }
                }
                mainHandler.removeCallbacks(reportRunnable)
            }

            override fun onActivityStopped(activity: Activity) = Unit
        }
        baseActivity.application.registerActivityLifecycleCallbacks(callbacks)
        baseActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                baseActivity.application.unregisterActivityLifecycleCallbacks(callbacks)
                AttachState.attached = false
                mainHandler.removeCallbacks(reportRunnable)
            }
        })
    }

    /**
     * Follows only baseActivity's lifecycle, never checks or sets AttachState.attached, and
     * uploads the whole queue on every pause with no minimum span.
     */
    fun attachReport(type: Int) {
        subType = type
        baseActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                currentEvent.subType = type
                if (type == 2) {
                    currentEvent.questionId = questionId
                    currentEvent.studyTime = System.currentTimeMillis() - segmentStartTime
                } else {
                    currentEvent.studyTime = System.currentTimeMillis() - currentEvent.startTime
                }
                pendingEvents.add(currentEvent.copy())
                val sent = pendingEvents.toMutableList()
                LearnTimeApi.createApi().reportStudyTime(sent)
                    .subscribe(object : BaseApiObserver<BaseRsp<Boolean>>() {
                        override fun onSuccess(data: BaseRsp<Boolean>) {
                            pendingEvents.removeAll(sent)
                        }
                    })
                mainHandler.removeCallbacks(reportRunnable)
            }

            override fun onStart(owner: LifecycleOwner) {
                currentEvent.startTime = System.currentTimeMillis()
                if (type == 2) {
                    segmentStartTime = System.currentTimeMillis()
                }
                currentEvent.tikuPrefix = tiCourse
                currentEvent.subType = type
            }

            override fun onResume(owner: LifecycleOwner) {
                currentEvent.startTime = System.currentTimeMillis()
                if (type == 2) {
                    segmentStartTime = System.currentTimeMillis()
                }
                // 间隔上报
                mainHandler.postDelayed(reportRunnable, 5 * 60 * 1000L)
            }

        })
    }


    /**
     * Closes the previous question's span and opens one for qId; subtype 1 is skipped. Example:
     * qId 11 at t=1000, then 12 at t=4000, queues studyTime 3000, startTime 1000, questionId 11.
     */
    fun recordQuestion(qId: Long, type: Int) {
        // subtype = 1 全卷 忽略
        if (type == 1)
            return
        questionId = qId
        // A lastQuestionId of 0 or less means no span is open, so this call only starts timing; a
        // qId of 0 keeps it that way.
        if (lastQuestionId <= 0L) {
            // 首次记录，开始计时
            lastQuestionId = qId
            segmentStartTime = System.currentTimeMillis()
        } else {
            // 记录上一题的用时，并开始统计当前题
            val duration = System.currentTimeMillis() - segmentStartTime
            pendingEvents.add(
                TikuUserStudyEventPayload(
                    duration,
                    segmentStartTime,
                    type,
                    tiCourse,
                    lastQuestionId
                )
            )
            lastQuestionId = qId
            segmentStartTime = System.currentTimeMillis()
        }
    }

}
