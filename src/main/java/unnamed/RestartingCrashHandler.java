/*
 * Process-wide uncaught exception handler that logs every crash and, for crashes on the main
 * thread, ends the process after showing the user a hint. Depending on the application's
 * exitOnCrash setting, it either schedules the launch activity to start again through AlarmManager
 * and exits with status 2, or optionally shows an exit hint and kills the process. register must
 * be called to install the single shared instance as the default handler.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.vallenix.android.common.ApplicationHolder;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class RestartingCrashHandler implements Thread.UncaughtExceptionHandler {
    public static RestartingCrashHandler instance;

    /**
     * Creates the shared instance lazily; the second null check inside the class lock keeps two
     * racing threads from building two instances.
     */
    public static RestartingCrashHandler getInstance() {
        if (instance == null) {
            synchronized (RestartingCrashHandler.class) {
                if (instance == null) {
                    instance = new RestartingCrashHandler();
                }
            }
        }
        return instance;
    }

    public void register() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, final Throwable e) {
        // Logging runs before the thread check, so crashes on background threads are still
        // recorded.
        Log.e(getClass().getSimpleName(), "", e);
        LogHolder.logger.error("crash", null, e);
        final Application application = ApplicationHolder.getInstance().getApplication();

        // only crashes on the main thread are handled further
        if (t.getId() != Looper.getMainLooper().getThread().getId()) {
            return;
        }
        // Debug builds, and any server type other than ONLINE, also send the throwable to
        // DebugCrashReporter.
        if (FbAppConfig.getInstance().isDebug() || FbAppConfig.getInstance().getServerType() != FbAppConfig.ServerType.ONLINE) {
            DebugCrashReporter.report(e);
        }

        if (!ApplicationHolder.getInstance().isExitOnCrash()) {
            // show the restart hint
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    Toast.makeText(application, R.string.application_error_restart, Toast.LENGTH_SHORT).show();
                    Looper.loop();
                }
            }.start();

            // give the toast time to show
            try {
                Thread.sleep(2000);
            } catch (InterruptedException ignored) {
            }

            // schedule a restart of the launch activity, then exit
            AlarmManager alarmManager = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
            // An RTC alarm set 10 ms ahead starts the launch activity through the PendingIntent
            // after the process exits.
            long at = System.currentTimeMillis() + 10;
            Context context = ApplicationHolder.getInstance().getApplication().getBaseContext();
            Intent startIntent = new Intent(application, FbAppConfig.getInstance().getLaunchActivity());

            // The analytics helper calls wrap PendingIntent.getActivity before and after it, with
            // the same context, request code 0, intent and flags 0.
            PushAutoTrackHelper.hookIntentGetActivity(context, 0, startIntent, 0);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, startIntent, 0);

            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0, startIntent, 0);
            alarmManager.set(AlarmManager.RTC, at, pendingIntent);

            System.exit(2);
        } else {
            if (ApplicationHolder.getInstance().isShowExitHint()) {
                // show the exit hint
                new Thread() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        Toast.makeText(application, R.string.application_error_exit, Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    }
                }.start();

                // give the toast time to show
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException ignored) {
                }
            }

            android.os.Process.killProcess(android.os.Process.myPid());

            System.exit(1);
        }
    }
}
