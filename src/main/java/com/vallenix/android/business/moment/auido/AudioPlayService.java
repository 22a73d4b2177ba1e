/*
 * Runs background audio playback as a started service, driven by intents whose integer extra
 * "type" picks an action: 1 plays an article, 2 resumes, 3 pauses, 4 skips back, 5 skips forward.
 * Play actions first make sure of audio focus through requestAudioFocus, then delegate to
 * AudioPlayController or AudioRepeatPlayManager and rebuild a media notification whose buttons
 * send these same codes back here. A partial wake lock is held from onCreate to onDestroy. Routes
 * are loaded once so the notification can open the article page, and hasAudioFocus is cleared,
 * with playback paused, by the shared focus listener on any loss.
 */
package com.vallenix.android.business.moment.auido;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import com.blankj.utilcode.util.ImageUtils;
import com.vallenix.android.business.moment.R;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.router.model.RouteMeta;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.reflect.Constructor;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.Callback2;
import unnamed.ClassScanner;
import unnamed.JsonUtils;
import unnamed.RouteIntents;
import unnamed.RouteProvider;
import unnamed.Router;

public class AudioPlayService extends Service {

    /**
     * The same id is passed to every startForeground call, so each rebuilt notification replaces
     * the previous one.
     */
    public final int notificationId = -1000;

    /**
     * Null whenever no lock is held. acquireWakeLock and releaseWakeLock check it to skip a second
     * acquire or release.
     */
    public PowerManager.WakeLock wakeLock = null;
    /**
     * While true, the play actions skip the focus request and act at once.
     */
    public boolean hasAudioFocus;
    /**
     * Last notification built. skipToPrevious, skipToNext and onStartCommand for types 4 and 5
     * re-post it without rebuilding.
     */
    public Notification notification;
    public NotificationManager notificationManager;
    public List<RouteMeta> routes;
    /**
     * Null until the first focus request, and null again after abandonAudioFocus.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener;

    public AudioPlayService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //取得电源管理对象
        acquireWakeLock();

        // Loaded before any onStartCommand runs, since buildNotification needs routes for its
        // content intent.
        routes = loadRoutes();
    }

    /**
     * Instantiates each class ClassScanner finds in the route package through its no-argument
     * constructor, and collects routeList from those implementing RouteProvider. Any exception
     * ends the scan and returns what was collected so far, possibly an empty list.
     */
    public final List<RouteMeta> loadRoutes() {
        List<RouteMeta> list = new ArrayList<>();
        try {
            Set<String> routerMap = ClassScanner.findClassNames(this, "com.vallenix.android.router.route");
            for (String className : routerMap) {
                Constructor<?> constructor = Class.forName(className).getConstructor();
                Object instance = constructor.newInstance();
                if (instance instanceof RouteProvider) {
                    ((RouteProvider) instance).routeList().forEach( item -> list.add(item));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //do not show notification when service stopped.
        stopForeground(true);
        // Teardown mirrors onCreate and the focus requests: the wake lock is released, and the
        // focus listener is abandoned and dropped.
        releaseWakeLock();
        abandonAudioFocus(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // A missing type extra yields -1, which matches no case but still re-posts any existing
        // notification below.
        int type = intent.getIntExtra("type", -1);
        switch (type) {
            case 1: {
                playArticleWithFocus(intent);
                break;
            }
            case 2:
                togglePlayback();
                break;
            case 3:
                pausePlayback();
                break;
            case 4:
                playPreviousWithFocus();
                break;
            case 5:
                playNextWithFocus();
                break;
        }

        // Types 1 to 3 rebuild the notification so the play/pause button matches the controller's
        // state after the action. Types 4 and 5 re-post the older notification unchanged.
        if (type == 1 || type == 2 || type == 3) {
            notification = buildNotification(AudioPlayController.getInstance().isPlaying());
        }

        if (notification != null) {
            startForeground(notificationId, notification);
        }
        // After a pause the notification stays, but the service no longer runs in the foreground.
        if (type == 3) {
            stopForeground(false);
        }

        // START_NOT_STICKY: the system does not recreate the service after killing it unless
        // intents are pending.
        return START_NOT_STICKY;
    }

    public final void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager mgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // The lock is acquired without a timeout, so it stays held until releaseWakeLock runs.
            wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "vallenix::play_audio_lock_tag");
            wakeLock.acquire();
        }
    }

    public final void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    public final Notification buildNotification(boolean playing) {
        NotificationCompat.Builder builder;
        // On Android O and later the channel must exist before the builder posts under its id.
        // createNotificationChannel creates it only when missing.
        String channelId = "fb_play_audio";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(this, channelId);
        }

        builder = new NotificationCompat.Builder(this, channelId)
                .setVisibility(1)
                .setSmallIcon(R.drawable.moment_notify_icon)
                .setPriority(1)
                .setOngoing(true);

        // Without a current article, the notification carries only the icon and flags, with no
        // title or buttons.
        Article article = AudioPlayController.getInstance().getCurrentArticle();
        if (article != null) {
            // buildArticleIntent returns null when no route matches, leaving the notification
            // without a tap action.
            Intent intent = buildArticleIntent(article.getId(), article.getPrimeLectureId(), article.getLocalMemberType(), article.getLocalDisplayLoc(), routes);
            if (intent != null) {
                PushAutoTrackHelper.hookIntentGetActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
            }

            // Each button gets its own request code, 1 to 4. With equal codes, FLAG_UPDATE_CURRENT
            // would fold the four intents into one PendingIntent whose type extra keeps being
            // overwritten.
            intent = new Intent(this, AudioPlayService.class);
            intent.putExtra("type", 5);
            PushAutoTrackHelper.hookIntentGetService(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent nextPendingIntent = PendingIntent.getService(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetService(nextPendingIntent, this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            intent = new Intent(this, AudioPlayService.class);
            intent.putExtra("type", 4);
            PushAutoTrackHelper.hookIntentGetService(this, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent prePendingIntent = PendingIntent.getService(this, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetService(prePendingIntent, this, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            intent = new Intent(this, AudioPlayService.class);
            intent.putExtra("type", 3);
            PushAutoTrackHelper.hookIntentGetService(this, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pausePendingIntent = PendingIntent.getService(this, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetService(pausePendingIntent, this, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            intent = new Intent(this, AudioPlayService.class);
            intent.putExtra("type", 2);
            PushAutoTrackHelper.hookIntentGetService(this, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent playPendingIntent = PendingIntent.getService(this, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetService(playPendingIntent, this, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);


            // The actions are added in the order previous, play-or-pause, next, which is what
            // indices 0, 1, 2 in setShowActionsInCompactView refer to. The middle button sends
            // type 3 while playing and type 2 otherwise.
            builder.addAction(R.drawable.moment_notify_pre, "Previous", prePendingIntent)
                    .addAction(playing ? R.drawable.moment_notify_pause : R.drawable.moment_notify_play, playing ? "Pause" : "Play", playing ? pausePendingIntent : playPendingIntent)
                    .addAction(R.drawable.moment_notify_next, "Next", nextPendingIntent);
            final MediaStyle mediaStyle = new MediaStyle();
            mediaStyle.setShowActionsInCompactView(0, 1, 2);
            Bitmap icon = ImageUtils.getBitmap(R.drawable.moment_notify_bg);
            builder.setStyle(mediaStyle)
                    .setContentTitle(article.getAudio().getName())
                    .setColor(getResources().getColor(R.color.moment_636E92))
                    .setLargeIcon(icon);
        }


        return builder.build();
    }

    public final Intent buildArticleIntent(long articleId, long primeLectureId, int memberType, int displayLoc, List<RouteMeta> routes) {
        // Example: article id 42 gives /moment/article/detail/42, which is matched against routes
        // and also used as the intent's URI.
        String path = String.format("/moment/article/detail/%s", articleId);
        RouteMeta destRoute = Router.findRoute(path, routes);
        Intent intent = null;
        if (destRoute != null) {

            intent = RouteIntents.createIntent(this, URI.create(path), destRoute);
        }
        if (intent != null) {

            intent.putExtra("primeLectureId", primeLectureId);
            // actionEnable is true only when the prime lecture id is 0.
            intent.putExtra("actionEnable", primeLectureId == 0);
            intent.putExtra("memberType", memberType);
            intent.putExtra("displayLoc", displayLoc);
        }
        return intent;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel(Context context, String id) {
        // notificationManager is assigned only here, so it stays null below Android O.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null && notificationManager.getNotificationChannel(id) == null) {
            CharSequence name = context.getString(R.string.app_name);
            //设置通道重要性
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            //注册通道
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Re-posts the notification showing the play button, then leaves the foreground while keeping
     * the notification visible.
     */
    public final void pausePlayback() {
        AudioPlayController.getInstance().pause();
        notification = buildNotification(AudioPlayController.getInstance().isPlaying());
        if (notification != null) {
            startForeground(notificationId, notification);
        }
        stopForeground(false);
    }

    public final void resumePlayback() {
        AudioPlayController.getInstance().resume();
        notification = buildNotification(AudioPlayController.getInstance().isPlaying());
        if (notification != null) {
            startForeground(notificationId, notification);
        }
    }

    /**
     * Only resumes. The notification sends type 3 for pause, so this path is reached from its play
     * button.
     */
    public final void togglePlayback() {
        if (hasAudioFocus) {
            resumePlayback();
        } else {
            // requestAudioFocus invokes the callback before returning, so when focus is granted,
            // resume runs within this call.
            requestAudioFocus(this, this::resumePlaybackIfFocused);
        }
    }

    public final void playPreviousWithFocus() {
        if (hasAudioFocus) {
            skipToPrevious();
        } else {
            requestAudioFocus(this, this::skipToPreviousIfFocused);
        }
    }

    private void skipToPreviousIfFocused(Boolean mHasFocus) {
        if (mHasFocus) {
            skipToPrevious();
        }
    }

    /**
     * The repeat manager gets the current article and a callback that leaves the foreground. The
     * existing notification is re-posted at once without rebuilding.
     */
    public final void skipToPrevious() {
        AudioRepeatPlayManager.getInstance().playPrevious(AudioPlayController.getInstance().getCurrentArticle(), this::detachForegroundOnComplete);
        if (notification != null) {
            startForeground(notificationId, notification);
        }
    }

    private void detachForegroundOnComplete() {
        stopForeground(false);
    }

    public final void playNextWithFocus() {
        if (hasAudioFocus) {
            skipToNext();
        } else {
            requestAudioFocus(this, this::skipToNextIfFocused);
        }
    }

    private void skipToNextIfFocused(Boolean mHasFocus) {
        if (mHasFocus) {
            skipToNext();
        }
    }

    public final void skipToNext() {
        AudioRepeatPlayManager.getInstance().playNext(AudioPlayController.getInstance().getCurrentArticle(), this::detachForeground);
        if (notification != null) {
            startForeground(notificationId, notification);
        }
    }

    public final void playArticleWithFocus(Intent intent) {
        if (hasAudioFocus) {
            playArticle(intent);
        } else {
            // The intent is captured so the article can still be played when the focus result
            // arrives through the callback.
            requestAudioFocus(this, (mHasFocus) -> playArticleIfFocused(intent, mHasFocus));
        }
    }

    private void playArticleIfFocused(Intent intent, Boolean mHasFocus) {
        if (mHasFocus) {
            playArticle(intent);
        }
    }

    private void detachForeground() {
        stopForeground(false);
    }

    public final void playArticle(Intent intent) {
        // The article arrives as JSON in the "article" extra. breakPoint defaults to 0 when absent
        // and is passed on to the controller with it.
        Article article = JsonUtils.fromJson(intent.getStringExtra("article"), Article.class);
        int breakPoint = intent.getIntExtra("breakPoint", 0);
        AudioPlayController.getInstance().play(this, article, breakPoint);
        notification = buildNotification(AudioPlayController.getInstance().isPlaying());
        if (notification != null) {
            startForeground(notificationId, notification);
        }
    }

    public final void requestAudioFocus(@NonNull Context context, Callback2<Boolean> callback) {

        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        // A fresh lock is made per call, but the listener built on the first call keeps the lock
        // it captured, so later callbacks synchronize on that first one.
        Object lock = new Object();
        // Built once and reused, so abandonAudioFocus receives the same listener the request
        // registered.
        if (focusListener == null) {
            focusListener = focusChange -> onAudioFocusChanged(lock, focusChange);
        }
        // Android O and later use AudioFocusRequest with media/music attributes; older versions
        // use the stream-based call. Both ask for permanent focus with the same listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
            AudioFocusRequest focusRequest =
                new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(playbackAttributes)
                    .setOnAudioFocusChangeListener(focusListener)
                    .build();
            result = mAudioManager.requestAudioFocus(focusRequest);
        } else {
            result = mAudioManager.requestAudioFocus(focusListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
        }

        // Only an immediate grant sets hasAudioFocus. A delayed grant is treated like a failure
        // here, and the callback receives false.
        switch (result) {
            case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
                hasAudioFocus = false;
                if (callback != null) {
                    callback.accept(false);
                }
                break;
            case AudioManager.AUDIOFOCUS_REQUEST_GRANTED:
                hasAudioFocus = true;
                if (callback != null) {
                    callback.accept(true);
                }
                break;
            case AudioManager.AUDIOFOCUS_REQUEST_DELAYED:
                hasAudioFocus = false;
                if (callback != null) {
                    callback.accept(false);
                }
                break;
        }
    }

    /**
     * Every kind of loss, including the duckable one, clears hasAudioFocus and pauses, so the next
     * play action asks for focus again. Regaining focus only sets the flag; it does not resume
     * playback.
     */
    private void onAudioFocusChanged(Object lock, int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                //重新获得焦点
                synchronized (lock) {
                    hasAudioFocus = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                //永久丢失焦点
                synchronized (lock) {
                    hasAudioFocus = false;
                    pausePlayback();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                //暂时丢失焦点
                synchronized (lock) {
                    hasAudioFocus = false;
                    pausePlayback();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                //暂时丢失焦点但可以降低声音
                synchronized (lock) {
                    hasAudioFocus = false;
                    pausePlayback();
                }
                break;
        }
    }

    private void resumePlaybackIfFocused(Boolean mHasFocus) {
        if (mHasFocus) {
            resumePlayback();
        }
    }

    public final void abandonAudioFocus(@NonNull Context context) {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.abandonAudioFocus(focusListener);
        // Clearing the field makes the next requestAudioFocus build a new listener bound to a new
        // lock.
        focusListener = null;
    }
}
