/*
 * Installs Tinker hot patching once per process, wiring in the app's load, patch and result
 * reporters, its own crash handler and patch retry, and records the configured patch URL when a
 * patch succeeds. schedulePatchRollback logs startup and patch-load state after a one-second
 * delay, then runs PatchStorage.checkPatch either once or on a repeating io-thread timer.
 * onPatchRollback clears the saved URL and rolls the patch back, either at once or from the
 * ScreenOffRestarter callback. installTinker has to run before setRetryEnabled can do anything,
 * because the retry switch needs the stored appLike.
 */
package com.vallenix.android.business.upgrade.hotfix

import android.content.Context
import com.blankj.utilcode.util.ThreadUtils
import com.vallenix.android.business.common.RemoteConfig
import com.vallenix.android.business.upgrade.hotfix.AppLifecycleUtils.ScreenOffRestarter
import com.tencent.tinker.entry.ApplicationLike
import com.tencent.tinker.lib.patch.UpgradePatch
import com.tencent.tinker.lib.service.PatchResult
import com.tencent.tinker.lib.tinker.Tinker
import com.tencent.tinker.lib.tinker.TinkerInstaller
import com.tencent.tinker.lib.util.UpgradePatchRetry
import com.tencent.tinker.lib.util.TinkerLog
import java.util.concurrent.TimeUnit
import unnamed.AppLoadReporter
import unnamed.AppLog
import unnamed.AppPatchListener
import unnamed.AppPatchReporter
import unnamed.CrashHandler
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import unnamed.PatchStorage
import io.reactivex.schedulers.Schedulers
import unnamed.StringUtils

class TinkerManager private constructor() {

    interface PatchResultListener {
        /**
         * 补丁更新结果
         */
        fun onPatchResult(result: PatchResult?)
    }

    companion object {
        /**
         * Created eagerly, and the private constructor leaves this as the only instance.
         */
        private val sharedInstance = TinkerManager()

        @JvmStatic
        fun getSharedInstance(): TinkerManager {
            return sharedInstance
        }

        /**
         * This is a static field. installTinker replaces it with a listener that saves
         * patchConfig's URL on a successful result.
         */
        @JvmField
        var patchResultListener: PatchResultListener? = null
    }

    /**
     * Only installTinker assigns this. Until then setRetryEnabled does nothing.
     */
    var appLike: ApplicationLike? = null
        private set
    /**
     * Set only after TinkerInstaller.install returns. If install throws, a later call can try
     * again.
     */
    private var installed = false
    private var crashHandler: CrashHandler? = null
    /**
     * Read when a patch result arrives, so it should be set before then. If it is null,
     * savePatchUrl receives null.
     */
    var patchConfig: RemoteConfig.TinkerPatchConfig? = null

    // 定时检查补丁是否更新回滚的定时器
    private var retryTimer: Disposable? = null

    // 是否自动合成补丁
    val autoPatch = true
    // 是否屏幕关闭后重启进程
    var screenOffRestart = false

    /**
     * 调度回滚补丁功能，用于定时检查补丁状态
     */
    fun schedulePatchRollback(context: Context, intervalMinutes: Long) {
        TinkerLog.i("Tinker.FBTinkerManager", "patchVersion=" + PatchStorage.getPatchVersion())
        // A one-shot emission, delayed one second and delivered on the main thread. It is not tied
        // to retryTimer, so it always runs.
        Observable.just(1).delay(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // 延迟1秒后记录启动及补丁加载状态
                AppLog.logAppStart()
                val currentTinker = Tinker.with(context.applicationContext)
                if (currentTinker.isTinkerLoaded) {
                    AppLog.logPatchLoaded()
                }
            }

        // 当前已经启动了定时器则直接取消
        if (retryTimer != null) {
            val timer = retryTimer
            if (timer != null && !timer.isDisposed) {
                timer.dispose()
            }
            retryTimer = null
        }
        // 起定时器
        if (intervalMinutes > 0) {
            // The initial delay is zero, so the first check runs at once. With intervalMinutes 30,
            // checks run at minutes 0, 30, 60 and so on, all on io threads.
            retryTimer =
                Observable.interval(0, intervalMinutes, TimeUnit.MINUTES).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe {
                        PatchStorage.checkPatch(context)
                    }
        } else {
            // A non-positive interval gives one check, run synchronously on the caller's thread.
            PatchStorage.checkPatch(context)
        }
    }

    /**
     * 安装CrashHandler作为默认的未捕获异常处理器
     */
    fun installCrashHandler() {
        // Only the first call replaces the default handler. Later calls leave whatever handler is
        // current.
        if (crashHandler == null) {
            crashHandler = CrashHandler()
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        }
    }

    /**
     * 安装Tinker，重复调用时忽略
     */
    fun installTinker(appLike: ApplicationLike) {
        if (installed) {
            TinkerLog.w("Tinker.FBTinkerManager", "install tinker, but has installed, ignore")
            return
        }
        TinkerLog.i("Tinker.FBTinkerManager", "installTinker start")
        this.appLike = appLike

        // 安装自身的CrashHandler
        installCrashHandler()
        // This has to come after appLike is assigned above, or the retry switch is skipped.
        setRetryEnabled(true)

        // 补丁合成成功后记录当前补丁地址
        patchResultListener = object : PatchResultListener {
            override fun onPatchResult(result: PatchResult?) {
                if (result?.isSuccess == true) {
                    PatchStorage.savePatchUrl(patchConfig?.patchUrl)
                }
            }
        }

        // 这里设置自己的Reporter和PatchListener
        TinkerInstaller.install(
            appLike,
            AppLoadReporter(appLike.application),
            AppPatchReporter(appLike.application),
            AppPatchListener(appLike.application),
            SampleResultService::class.java,
            UpgradePatch()
        )
        installed = true
    }

    // 回滚补丁：force为true时立即回滚，否则等待屏幕关闭后回滚
    fun onPatchRollback(context: Context, force: Boolean) {
        val patchVersion = PatchStorage.getPatchVersion()
        // An empty stored version means no patch to roll back.
        if (StringUtils.isEmpty(patchVersion)) {
            return
        }
        TinkerLog.i("Tinker.FBTinkerManager", "onPatchRollback patchVersion=$patchVersion")
        val tinker = Tinker.with(context.applicationContext)
        // Rollback is only attempted when a patch is actually loaded in this process.
        if (!tinker.isTinkerLoaded) {
            TinkerLog.w("Tinker.FBTinkerManager", "onPatchRollback tinker is not loaded, just return")
            return
        }
        if (force) {
            TinkerLog.i("Tinker.FBTinkerManager", "rollback delete patch now")
            clearPatchAndRollback(tinker)
        } else {
            TinkerLog.i("Tinker.FBTinkerManager", "tinker wait screen to restart process")
            // Rollback is deferred until ScreenOffRestarter invokes this callback. The Tinker
            // instance is captured now.
            ScreenOffRestarter(context.applicationContext) {
                TinkerLog.i("Tinker.FBTinkerManager", "tinker restart process after screen off")
                clearPatchAndRollback(tinker)
            }
        }
    }

    /**
     * 清除补丁&回滚
     */
    fun clearPatchAndRollback(tinker: Tinker) {
        // The saved URL is cleared before rollback, so the next successful patch records its own
        // URL.
        PatchStorage.savePatchUrl("")
        AppLog.logPatchRollback()
        // The rollback is posted to the UI thread 1000 ms later rather than run inline.
        ThreadUtils.runOnUiThreadDelayed({ rollbackPatchInBackground(tinker) }, 1000)
    }

    /**
     * 执行Tinker回滚补丁
     */
    private fun rollbackPatchInBackground(tinker: Tinker) {
        TinkerLog.i("Tinker.FBTinkerManager", "execute tinker rollbackPatch")
        tinker.rollbackPatch()
    }

    /**
     * 设置补丁修复是否打开[UpgradePatchRetry]
     */
    fun setRetryEnabled(enabled: Boolean) {
        // A null appLike skips the call entirely.
        appLike?.apply {
            UpgradePatchRetry.getInstance(this.application).setRetryEnable(enabled)
        }
    }
}
