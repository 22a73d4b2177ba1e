/*
 * Drives playback of one episode through the PlayerControl interface. load stores the course and
 * business ids, indexes the MediaMeta entries by format and hands one to switchMeta, which resets
 * the player, picks a local file or a cached network source and starts playback once audio focus
 * is held. A listener attached on the first load restores position and loads marks when prepared,
 * starts the progress reporter at the first frame and saves progress on completion. State flows
 * out through PlayerListener and PlaybackCallback; load must run before playback, since sources
 * and reports read its ids.
 */
package com.vallenix.android.module.video.play.mp4;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.ke.common.video.watchprogress.WatchProgressReporter;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeWatch;
import com.vallenix.android.business.ke.data.Mark;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.dlna.MediaInfo;
import com.vallenix.android.log.logback.ExternalMarker;
import com.vallenix.android.module.video.dlna.DLNAUtils;
import com.vallenix.android.module.video.play.common.mark.MarkViewModel;
import com.vallenix.android.videoplayer.VideoDataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import unnamed.AudioFocusHelper;
import unnamed.BaseCallback;
import unnamed.EpisodeWatchCache;
import unnamed.LocalFileUtils;
import unnamed.LocalPathBuilder;
import unnamed.LogHolder;
import unnamed.PlayerEventListener;
import unnamed.StringUtils;
import unnamed.VideoCacheHelper;
import unnamed.VideoLogHelper;
import unnamed.VideoLogMarkers;
import unnamed.VideoPlayListener;

/**
 * <pre>
 * 播放控制功能: 1、播放器的控制;
 *              2、播放倍速;
 *              3、播放器state变化回调PlayerListener;
 *              4、管理视频源;
 *              5、音频焦点;
 *              6、进度接口上报;
 *              7、设置marks;
 *              8、投屏;
 *              9、生命周期管理
 *              10、播放状态的变化回调PlaybackCallback;
 *
 *              数据源: MediaMeta
 *
 *              不包括播放器。
 * </pre>
 */
public class Mp4PlayerPresenter extends AudioFocusHelper implements DefaultLifecycleObserver {

    // 上下文
    public FbActivity activity;
    /**
     * Lifecycle whose destruction triggers onDestroy; it also scopes the WatchProgressReporter.
     */
    public LifecycleOwner activityContext;

    /**
     * courseId, bizId and bizType stay unset until load; local paths, progress reports and marks
     * all read them.
     */
    public String courseId;
    public long bizId;
    public int bizType;

    // 播放组件
    /** 播放器组件 */
    public PlayerControl playerControl;
    /** 播放器状态变化回调 */
    public final PlayerListener playerListener;
    /** 播放状态的回调 */
    public PlaybackCallback playbackCallback;

    public Episode episode;
    /**
     * Set only by load; switchMeta alone leaves it unchanged, and isValidSeek bounds seeks by its
     * duration.
     */
    public MediaMeta currentMeta;

    // 可播放资源
    /** 可以播放的source */
    public List<MediaMeta> metaList;
    /** source的Map */
    public Map<Integer, MediaMeta> metaByFormat = new HashMap<>();
    /** 清晰度 */
    public int preferredFormat = 3;

    // Mp4播放特有
    public WatchProgressReporter progressReporter;
    /**
     * True between beginSeek and endSeek; meanwhile onPlayerProgress stops forwarding player
     * progress so a drag is not overwritten.
     */
    public boolean isSeek = false;
    /**
     * Ensures the VideoPlayListener is added to playerControl only once across repeated load
     * calls.
     */
    private boolean playListenerAdded = false;

    public Mp4PlayerPresenter(FbActivity activity, // 创建activity
            LifecycleOwner activityContext, // 生命周期组件
            @NonNull Episode episode, // 视频对象
            PlaybackCallback playbackCallback, // 播放回调
            PlayerControl playerControl, // 播放器
            @NonNull List<MediaMeta> metaList, // 可播放资源
            PlayerListener playerListener // 控制回调
    ) {

        this.activity = activity;
        this.activityContext = activityContext;

        this.episode = episode;

        this.playbackCallback = playbackCallback;
        this.playerControl = playerControl;
        this.playerListener = playerListener;

        this.metaList = metaList;

        // Observing the owner makes onDestroy save progress, release the player and abandon focus
        // when the owner is destroyed.
        activityContext.getLifecycle().addObserver(this);

        // The reporter reads getPlaySpeed, which returns 0 while playback is paused.
        progressReporter = new WatchProgressReporter(activityContext, this::getPlaySpeed);
    }

    private Float getPlaySpeed() {

        return isPlaying() ? getSpeed() : 0F;
    }

    /**
     * relativeTime is divided by the duration in milliseconds and multiplied back by the duration
     * in seconds, so each mark is relativeTime / 1000 truncated: 95500 with a 600 s duration gives
     * 95. With a zero duration the division yields infinity or NaN and every mark becomes 0. Each
     * element must be a Mark or the cast throws.
     */
    private void updateMarkPositions(List markList) {

        ArrayList<Integer> marks = new ArrayList<>();

        for (Object object : markList) {

            Mark mark = (Mark) object;
            float relativePercent = (float) mark.getRelativeTime() / (getDurationSeconds() * 1000);
            marks.add((int) (getDurationSeconds() * relativePercent));
        }

        if (playerListener != null) {

            playerListener.onMarks(marks);
        }
    }

    /**
     * Playback resumes only when focus is granted; a refusal leaves the player paused.
     */
    private void onFocusRequestResult(Boolean hasFocus) {

        if (hasFocus) {

            resumePlayback();
        }
    }

    /**
     * With propertyCheck true, returns the expected file only if it exists and is at least
     * meta.getSize() bytes, else null. With propertyCheck false an incomplete file is still
     * returned, and when the expected file is missing the first regular file in the same directory
     * is returned, possibly of another format, since listFiles order is not defined. Returns null
     * if nothing qualifies.
     */
    public static File getLocalVideoFile(String courseId, long episodeId, int version,
            MediaMeta meta, boolean propertyCheck) {

        File file = new File(LocalPathBuilder.buildPath(courseId, episodeId, version, meta.getFormat()));

        // 打一大堆日志
        try {
            // Logging sits inside try so a failure there never blocks the lookup; the
            // size-mismatch toast appears whenever an existing file is short, whatever
            // propertyCheck is.
            HashMap<String, String> extras = new HashMap<>();
            extras.put("metaUrl", meta.getUrl());
            extras.put("fileUrl", file.getAbsolutePath());
            extras.put("metaSize", meta.getSize() + "");
            extras.put("fileSize", (LocalFileUtils.isFileExists(file) ? file.length() : -1) + "");
            LogHolder.logger.debug(ExternalMarker.create("FBMedia", extras), "loadVideoLocalFile");

            if (LocalFileUtils.isFileExists(file) && file.length() < meta.getSize()) {
                ToastUtils.showShort("缓存文件大小不一致，请删除重新下载");
                LogHolder.logger.error(ExternalMarker.create("FBMediaError", extras), "loadVideoLocalFile");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 本地文件存在
        if (LocalFileUtils.isFileExists(file)) {

            // 判断文件的完整性
            // 检查文件
            if (file.length() < meta.getSize() && propertyCheck) {
                // 文件有残缺，不播放
                return null;
            }

            // 文件不完整但是可以播放、文件完整的情况
            return file;
        }

        // 查看一下所在目录下是不是有其他已下载完的视频文件。
        File other = null;
        try {
            // getParentFile may be null; the resulting NullPointerException is caught and other
            // stays null.
            File[] existsFiles = file.getParentFile().listFiles(File::isFile);
            if (existsFiles != null && existsFiles.length > 0) {
                other = existsFiles[0];

                // 同样打一大堆日志
                {
                    HashMap<String, String> extras = new HashMap<>();
                    // Logs at most the first five sibling files.
                    for (int i = 0; i < Math.min(existsFiles.length, 5); i++) {
                        File f = existsFiles[i];
                        extras.put(String.format("other_file_path_%s", i), f.getAbsolutePath());
                        extras.put(String.format("other_file_size_%s", i),
                                (LocalFileUtils.isFileExists(f) ? f.length() : -1) + "");
                    }
                    LogHolder.logger.debug(ExternalMarker.create("FBMedia", extras),
                            "hasOtherVideoLocalFile");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (propertyCheck) {
            return null;
        }

        return other;
    }

    /**
     * 加载,切换资源。
     */
    public void load(String courseId, long bizId, int bizType) {

        this.courseId = courseId;
        this.bizId = bizId;
        this.bizType = bizType;

        // Cleared first so formats from an earlier list do not linger; with duplicate formats the
        // later entry wins.
        metaByFormat.clear();
        for (MediaMeta meta : metaList) {

            metaByFormat.put(meta.getFormat(), meta);
        }

        if (metaByFormat.containsKey(preferredFormat)) {

            currentMeta = metaByFormat.get(preferredFormat);
        } else {

            // Falls back to the first entry when the preferred format is absent; an empty metaList
            // throws IndexOutOfBoundsException here.
            currentMeta = metaList.get(0);
        }

        switchMeta(currentMeta);

        // 调整为正常播速
        if (playerListener != null) {

            // Only tells the UI the speed is 1.0; playerControl.setSpeed is not called, so the
            // player keeps its own speed.
            playerListener.onSpeedChanged(1.0F);
        }

        // 是一个播放回调。
        if (playListenerAdded) {
            return;
        }
        playListenerAdded = true;
        // playbackCallback is dereferenced without a null check in these callbacks, so it must be
        // set before playback events arrive.
        playerControl.addListener(new VideoPlayListener() {

            @Override
            public void onProgress(int currentSecond, int totalSecond) {

                onPlayerProgress(currentSecond, totalSecond);
            }

            @Override
            public void onLoadingChanged(boolean isFirstTime) {

                super.onLoadingChanged(isFirstTime);
            }

            @Override
            public void onComplete() {

                super.onComplete();

                // Progress is saved before completion is announced, while the player still reports
                // its final position.
                saveWatchProgress();

                playbackCallback.onComplete();
            }

            @Override
            public void onError(Throwable e) {

                super.onError(e);

                ToastUtils.showShort("播放错误:" + e.getMessage());
                String message = e.getMessage() + android.util.Log.getStackTraceString(e);
                LogHolder.logger.error(VideoLogMarkers.PLAYER, message, e);
                VideoLogHelper.logMp4Error(episode.getId(), message);
            }

            @Override
            public void onPrepared() {

                super.onPrepared();

                // 拖动到当前的位置
                if (getCurrentSeconds() > 0) {

                    seekToSeconds(getCurrentSeconds());
                }

                // Marks load on every prepare, so each format switch observes and possibly fetches
                // them again.
                loadMarks();

                // 准备就绪
                playbackCallback.onPrepared();
            }

            @Override
            public void onRenderedFirstFrame() {

                // show it.
                playerControl.showFirstFrame();

                playbackCallback.onFirstFrame();

                // Ticking starts only once a frame is visible, so loading time is not counted.
                progressReporter.startTicking();

                super.onRenderedFirstFrame();
            }
        });
    }

    public void pausePlayback() {

        // Returns early when already paused so listeners get no repeated onPlayingChanged(false).
        if (!isPlaying()) {
            return;
        }

        // 暂停
        playerControl.pause();

        if (playerListener != null) {
            playerListener.onPlayingChanged(isPlaying());
        }
    }

    public final void resumePlayback() {

        playerControl.resume();

        if (playerListener != null) {
            playerListener.onPlayingChanged(isPlaying());
        }
    }

    public void startPlayback() {

        // Nothing starts without sources; StringUtils.isEmpty is applied to the meta list.
        if (isPlaying() || StringUtils.isEmpty(metaList)) {

            return;
        }

        // With focus already held playback resumes at once; otherwise resumption waits for the
        // asynchronous focus result.
        if (isFocused()) {

            resumePlayback();
        } else {

            // 重新申请
            requestFocus(activity, res -> onFocusRequestResult(res));
        }
    }

    public void endSeek() {

        isSeek = false;
    }

    public void castToDevice() {

        // A non-positive duration means the source is not loaded yet, so there is no length or
        // position to pass to the device.
        if (getDurationSeconds() <= 0) {

            ToastUtils.showShort("数据加载中，请稍后再试");
            return;
        }

        // bestMediaInfo chooses among all metas, not necessarily the one playing locally.
        MediaInfo mediaInfo = DLNAUtils.bestMediaInfo(metaList);
        if (mediaInfo == null) {

            ToastUtils.showShort("投屏失败，没有有效的视频地址");
            return;
        }

        mediaInfo.setMediaName(episode.getTitle());
        mediaInfo.setDuration(getDurationSeconds());
        mediaInfo.setProgress(getCurrentSeconds());

        // Local playback is paused once the device search opens.
        DLNAUtils.openDeviceSearch(activity, mediaInfo);

        // 同时暂停本地的播放。
        pausePlayback();
    }

    // 跳转对应的时间点
    public void seekToSeconds(int seconds) {

        //一, 先Reset！
        playerControl.reset();

        //二, 停止watchProgressReporter的计时
        progressReporter.stopTicking();

        // The player receives the unclamped request in milliseconds; the clamp below only affects
        // what the listener is told.
        playerControl.seekTo(seconds * 1000);

        long duration = playerControl.getDuration();

        // Duration -1 means unknown, so no progress is reported.
        if (duration == -1) {

            return;
        }

        // Long division already truncates before floor. Example: seeking to 700 with a duration of
        // 600500 ms gives durationSeconds 600, and the listener receives (600, 600).
        int durationSeconds = (int) Math.floor(duration / 1000);
        if (seconds > durationSeconds) {

            seconds = durationSeconds;
        }

        if (playerListener != null) {

            playerListener.onProgress(seconds, durationSeconds);
        }
    }

    private void prepareSource(MediaMeta meta) {

        String source = null;
        VideoDataSource dataSource = null;

        // propertyCheck true rejects incomplete files and never falls back to a sibling file, so
        // anything not fully downloaded streams from the URL instead.
        File localVideoFile =
                getLocalVideoFile(courseId, episode.getId(), episode.getReplayDataVersion(), meta,
                        true);

        if (LocalFileUtils.isFileExists(localVideoFile)) {

            VideoCacheHelper.reportLocalFile(courseId, episode.getId(), episode.getReplayDataVersion(), meta.getFormat());

            // A local path goes with a null data source; the network branch pairs the URL with a
            // cache-backed data source.
            source = localVideoFile.getAbsolutePath();
        } else {

            source = meta.getUrl();
            dataSource = VideoCacheHelper.createDataSource(courseId, episode.getId(), episode.getReplayDataVersion(),
                    meta.getFormat());
        }

        playerControl.setSource(source, dataSource);
    }

    public void putWatchResult(Activity dialogActivity) {

        int watchSeconds = getCurrentSeconds();
        int durationSeconds = getDurationSeconds();

        // Computed before the guard, so a zero duration yields NaN or infinity, but the result is
        // set only when both values are positive. Example: 120 of 600 seconds gives 0.2.
        double watchPercent = watchSeconds * 1.0f / durationSeconds;
        if (watchSeconds > 0 && durationSeconds > 0) {

            Intent resultIntent = new Intent();
            resultIntent.putExtra("episode_id", episode.getId());
            resultIntent.putExtra("watched.seconds", watchSeconds);
            resultIntent.putExtra("watched.percent", watchPercent);
            dialogActivity.setResult(Activity.RESULT_OK, resultIntent);
        }
    }

    /**
     * Order matters: the player is reset and the reporter stopped before the source is swapped,
     * then playback starts.
     */
    public void switchMeta(MediaMeta meta) {

        //一, 先Reset！
        playerControl.reset();

        //二, 停止watchProgressReporter的计时
        progressReporter.stopTicking();

        prepareSource(meta);

        // 开始播放
        startPlayback();

        // Stored after playback starts so a later load prefers this format.
        preferredFormat = meta.getFormat();

        if (playerListener != null) {

            playerListener.onFormatsChanged(metaList, preferredFormat);
        }
    }

    /** 播放速度。 */
    public void setSpeed(float speed) {

        playerControl.setSpeed(speed);

        if (playerListener != null) {

            playerListener.onSpeedChanged(speed);
        }
    }

    public void beginSeek() {

        isSeek = true;
    }

    public void togglePlayback() {

        if (isPlaying()) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }

    @Override
    public void onFocusLost() {

        super.onFocusLost();

        pausePlayback();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner dialogContext) {

        // Saved before release, since saving reads position and duration from the still-live
        // player.
        saveWatchProgress();

        if (playerControl != null) {

            playerControl.release();
        }

        abandonFocus(activity);
    }

    public void saveWatchProgress() {

        int watchSeconds = getCurrentSeconds();
        int duration = getDurationSeconds();
        double watchPercent = watchSeconds * 1.0f / duration;

        // Skips saving when either value is non-positive, which also discards the NaN or infinite
        // percent computed above.
        if (watchSeconds <= 0 || duration <= 0) {
            return;
        }

        // An existing EpisodeWatch on the episode is updated in place; a new one is created only
        // when absent and is stored in the cache but not attached to the episode.
        EpisodeWatch watch = episode.getEpisodeWatch();
        if (watch == null) {
            watch = new EpisodeWatch();
        }
        watch.setWatchedLength(watchSeconds);
        watch.setWatchedPercent(watchPercent);

        // After caching, the reporter is told the episode is finished only when watchSeconds
        // reaches the duration: 599 of 600 is not finished, 600 of 600 is.
        EpisodeWatchCache.putWatch(episode.getId(), watch);

        // 看到最后一秒才算真正的看完
        progressReporter.reportProgress(courseId, episode.getId(), bizId, bizType, false,
                watchSeconds >= duration, watchSeconds, duration);
    }

    /**
     * Valid only when position is above 1 and below currentMeta.getDuration() - 1, in whatever
     * unit getDuration uses; with a duration of 600 that is 2 through 598 for whole numbers. A
     * null currentMeta makes every position invalid.
     */
    public boolean isValidSeek(int position) {

        boolean valid = true;

        if (position > 1) {

            if (currentMeta != null && position < currentMeta.getDuration() - 1) {

                valid = true;
            } else {

                valid = false;
            }
        } else {

            valid = false;
        }

        return valid;
    }

    public int getCurrentSeconds() {

        // Milliseconds truncated to whole seconds: 1999 ms reads as 1.
        return (int) (playerControl.getCurrentPosition() / 1000L);
    }

    public int getPreferredFormat() {

        return preferredFormat;
    }

    public List<MediaMeta> getMetaList() {

        return metaList;
    }

    public float getSpeed() {

        return playerControl.getSpeed();
    }

    public int getDurationSeconds() {

        return (int) (playerControl.getDuration() / 1000L);
    }

    public boolean isPlaying() {

        return playerControl.isPlaying();
    }

    public final void loadMarks() {

        try {
            MarkViewModel.Factory factory =
                    new MarkViewModel.Factory(courseId, episode.getId(), bizId, bizType);
            // ViewModelProvider returns the activity's existing MarkViewModel if one exists, so
            // the factory's ids apply only when it is first created.
            MarkViewModel viewModel = new ViewModelProvider(activity, factory).get(MarkViewModel.class);
            // Each call adds another observer bound to the activity's lifecycle; marks are fetched
            // only when none are cached, and any exception is swallowed.
            viewModel.getMarks().observe(activity, marks -> updateMarkPositions(marks));
            if (viewModel.getMarks().getValue() == null) {
                viewModel.fetchMarks();
            }
        } catch (Exception e) {
        }
    }

    public void onPlayerProgress(int currentSecond, int totalSecond) {

        if (!isSeek) {

            if (playerListener != null) {

                // The callback's arguments are ignored; position and duration are re-read from the
                // player.
                playerListener.onProgress(getCurrentSeconds(), getDurationSeconds());
            }
        }
    }

    public interface PlaybackCallback extends BaseCallback {

        /** 准备就绪 */
        void onPrepared();

        /** 渲染出第一帧 */
        void onFirstFrame();

        /** 播放完成 */
        void onComplete();
    }

    public interface PlayerListener {

        void onProgress(int currentSeconds, int durationSeconds);

        void onMarks(List<Integer> marks);

        void onPlayingChanged(boolean isPlaying);

        void onSpeedChanged(float newSpeed);

        void onFormatsChanged(List<MediaMeta> formats, int preferredFormat);
    }

    // 播放器的控制
    public interface PlayerControl {

        boolean isPlaying();

        float getSpeed();

        void setSpeed(float speed);

        /**
         * Milliseconds; seekToSeconds treats -1 as unknown.
         */
        long getDuration();

        long getCurrentPosition();

        void setSource(String path, VideoDataSource source);

        /**
         * Position in milliseconds; seekToSeconds multiplies its seconds by 1000.
         */
        void seekTo(int millis);

        void reset();

        void pause();

        void resume();

        /** 显示首帧画面 */
        void showFirstFrame();

        void release();

        void addListener(PlayerEventListener listener);
    }
}
