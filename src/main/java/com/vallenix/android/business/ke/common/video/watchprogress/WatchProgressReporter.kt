/*
 * Counts playback time with a one-second timer and sends it to the server through reportProgress,
 * which subtracts whatever the server accepted. Two counters are kept: elapsedSeconds grows by one
 * per tick, and validDuration grows by the current play speed. The timer and the report callbacks
 * both observe on the main thread, so the counters change only there. Construction registers the
 * instance as a lifecycle observer, and onDestroy stops the timer.
 */
package com.vallenix.android.business.ke.common.video.watchprogress

import com.vallenix.android.log.logback.ExternalMarker
import com.vallenix.android.retrofit.observer.BaseRspObserver
import java.util.HashMap
import java.util.concurrent.TimeUnit
import unnamed.ApiClient
import androidx.lifecycle.DefaultLifecycleObserver
import io.reactivex.disposables.Disposable
import androidx.lifecycle.LifecycleOwner
import unnamed.LogHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.function.Supplier

/**
 * Counts watched seconds while ticking and reports the watch progress to the server on demand.
 */
class WatchProgressReporter(
    lifecycleOwner: LifecycleOwner,
    private val playSpeedSupplier: Supplier<Float?>
) : DefaultLifecycleObserver {

    /**
     * Each handle is disposed before it is replaced, so at most one timer and one report are
     * active at a time.
     */
    private var tickDisposable: Disposable? = null
    private var reportDisposable: Disposable? = null

    private var elapsedSeconds = 0L

    /**
     * Seconds weighted by play speed; it is a float so fractional speeds accumulate, and it is
     * truncated only when sent or logged.
     */
    private var validDuration = 0f;

    private val reportMarker = "watch_progress"

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Calling this again restarts the interval, so the new timer's first tick comes a full second
     * later.
     */
    fun startTicking() {
        disposeQuietly(tickDisposable)
        tickDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                elapsedSeconds++
                playSpeedSupplier.get().let {
                    // A speed of 1.5 adds 1.5 per tick, so ten ticks add 15; a null, zero or
                    // negative speed counts as 1.
                    validDuration += if (it != null && it > 0) it else 1f
                }
            }
    }

    fun stopTicking() {
        // The counters are kept, so ticking can resume and a later report covers time from both
        // runs.
        disposeQuietly(tickDisposable)
    }

    private fun disposeQuietly(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    private fun logReportSuccess(
        kePrefix: String, episodeId: Long, bizId: Long, bizType: Int, isLive: Boolean,
        isFinished: Boolean, watchedLength: Long, totalLength: Long,
        validDuration: Long, duration: Long
    ) {
        val map = HashMap<String, String?>().apply {
            put("ke_prefix", kePrefix)
            put("episode_id", episodeId.toString())
            put("biz_id", bizId.toString())
            put("biz_type", bizType.toString())
            put("is_live", isLive.toString())
            put("is_finished", isFinished.toString())
            put("total_length", totalLength.toString())
            put("watched_length", watchedLength.toString())
            put("valid_duration", validDuration.toString())
            put("duration", duration.toString())
        }
        LogHolder.logger.debug(ExternalMarker.create(reportMarker, map), "report watch progress successfully")
    }

    private fun logReportFailure(
        kePrefix: String, episodeId: Long, bizId: Long, bizType: Int, isLive: Boolean,
        isFinished: Boolean, watchedLength: Long, totalLength: Long,
        validDuration: Long, duration: Long, errorMsg: String?
    ) {
        val map = HashMap<String, String?>().apply {
            put("ke_prefix", kePrefix)
            put("episode_id", episodeId.toString())
            put("biz_id", bizId.toString())
            put("biz_type", bizType.toString())
            put("is_live", isLive.toString())
            put("is_finished", isFinished.toString())
            put("total_length", totalLength.toString())
            put("watched_length", watchedLength.toString())
            put("valid_duration", validDuration.toString())
            put("duration", duration.toString())
            put("error_msg", errorMsg)
        }
        LogHolder.logger.error(ExternalMarker.create(reportMarker, map), "report watch progress failed")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        stopTicking()
    }

    /**
     * only report when elapsedSeconds and validDuration are both non-zero
     */
    fun reportProgress(
        kePrefix: String,
        episodeId: Long,
        bizId: Long,
        bizType: Int,
        isLive: Boolean,
        isFinished: Boolean,
        watchedLength: Long,
        totalLength: Long
    ) {
        // There is nothing to report before the first tick, or after every counted second has
        // already been accepted.
        if (elapsedSeconds == 0L || validDuration == 0f) {
            return
        }
        // A report still in flight is dropped, so its callback can no longer deduct a snapshot
        // that this new request also covers.
        disposeQuietly(reportDisposable)
        // The snapshots are taken before the request, so ticks that arrive while it is in flight
        // stay in the counters after the deduction.
        val reportedSeconds = elapsedSeconds
        val reportedDuration = validDuration
        // Sends the live counters with validDuration truncated, so 12.7 goes out as 12;
        // totalLength comes before watchedLength in this argument list.
        ApiClient.api().reportWatchProgress(
            kePrefix, episodeId, bizId, bizType,
            isLive, isFinished, totalLength, watchedLength, elapsedSeconds, validDuration.toLong()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRspObserver<Boolean>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Stored so that the next reportProgress call can cancel this request.
                    reportDisposable = d
                }

                override fun onSuccess(result: Boolean) {
                    if (!result) {
                        logReportFailure(
                            kePrefix, episodeId, bizId, bizType, isLive, isFinished,
                            watchedLength, totalLength, elapsedSeconds, validDuration.toLong(),
                            "api return false"
                        )
                    } else {
                        logReportSuccess(
                            kePrefix, episodeId, bizId, bizType, isLive, isFinished,
                            watchedLength, totalLength, elapsedSeconds, validDuration.toLong()
                        )
                        // The reported amounts are deducted only when the server returns true. After a false
                        // result or a failure, the totals carry into the next report.
                        elapsedSeconds -= reportedSeconds
                        validDuration -= reportedDuration
                    }
                }

                override fun onFailed(code: Int, e: Throwable) {
                    logReportFailure(
                        kePrefix, episodeId, bizId, bizType, isLive, isFinished,
                        watchedLength, totalLength, elapsedSeconds, validDuration.toLong(),
                        errorMsg = e.message
                    )
                }
            })
    }

}
