/*
 * Runs a smartpen firmware upgrade screen through prepare, download and burn steps shown on one
 * progress bar. With a pen connected, onCreate asks OtaUpdateManager for the latest version, and
 * if an upgrade is available and battery allows, startUpgrade downloads and flashes it by URL.
 * Without a pen, it scans for one already in DFU mode, optionally matching dfuMacAddress, and
 * flashes that device. Download fills 0–30%, flashing fills 30–99%, and completion shows 100%.
 * After flashing it keeps reconnecting to macAddress until the pen reports a firmware version or
 * attempts run out, then returns the address and version as the result.
 */
package com.vallenix.android.smartpen.upgrade

import android.app.Activity
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalrilor.bpen.blemanager.OtaUpdateManager
import com.dalrilor.bpen.callback.CheckVersionCallback
import com.dalrilor.bpen.callback.OtaUpdateCallback
import com.dalrilor.bpen.command.BiBiCommand
import com.dalrilor.bpen.model.Pen
import com.blankj.utilcode.util.SpanUtils
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.smartpen.databinding.SmartpenUpgradeActivityBinding
import com.vallenix.android.smartpen.manager.PenManager
import com.vallenix.android.smartpen.pair.PairActivity
import com.vallenix.android.viewbinding.ViewBinding
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ActivityChecks
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.AppLogger
import unnamed.DebugLogger
import io.reactivex.disposables.Disposable
import unnamed.DownloadPaths
import unnamed.FirmwareVersions
import io.reactivex.Observable
import unnamed.PenDelegate
import io.reactivex.schedulers.Schedulers
import unnamed.SmartPenTags
import unnamed.UiThread
import unnamed.showMessageDialog
import unnamed.showTitledDialog

/**
 * 负责为绑定的智慧笔升级: 下载升级包，上传到智慧笔固件升级
 */
@Route("/smartpen/upgrade")
class UpgradeActivity : BaseActivity() {
    @ViewBinding
    lateinit var binding: SmartpenUpgradeActivityBinding

    /**
     * Address of a pen expected to be in DFU mode; when null, the first DFU-mode pen discovered is
     * used.
     */
    @RequestParam
    var dfuMacAddress: String? = null
    /**
     * Address of the pen being flashed, set by whichever start path runs; reconnection and the
     * result read it with !!.
     */
    private var macAddress: String? = null
    private var animator: ObjectAnimator? = null
    /**
     * Built with this activity as context; callbacks touch the UI only inside UiThread.runOnUi
     * blocks, while logging runs directly.
     */
    private val otaUpdateManager = OtaUpdateManager(this, DfuService::class.java, object : OtaUpdateCallback {
        override fun downloadProgresscallback(i: Int) {
            UiThread.runOnUi {
                // The first download report only switches from the prepare animation to the
                // download step; later reports scale into 0–30, e.g. 50 gives 30*50/100 = 15.
                if (step == Step.PREPARE) {
                    enterDownloadStepState()
                } else {
                    val total = 30
                    val now = total * i / 100
                    updateProgress(now)
                }
            }
            AppLogger.info(SmartPenTags.UPGRADE.name, "downloadProgressCallback " + i)
        }

        override fun onDownloadErrorCallback(i: Int, s: String?) {
            // Uses the library's message when present, else a generic retry text; dismissing
            // finishes the activity.
            UiThread.runOnUi { this@UpgradeActivity.showMessageDialog(s ?: "下载固件出错 $i $s \n请稍后重试") { finish() }.show() }
            DebugLogger.logDebug("onDownloadErrorCallback $i, $s")
        }

        override fun downloadSucesscallback() {
            // Pins the bar at the top of the download band before flashing reports arrive.
            UiThread.runOnUi { updateProgress(30) }
            DebugLogger.logDebug("downloadSuccessCallback")
        }

        override fun onDeviceDisconnecting(deviceAddress: String?) {
            DebugLogger.logDebug("onDeviceDisconnecting")
        }


        override fun onDeviceDisconnected(deviceAddress: String?) {
            DebugLogger.logDebug("onDeviceDisconnected")
        }

        override fun onDfuProcessStarting(deviceAddress: String?) {
            DebugLogger.logDebug("onDfuProcessPreparing")
        }

        override fun onDfuProcessStarted(deviceAddress: String?) {
            UiThread.runOnUi { enterBurnStepState() }
            DebugLogger.logDebug("onDfuProcessStart")
        }

        override fun onDeviceConnecting(deviceAddress: String?) {
            DebugLogger.logDebug("onDeviceConnecting")
        }

        override fun onDfuCompleted(deviceAddress: String?) {
            UiThread.runOnUi {
                // Shows 100% and a rebooting message, then starts polling for the pen to come
                // back.
                showRebootingState()
                startFirmwareWatch()
            }
            DebugLogger.logDebug("onDfuCompleted")
        }

        override fun onDeviceConnected(deviceAddress: String?) {
            DebugLogger.logDebug("onDeviceConnected")
        }

        override fun onProgressChanged(
            deviceAddress: String?,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            curr: Int,
            total: Int
        ) {
            UiThread.runOnUi {
                // Maps flash percent into 30–100 but caps at 99, e.g. 50 gives 30 + 35 = 65 and
                // 100 gives 100, shown as 99.
                val raw = 30 + percent * 70 / 100
                updateProgress(if (raw >= 99) 99 else raw)
            }
            AppLogger.info("Test",
                ("onProgressChanged"
                        + " deviceAddress:" + deviceAddress
                        + " percent:" + percent
                        + " speed:" + speed
                        + " avgSpeed:" + avgSpeed
                        + " curr:" + curr
                        + " total:" + total))
        }

        override fun onError(i: Int, s: String?) {
            // Any DFU error ends the screen once the dialog is dismissed.
            UiThread.runOnUi { this@UpgradeActivity.showMessageDialog("固件更新出错 $i $s \n请稍后重试") { finish() }.show() }
            DebugLogger.logDebug("onError $i $s")
        }

        override fun onFirmwareValidating(deviceAddress: String?) {
            DebugLogger.logDebug("onFirmwareValidating")
        }
    })

    /**
     * Ten-second timer that reports no pen found; disposed as soon as a matching DFU pen is
     * discovered.
     */
    private var discoverySubscription: Disposable? = null
    private var discoverListener: PenDelegate? = null
    /**
     * Reconnection poller created after flashing; lateinit, so readers check isInitialized first.
     */
    private lateinit var scanSubscription: Disposable
    private var firmwareListener: PenDelegate? = null

    /**
     * Current step; read only by download progress to detect its first report.
     */
    private var step = Step.PREPARE
    /**
     * Claims the upgrade once across the version-check and discovery paths; getAndSet makes check
     * and claim a single step.
     */
    private var upgradeStarted = AtomicBoolean(false)

    private fun enterPrepareStep() {
        step = Step.PREPARE
        binding.statusText.text = "升级准备中…"
        updateProgress(0)
        startPairAnimation()
    }

    private fun enterDownloadStepState() {
        step = Step.DOWNLOAD
        binding.statusText.text = "固件下载中…"
        // Only the bar is reset here; progressText keeps whatever updateProgress last wrote.
        binding.progressView.setProgress(0f)
        stopAnimation()
    }

    private fun enterBurnStepState() {
        step = Step.BURN
        binding.statusText.text = "固件升级中…"
        stopAnimation()
    }

    /**
     * Takes a whole percentage, gives the bar a 0–1 fraction (30 becomes 0.3), and draws the
     * percent sign at 0.4 of the font size.
     */
    private fun updateProgress(progress: Int) {
        binding.progressView.setProgress(progress / 100f)
        binding.progressText.text = SpanUtils.with(binding.progressText)
            .append(progress.toString() + "")
            .append("%")
            .setFontProportion(0.4f)
            .create()
    }

    private fun startPairAnimation() {
        binding.progressView.setVisibility(View.GONE)
        binding.animationView.setVisibility(View.VISIBLE)
        animator?.cancel()
        animator = PairActivity.createLoadingAnimator(binding.animationView)
        animator!!.start()
    }

    private fun startUpgrade(url: String, version: String?) {
        // Returns without effect if either path already claimed the upgrade.
        if (upgradeStarted.getAndSet(true)) {
            return
        }

        val smartpen = PenManager.getInstance().pen
        DebugLogger.logDebug("(" + smartpen?.model + "  " + smartpen?.firmwareVersion + ") upgrade " + version + " " + url)
        // Throws if the pen went away after the version check; the address is kept for
        // reconnecting after the flash.
        macAddress = smartpen!!.macAddress

        UiThread.runOnUi {
            // Results flow back through the callback passed to otaUpdateManager, starting with
            // download progress.
            otaUpdateManager.otaUpdate(url, DownloadPaths.get("smartpen/upgrade"))
        }
    }

    private fun startFirmwareWatch() {
        // The first version the pen reports after reboot stops the retry loop and completes the
        // upgrade with it.
        firmwareListener = object : PenDelegate() {
            override fun notifyFirmwareWithNewVersion(version: String) {
                if (this@UpgradeActivity::scanSubscription.isInitialized) {
                    scanSubscription.dispose()
                }
                showUpgradeComplete(macAddress!!, version)
            }
        }
        PenManager.getInstance().addDelegate(firmwareListener)
        // try to reconnect every 3 seconds, give up after 50 attempts
        scanSubscription = Observable.intervalRange(1, 50, 1, 3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Values 1–49 each trigger a connect attempt; the 50th, at 1 + 49*3 = 148
                    // seconds, completes with an empty version instead.
                    if (it < 50) {
                        BiBiCommand.connect(applicationContext, macAddress!!)
                    } else {
                        showUpgradeComplete(macAddress!!, "")
                    }
                },
                {
                    // A stream error also ends waiting, reported as complete with an empty
                    // version.
                    showUpgradeComplete(macAddress!!, "")
                })
    }

    /**
     * Only when the dialog's action runs does it return RESULT_OK with the address and the
     * version, which is empty when reconnection gave up.
     */
    private fun showUpgradeComplete(address: String, version: String?) {
        val func = {
            val result = Intent()
            result.putExtra("address", address)
            if (version != null) {
                result.putExtra("version", version)
            }
            setResult(Activity.RESULT_OK, result)
            finish()
        }
        showTitledDialog("升级完成", "当前固件已是最新版本", func).show()
    }

    private fun showRebootingState() {
        // onProgressChanged caps at 99 and download peaks at 30, so this is the sole place 100 is
        // shown.
        updateProgress(100)
        binding.statusText.text = "智慧笔重启中..."
    }

    private fun stopAnimation() {
        if (animator != null) {
            animator!!.cancel()
        }
        binding.animationView.setVisibility(View.GONE)
        binding.progressView.setVisibility(View.VISIBLE)
    }

    private fun startDeviceScan() {
        // Restarts the no-pen timeout, disposing any earlier one.
        discoverySubscription?.dispose()
        discoverySubscription = Observable
            .just(true)
            .delay(10, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
                this.showMessageDialog("无法发现智慧笔, 请确保笔指示灯亮") { finish() }.show()
            }

        discoverListener = object : PenDelegate() {
            override fun didDiscoverWithPen(device: Pen, rssi: Int) {
                // Pens not in DFU mode are ignored.
                if (!device.isIndfu) {
                    return
                }
                // Without a requested address the first DFU pen is taken; otherwise only the
                // matching address. Both branches stop the timeout first.
                if (dfuMacAddress == null) {
                    discoverySubscription?.dispose()
                    onPenDiscovered(device)
                } else if (dfuMacAddress == device.address) {
                    discoverySubscription?.dispose()
                    onPenDiscovered(device)
                }
            }
        }
        // Registered before scanning starts; removed in onDestroy.
        PenManager.getInstance().addDelegate(discoverListener)

        BiBiCommand.startScanWithQueue(getApplicationContext());
    }

    private fun onPenDiscovered(device: Pen) {
        // Repeat discoveries return here once the upgrade is claimed.
        if (upgradeStarted.getAndSet(true)) {
            return
        }
        macAddress = device!!.address
        // Progress and errors for this path arrive through the same callback as the URL path.
        UiThread.runOnUi { otaUpdateManager.otaUpdateByMac(this@UpgradeActivity, device, DownloadPaths.get("smartpen/upgrade")) }
        DebugLogger.logDebug("dfuUpgrade " + device!!.address)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The prepare state comes first so the first download report can switch away from it.
        enterPrepareStep()

        val pen: com.vallenix.android.smartpen.manager.Pen? = PenManager.getInstance().pen
        // A connected pen goes through the version check; otherwise the screen waits for a pen in
        // DFU mode.
        if (pen != null) {
            checkFirmwareVersion()
        } else {
            startDeviceScan()
        }
    }

    /**
     * Back is ignored; the screen closes through the finish actions attached to its dialogs.
     */
    override public fun onBackPressed() {
        // do nothing
    }

    /**
     * Releases what this screen set up: animation, timeout, both pen delegates, the reconnection
     * poller and the scan.
     */
    override fun onDestroy() {
        animator?.cancel()
        discoverySubscription?.dispose()
        discoverListener?.let { PenManager.getInstance().removeDelegate(it) }
        firmwareListener?.let { PenManager.getInstance().removeDelegate(it) }
        if (this::scanSubscription.isInitialized) {
            scanSubscription.dispose()
        }
        BiBiCommand.stopscan(getApplicationContext())
        super.onDestroy()
    }

    /**
     * Steps in order: waiting animation, package download, flashing.
     */
    private enum class Step {
        PREPARE,
        DOWNLOAD,
        BURN,
    }

    private fun checkFirmwareVersion() {
        // Before touching the UI, the callback checks this reference for liveness.
        val weakReference = WeakReference<Activity>(getActivity())
        OtaUpdateManager.checkFirmwareVersion(
            com.blankj.utilcode.util.Utils.getApp(),
            PenManager.getInstance().pen.sdkPen,
            FirmwareVersionCallback(weakReference, this)
        )
    }

    private class FirmwareVersionCallback(
        private val reference: WeakReference<Activity>,
        private val activity: UpgradeActivity
    ) : CheckVersionCallback {

        override fun callback(code: Int, latestVersion: String?, url: String?) {
            // Drops the result if the activity is no longer alive, so no dialog appears on a
            // closed screen.
            if (!ActivityChecks.isAlive(reference.get())) {
                return
            }
            UiThread.runOnUi {
                val pen: com.vallenix.android.smartpen.manager.Pen? = PenManager.getInstance().pen
                // The pen may have disconnected while the check ran; the user is told to connect
                // and the screen closes.
                if (pen == null) {
                    activity.showMessageDialog("请先连接智慧笔") { activity.finish() }.show()
                    return@runOnUi
                }
                val firmwareVersion = PenManager.getInstance().pen.firmwareVersion
                // Upgrading needs a version, a URL and a version newer than the pen's; anything
                // else is reported as up to date.
                if (latestVersion != null && url != null
                    && FirmwareVersions.isUpgradeAvailable(firmwareVersion, latestVersion)
                ) {
                    // Battery below 10 blocks the upgrade; exactly 10 proceeds.
                    if (pen.battery < 10) {
                        val func = { activity.finish() }
                        activity.showMessageDialog("智慧笔电量低于10%，请先给笔充电", func).show()
                        return@runOnUi
                    }

                    // startUpgrade ignores repeat calls through upgradeStarted.
                    activity.startUpgrade(url, latestVersion);
                } else {
                    UiThread.runOnUi {
                        activity.showMessageDialog("当前固件已是最新版本") { activity.finish() }.show()
                    }
                }
            }
        }

        /**
         * Every failure is logged, but the message, or a generic retry text when null, appears
         * only while the activity is alive.
         */
        override fun onError(code: Int, message: String?) {
            DebugLogger.logDebug("checkFirmwareVersion error code: $code, message: $message")
            if (!ActivityChecks.isAlive(reference.get())) {
                return
            }
            UiThread.runOnUi {
                activity.showMessageDialog(message ?: "出错了，请稍后重试") { activity.finish() }.show()
            }
        }
    }

    companion object
}
