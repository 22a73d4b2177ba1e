/*
 * Registers the device with one vendor push service chosen by device brand, reports the resulting
 * token, and listens for local login and logout broadcasts. One shared instance holds the user id
 * and token and the app credentials. The setters must run first, because register reads the Heytap
 * key and secret, registerMi reads the MiPush id and key, and the login receiver reads the user
 * fields when its broadcast arrives. The first matching brand check picks HMS, then Heytap (only
 * with both credentials), then vivo's PushClient (API 23 and up), and otherwise MiPush. Heytap and
 * vivo devices without push support also fall back to MiPush.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.annotation.TargetApi;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.agconnect.AGConnectOptionsBuilder;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PushManager {

    /**
     * Created lazily by getInstance under a class lock on first use.
     */
    public static PushManager instance;

    public boolean initialized;
    public int userId;
    public String userToken;

    public String miAppId, miAppKey;
    public String heytapAppKey, heytapAppSecret;

    public String getUserToken(){
        return userToken;
    }

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    public void register(Context context) {
        // The flag is set before any registration starts, so a second call does nothing, even
        // after a failed registration.
        if (initialized) {
            return;
        }
        initialized = true;

        registerLoginReceiver(context);

        // Branches are tried in order, so a device matching an earlier check never reaches a later
        // one. A Heytap-eligible device lacking either credential falls through to the vivo check
        // and then MiPush.
        if (DeviceBrand.isHuaweiFamily()) {
            registerHms(context);
        } else if ((DeviceBrand.isOppo() || DeviceBrand.isOnePlus() || DeviceBrand.isRealme()) &&
                !StringUtils.isEmpty(heytapAppKey) &&
                !StringUtils.isEmpty(heytapAppSecret)) {
            registerHeytap(context);
        } else if (DeviceBrand.isVivo() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerVivo(context);
        } else {
            registerMi(context);
        }
    }

    public final void registerLoginReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.account.login");
        intentFilter.addAction("user.logout");
        // Only LocalBroadcastManager broadcasts from inside this process reach this receiver.
        // register calls this once per instance because of the initialized flag.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                switch (action) {
                    case "user.logout":
                        LogoutHandler.getInstance().handleLogout();
                        break;
                    case "action.account.login":
                        // Passes the user id and token as they are set at this moment, so
                        // setUserId and setUserToken must run before the login broadcast.
                        PushReporter.getInstance().onLogin(context, true,
                                PushManager.this.userId, PushManager.this.userToken, AccountManager.getInstance().getUser());
                        break;
                }
            }
        }, intentFilter);
    }

    public final void registerHms(Context context) {
        // The token request runs on a new thread rather than the caller's. The app id is read from
        // the AGConnect config under client/app_id. Only ApiException is handed to TokenReporter;
        // other exceptions are not caught here.
        new Thread() {
            @Override
            public void run() {
                try {
                    // 获取 APPID 信息
                    String appId = new AGConnectOptionsBuilder()
                            .build(context)
                            .getString("client/app_id");
                    //获取华为 Push token
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    TokenReporter.onTokenReceived(context, token);
                } catch (ApiException e) {
                    TokenReporter.onTokenError(e);
                }
            }
        }.start();
    }

    public final boolean shouldRegisterMi(Context context) {
        return isMainProcess(context);
    }

    public final void registerHeytap(Context context) {
        HeytapPushManager.init(context, false);
        // When the Heytap service is unavailable, registration falls back to MiPush, subject to
        // the main-process check.
        if (!HeytapPushManager.isSupportPush(context)) {
            registerMi(context);
        } else {
            // Channel creation is handed to a background thread, so it is not guaranteed to finish
            // before the register request goes out.
            createNotificationChannels(context);
            HeytapPushManager.register(context, heytapAppKey, heytapAppSecret, new ICallBackResultService() {
                @Override
                public void onRegister(int responseCode, String registerId) {
                    // Only a response code of 0 counts as success. Only then is the register id
                    // reported as the token.
                    if (responseCode == 0) {
                        PushLogger.logRegisterSuccess(4, registerId);
                        PushReporter.getInstance().reportToken(context, 4, registerId);
                    } else {
                        PushLogger.logRegisterFailure(4, responseCode, registerId);
                    }
                }

                @Override
                public void onUnRegister(int i) {
                }

                @Override
                public void onSetPushTime(int i, String s) {

                }

                @Override
                public void onGetPushStatus(int i, int i1) {

                }

                @Override
                public void onGetNotificationStatus(int i, int i1) {

                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
    }

    public final void createNotificationChannels(final Context context) {
        // Runs on ThreadUtils' IO pool. Below API 26 it does nothing, since notification channels
        // exist only from Android O.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    createChannel(notificationManager, "星图公告", "fb_announcement");

                    createChannel(notificationManager, "开课提醒", "fb_class_reminder");

                    createChannel(notificationManager, "聊天消息", "fb_im_message");
                }
                return null;
            }

            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
                PushLogger.logRegisterError(4, throwable);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {

            }
        });


    }

    public static void createChannel(NotificationManager notificationManager, String name, String channelId) {
        createChannelIfAbsent(notificationManager, name, channelId);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void createChannelIfAbsent(NotificationManager notificationManager, String name, String channelId) {
        if (notificationManager == null) return;
        // Existing channels are left alone, so repeated calls create each channel id only once.
        boolean isAbsent = notificationManager.getNotificationChannel(channelId) == null;
        if (isAbsent) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, name, importance);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationChannel.setImportance(importance);
        }
    }

    public final void registerVivo(Context context) {
        try {
            PushClient.getInstance(context).initialize();
            // initialize runs before isSupport. A device without support falls back to MiPush.
            if (!PushClient.getInstance(context).isSupport()) {
                registerMi(context);
            } else {
                // turnOnPush reports a state code asynchronously. onVivoTokenResult reads the reg
                // id only when that code is 0.
                PushClient.getInstance(context).turnOnPush(code ->
                        onVivoTokenResult(context, code));
            }
        } catch (VivoPushException e) {
            // A VivoPushException is logged with its code and message and does not fall back to
            // MiPush.
            e.printStackTrace();
            PushLogger.logRegisterFailure(5, e.getCode(), e.getMessage());
        }
    }

    public static void onVivoTokenResult(Context context, int code) {
        if (code == 0) {
            String regId = PushClient.getInstance(context).getRegId();
            PushLogger.logRegisterSuccess(5, regId);
            PushReporter.getInstance().reportToken(context, 5, regId);
        } else {
            PushLogger.logRegisterFailure(5, code, null);
        }
    }

    public final void registerMi(Context context) {
        // MiPush registers only from the main process, so other processes that call register skip
        // it.
        if (shouldRegisterMi(context)) {
            MiPushClient.registerPush(context, miAppId, miAppKey);
        }
    }

    public static boolean isMainProcess(Context context) {
        try {
            // Any failure to get the process name, including the RuntimeExceptions thrown by
            // getProcessName, counts as the main process.
            return TextUtils.equals(context.getPackageName(), getProcessName());
        } catch (Throwable t) {
            return true;
        }
    }

    public static String getProcessName() {
        final int SDK_INT = Build.VERSION.SDK_INT;
        // From API 28 the platform method is used. Older versions read the name from
        // ActivityThread by reflection. Below API 18, currentPackageName returns the package name,
        // so isMainProcess is then true in every process.
        if (SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            String methodName = "currentProcessName";
            if (SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                methodName = "currentPackageName";
            }
            Method getProcessName = activityThread.getDeclaredMethod(methodName);
            return (String) getProcessName.invoke(null);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setMiAppId(String miAppId) {
        this.miAppId = miAppId;
    }

    public void setMiAppKey(String miAppKey) {
        this.miAppKey = miAppKey;
    }

    public void setHeytapAppKey(String heytapAppKey) {
        this.heytapAppKey = heytapAppKey;
    }

    public void setHeytapAppSecret(String heytapAppSecret) {
        this.heytapAppSecret = heytapAppSecret;
    }
}
