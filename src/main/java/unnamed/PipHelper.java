/*
 * isSupported requires Android O or later and the picture-in-picture system feature. requestPip
 * runs the caller's entry callback only when that holds, and otherwise shows a toast.
 * createActions builds the three control RemoteActions in order: rewind, play or pause, forward.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Picture-in-picture for the video pages: whether the device offers it, the entry request and the
 * rewind, play/pause and forward actions, which the page's receiver gets as
 * "action_pip_media_control" with the control type 101, 100 or 102.
 */
public final class PipHelper {

    public static boolean isSupported(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    public static void requestPip(Activity activity, Callback2<Void> enter) {
        if (isSupported(activity)) {
            enter.accept(null);
        } else {
            ToastHelper.show("当前设备不支持画中画模式");
        }
    }

    public static List<RemoteAction> createActions(Activity activity, Function<Void, Boolean> isPlaying) {
        List<RemoteAction> actions = new ArrayList<>();
        actions.add(action(activity, 101, android.R.drawable.ic_media_rew, "后退"));
        // A null answer from isPlaying counts as not playing, so the middle action shows play. The
        // icon reflects the state at the moment the list is built, so the list must be rebuilt
        // when that state changes.
        boolean playing = Boolean.TRUE.equals(isPlaying.apply(null));
        actions.add(action(activity, 100, playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                playing ? "暂停" : "播放"));
        actions.add(action(activity, 102, android.R.drawable.ic_media_ff, "快进"));
        return actions;
    }

    private static RemoteAction action(Activity activity, int type, int icon, String title) {
        Intent intent = new Intent("action_pip_media_control").putExtra("extra_pip_media_control_type", type);
        // The control type doubles as the request code, which keeps the three PendingIntents
        // distinct. Without it, intents that differ only in extras would match and share one
        // PendingIntent. FLAG_IMMUTABLE is required when targeting Android 12 or later.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, type, intent, PendingIntent.FLAG_IMMUTABLE);
        return new RemoteAction(Icon.createWithResource(activity, icon), title, title, pendingIntent);
    }
}
