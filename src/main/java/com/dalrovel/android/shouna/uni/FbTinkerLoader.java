/*
 * Before Tinker loads a patch, fills Tinker's cached process name in ShareTinkerInternals by
 * reflection when it is still empty. tryLoad calls setTinkerProcessName first and then defers to
 * TinkerLoader. The name is resolved from Application.getProcessName, then from the hidden
 * ActivityThread.currentProcessName, and, in privacy mode only, from ActivityManager's
 * running-process list. Each later source is used only when the earlier ones return nothing.
 */
package com.dalrovel.android.shouna.uni;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.ObjectUtils;
import com.vallenix.android.module.account.privacy.PrivacyManager;
import com.tencent.tinker.loader.TinkerLoader;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import java.lang.reflect.Method;

import unnamed.PrefStore;
import unnamed.ReflectUtils;

public class FbTinkerLoader extends TinkerLoader {
    /**
     * Returns an empty string when neither of the first two sources yields a name outside privacy
     * mode; the ActivityManager branch may return null.
     */
    private static String getCurrentProcessName(Context context) {
        String processName = getCurrentProcessNameByApplication();
        if (!ObjectUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getCurrentProcessNameByActivityThread();
        if (!ObjectUtils.isEmpty(processName)) {
            return processName;
        }
        if (PrivacyManager.isPrivacyMode()) {
            processName = getCurrentProcessNameByActivityManager(context);
            return processName;
        }

        return "";
    }

    private static String getCurrentProcessNameByActivityManager(Context context) {
        if (context == null) {
            return null;
        }
        // Matches the current pid against the running processes, returning null when the service
        // is unavailable or no entry has this pid.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }

    private static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // Loads ActivityThread without initializing it and calls its static
            // currentProcessName; any reflection failure is printed and leaves the result null.
            final Class<?> activityThreadClass = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            final Method method = activityThreadClass.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            final Object ret = method.invoke(null);
            if (ret instanceof String) {
                processName = (String) ret;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    private static String getCurrentProcessNameByApplication() {
        // Application.getProcessName exists only from API 28 (P) onward, so older devices fall
        // through to the next source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    public static void setTinkerProcessName(Application application) {
        // PrefStore is initialized before anything else; in privacy mode the method then returns
        // without touching Tinker's state.
        PrefStore.init(application);
        if (PrivacyManager.isPrivacyMode()) {
            return;
        }

        try {
            Object processName = ReflectUtils.getStaticField(ShareTinkerInternals.class, "processName");
            if (!ObjectUtils.isEmpty(processName)) {
                // 已经获取到进程名，不需要继续处理
                return;
            }

            // Writes whatever getCurrentProcessName returns, possibly an empty string, and logs
            // the value read back from the field.
            ReflectUtils.setStaticField(ShareTinkerInternals.class, "processName", getCurrentProcessName(application));
            Log.i("FbTinker", "--- processName=" + ReflectUtils.getStaticField(ShareTinkerInternals.class, "processName"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Intent tryLoad(TinkerApplication app) {
        // Runs before super.tryLoad, so the process name is already in place when Tinker's loader
        // starts.
        setTinkerProcessName(app);

        return super.tryLoad(app);
    }
}
