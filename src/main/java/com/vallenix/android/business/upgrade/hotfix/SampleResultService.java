/*
 * Receives the outcome of a hotfix patch install and forwards it to an optional listener, then
 * logs it on the main thread through a posted Handler. On success it removes the downloaded patch
 * file. If the inherited check asks for a kill and auto-patching is on, it ends the app process:
 * right away when the app is in the background, otherwise once the screen turns off. The kill
 * itself is scheduled on the UI thread one second later.
 */
package com.vallenix.android.business.upgrade.hotfix;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ThreadUtils;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

import java.io.File;

import unnamed.AppLog;

public class SampleResultService extends DefaultTinkerResultService {
    public static final String TAG = "Tinker.SampleResultService";

    @Override
    public void onPatchResult(PatchResult result) {
        // The listener is told before the null check, so it can receive a null result.
        TinkerManager.PatchResultListener patchResultListener = TinkerManager.patchResultListener;
        if (patchResultListener != null) {
            patchResultListener.onPatchResult(result);
        }
        if (result == null) {
            TinkerLog.e(TAG, "SampleResultService received null result!!!!");
            return;
        }

        TinkerLog.i(TAG, "SampleResultService receive result: %s", result.toString());
        // Stops the separate process that applied the patch now that its result has arrived here.
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> logPatchResult(result));

        if (result.isSuccess) {
            deleteRawPatchFile(new File(result.rawPatchFilePath));
            // A restart is considered only when the inherited check asks for a kill; otherwise the
            // patch is taken as already loaded.
            if (checkIfNeedKill(result)) {
                if (TinkerManager.getSharedInstance().getAutoPatch()) {
                    if (AppLifecycleUtils.isInBackground()) {
                        TinkerLog.i(TAG, "it is in background, just restart process");
                        restartProcess();
                    } else {
                        TinkerLog.i(TAG, "tinker wait screen to restart process");
                        new AppLifecycleUtils.ScreenOffRestarter(getApplicationContext(),
                                this::restartOnScreenOff);
                    }
                }
            } else {
                TinkerLog.i(TAG, "I have already install the newly patch version!");
            }
        }
    }

    public final void restartProcess() {
        TinkerLog.i(TAG, "app is background now, i can kill quietly");
        // Despite the name this only kills the current process, one second later on the UI thread.
        ThreadUtils.runOnUiThreadDelayed(SampleResultService::killProcess, 1000L);
    }

    private void restartOnScreenOff() {
        restartProcess();
    }

    private static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private static void logPatchResult(PatchResult result) {
        if (result.isSuccess) {
            AppLog.debug(result.toString());
        } else {
            AppLog.error(result.toString());
        }
    }
}
