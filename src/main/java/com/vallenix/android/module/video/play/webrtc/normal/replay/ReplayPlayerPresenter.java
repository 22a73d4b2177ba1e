/*
 * Drives replay playback through a ReplayEngine and keeps its state in public fields. The
 * constructor registers a CallbackListener whose events fill mediaInfo, durations, page data and
 * room status, and start playback or the progress timer. play, pause, seekTo and setSpeed return
 * early until mediaInfo exists and while the engine is released. Otherwise they call the engine,
 * switch WatchProgressReporter ticking and a one-second progress timer, and notify the
 * PlaybackListener. Each timer tick copies the engine's progress into playProgress, which
 * saveWatchProgress and finishWithResult turn into watched seconds and percent.
 */
package com.vallenix.android.module.video.play.webrtc.normal.replay;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.ke.common.video.watchprogress.WatchProgressReporter;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeWatch;
import com.vallenix.android.business.ke.data.Mark;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.dlna.DLNAUtils;
import com.vallenix.android.module.video.play.common.mark.MarkViewModel;
import com.vallenix.android.module.video.play.webrtc.normal.common.PlayerPresenter;
import com.vallenix.android.truman.common.data.KeynoteInfo;
import com.vallenix.android.truman.common.data.MediaInfo;
import com.vallenix.android.truman.common.data.ReplayPageToPoint;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Ticket;
import com.vallenix.android.truman.engine.CallbackListener;
import com.vallenix.android.truman.engine.ReplayEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.CollectionUtils;
import androidx.lifecycle.LifecycleOwner;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.EpisodeWatchCache;
import io.reactivex.Observable;
import unnamed.LiveTracker;
import unnamed.ScreenUtils;
import io.reactivex.disposables.Disposable;
import unnamed.VideoLogHelper;
import io.reactivex.schedulers.Schedulers;
import unnamed.JsonUtils;

/**
 * 录播回放的播放控制Presenter
 */
public class ReplayPlayerPresenter extends PlayerPresenter {

    /**
     * Set to null in onDestroy, after the final pause has used it.
     */
    public ReplayEngine engine;
    /**
     * Media length in whole seconds, truncated from the millisecond duration in onMediaInfo:
     * 125,900 ms gives 125. Stays 0 until media info arrives.
     */
    public int durationSeconds;
    /**
     * Rate last passed to the engine. Starts at 1.0 and changes only through setSpeed.
     */
    public float speed;
    public final String source;

    // 回放状态
    public boolean playing = false;
    /**
     * At most one live subscription, because startProgressTimer disposes the previous one before
     * subscribing.
     */
    public Disposable progressTimer;
    public MediaInfo mediaInfo;
    /**
     * Npt of the first page point whose npt is positive. Stays 0 when there are no page points.
     */
    public long startNpt;
    /**
     * Npt of the last page point, whatever its value.
     */
    public long endNpt;
    /**
     * Set by onEndClass and passed on as the class-ended flag whenever progress is saved.
     */
    public boolean classEnded;
    /**
     * Guards the room-entered callbacks so they fire for the first RoomInfo only.
     */
    public boolean roomInfoReceived;
    /**
     * Last engine progress read by the timer, in seconds; getWatchProgressMillis multiplies it by
     * 1000.
     */
    public int playProgress;
    /**
     * Total pages, set only from keynote info. onPageTo reports it alongside the new index.
     */
    public int pageCount;
    public int pageIndex;

    // 观看上报
    public final WatchProgressReporter watchReporter;

    // 外部监听器
    public final PlaybackListener listener;

    /**
     * 回放状态监听器接口
     */
    public interface PlaybackListener {
        void onPlayingChanged(boolean playing);
        void onPageChanged(int page, int totalPage);
        void onProgress(int seconds, int duration);
        void onMarksChanged(List<Integer> marks);
        void onSpeedChanged(float speed);
        void onSeek(int seconds);
    }

    public ReplayPlayerPresenter(FbActivity activity, @NonNull String source,
                                @NonNull Episode episode,
                                ReplayEngine engine,
                                int viewMode,
                                PlayerPresenter.PlayerCallback volumePresenter,
                                PlayerPresenter.PlayerView roomPresenter,
                                PlaybackListener listener) {
        super(activity, episode, engine, viewMode, volumePresenter, roomPresenter);
        this.source = source;
        this.engine = engine;
        this.speed = 1.0f;
        this.durationSeconds = 0;
        this.listener = listener;

        // The reporter pulls speed through getReportingSpeed, so it sees 0 whenever playback is
        // paused.
        this.watchReporter = new WatchProgressReporter(activity, this::getReportingSpeed);

        engine.addCallbackListener(new CallbackListener() {
            @Override
            public void onDataLoading() {
                volumePresenter.showLoading(true);
            }

            @Override
            public void onDataLoaded() {
                // play() has no effect here until media info has arrived, since it requires
                // mediaInfo to be set.
                volumePresenter.hideLoading();
                play();
            }

            @Override
            public void onEndClass() {
                // Set before saving so the final saveWatchProgress call passes true as the
                // class-ended flag.
                classEnded = true;
                watchReporter.stopTicking();
                saveWatchProgress(classEnded);
                volumePresenter.onClassEnded();
            }

            @Override
            public void onMediaInfo(MediaInfo data) {
                mediaInfo = data;
                // Duration arrives in milliseconds and integer division truncates, so 125,900 ms
                // gives 125 seconds.
                durationSeconds = (int) (data.getDuration() / 1000);
                if (!CollectionUtils.isEmpty(data.getPageToPoints())) {
                    // Takes the first positive npt as the start: npts 0, 0, 3200, 5000 give
                    // startNpt 3200 and endNpt 5000.
                    for (ReplayPageToPoint point : data.getPageToPoints()) {
                        if (point.getNpt() > 0) {
                            startNpt = point.getNpt();
                            break;
                        }
                    }
                    endNpt = data.getPageToPoints().get(data.getPageToPoints().size() - 1).getNpt();
                }
                // Rewinds to the start, which also reports progress 0 to the listener, then begins
                // watching the mark list.
                seekTo(0);
                observeMarks();
            }

            @Override
            public void onPageTo(int index) {
                pageIndex = index;
                if (listener != null) {
                    listener.onPageChanged(pageIndex, pageCount);
                }
            }

            @Override
            public void onRoomInfo(RoomInfo roomInfo) {
                // Later RoomInfo events skip the entered callbacks but still refresh the teacher
                // and the user count.
                if (!roomInfoReceived) {
                    roomInfoReceived = true;
                    volumePresenter.onRoomEntered();
                    roomPresenter.onRoomEntered();
                }
                roomPresenter.setTeacher(episode.getTeacher());
                roomPresenter.setUserCount(roomInfo.getUserCount());
                // Restarts the timer on every RoomInfo, whether or not playback is running.
                startProgressTimer();
            }

            @Override
            public void onKeynoteInfo(KeynoteInfo keynoteInfo) {
                // Keynote info replaces both index and count, while onPageTo later changes only
                // the index.
                pageIndex = keynoteInfo.getCurrentPageIndex();
                pageCount = keynoteInfo.getTotalPageNumber();
                if (listener != null) {
                    listener.onPageChanged(pageIndex, pageCount);
                }
            }
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public float getSpeed() {
        return speed;
    }

    public long getStartNpt() {
        return startNpt;
    }

    public long getEndNpt() {
        return endNpt;
    }

    public long getPlayProgress() {
        return playProgress;
    }

    @Deprecated
    public long getLegacyWatchProgress() {
        // Returns the same value as getWatchProgressMillis.
        return getWatchProgressMillis();
    }

    public void play() {
        // Ignored while already playing, before media info arrives, or once the engine is null or
        // released.
        if (!playing && mediaInfo != null && engine != null && !engine.isRelease()) {
            if (canPlayDirectly()) {
                startPlayback();
            } else {
                // When direct play is not allowed, confirmPlay decides and hands its answer to
                // playWhenReady.
                confirmPlay(activity, this::playWhenReady);
            }
        }
    }

    private void playWhenReady(Boolean networkOnOrUserAgree) {
        // Only a true answer starts playback; false leaves the presenter paused.
        if (networkOnOrUserAgree) {
            startPlayback();
        }
    }

    /**
     * Callers must have checked the engine; this also starts the progress timer.
     */
    public final void startPlayback() {
        engine.play();
        watchReporter.startTicking();
        playing = true;
        // startProgressTimer disposes any running timer, so a timer already started by RoomInfo is
        // replaced, not duplicated.
        startProgressTimer();
        if (listener != null) {
            listener.onPlayingChanged(true);
        }
    }

    public void pause() {
        // Runs only while playing and after media info has arrived. The timer stops together with
        // the engine, so no progress is read while paused.
        if (playing && mediaInfo != null && !engine.isRelease()) {
            engine.pause();
            watchReporter.stopTicking();
            stopProgressTimer();
            playing = false;
            if (listener != null) {
                listener.onPlayingChanged(false);
            }
        }
    }

    public void seekTo(int seconds) {
        // Accepts 0 up to the duration in whole seconds: with 125,900 ms, 125 is allowed and 126
        // is rejected. Out-of-range values are dropped without any notice.
        if (mediaInfo != null && engine != null && !engine.isRelease() &&
                seconds >= 0 && seconds <= mediaInfo.getDuration() / 1000) {
            // The timer restarts after a seek while playing; the seek target is reported as
            // progress straight away.
            stopProgressTimer();
            playLogger.onSeek(seconds);
            engine.seek(seconds);
            if (playing) {
                startProgressTimer();
            }
            if (listener != null) {
                listener.onSeek(seconds);
                listener.onProgress(seconds, durationSeconds);
            }
        }
    }

    public void setSpeed(float newSpeed) {
        if (mediaInfo != null && !engine.isRelease()) {
            // The stored speed feeds getReportingSpeed, so the reporter picks it up while playing.
            speed = newSpeed;
            engine.setSpeed(newSpeed);
            if (listener != null) {
                listener.onSpeedChanged(newSpeed);
            }
        }
    }

    public void togglePlayPause() {
        // Only pausing shows a toast, because play may wait for confirmation instead of starting.
        if (playing) {
            pause();
            ToastUtils.showShort("已暂停");
        } else {
            play();
        }
    }

    public void castToDlna() {
        // Local playback pauses after the cast starts. The last tracking argument is 12 in
        // portrait and 11 otherwise.
        DLNAUtils.startCast(activity, source, episode.getBizId(), episode);
        pause();
        LiveTracker.track(episode,"fb_course_live_click","live.tv", trackParam, ScreenUtils.isPortrait(activity.getResources()) ? 12 : 11);
    }

    public void startProgressTimer() {
        // Stopping first keeps a single timer when this is called repeatedly.
        stopProgressTimer();
        // The first tick comes one second after subscribing, and each tick is delivered on the
        // main thread, where updateProgress reads the engine.
        progressTimer = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateProgress);
    }

    public void stopProgressTimer() {
        if (progressTimer != null && !progressTimer.isDisposed()) {
            progressTimer.dispose();
            progressTimer = null;
        }
    }

    private void updateProgress(Long tick) throws Exception {
        // Ticks after the engine is released leave playProgress at its last value.
        if (!engine.isRelease()) {
            playProgress = engine.getPlayProgress();
            if (listener != null) {
                listener.onProgress(playProgress, durationSeconds);
            }
        }
    }

    /**
     * Converts each mark's relative time to seconds on the scale of durationSeconds. A relative
     * time of 62,950 with a duration of 125,900 gives a ratio of 0.5, and 125 * 0.5 = 62.5
     * truncates to 62.
     */
    private void notifyMarks(List marks) {
        List<Integer> marksList = new ArrayList<>();
        // The list delivered by the mark LiveData is treated as a list of Mark.
        for (Mark item : (List<Mark>) marks) {
            float ratio = item.getRelativeTime() * 1.0f / mediaInfo.getDuration();
            int seconds = (int) (durationSeconds * ratio);
            marksList.add(seconds);
        }

        if (listener != null) {
            listener.onMarksChanged(marksList);
        }
    }

    public final void observeMarks() {
        // The provider is scoped to the activity, so repeated calls get the same MarkViewModel and
        // the factory is used only when it is first created.
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity,
                new MarkViewModel.Factory(source, episode.getId(), episode.getBizId(), episode.getBizType()));
        MarkViewModel viewModel = viewModelProvider.get(MarkViewModel.class);
        // The observer is tied to the activity lifecycle and also receives any value the LiveData
        // already holds.
        viewModel.getMarks().observe(activity, this::notifyMarks);
        // Fetches only when no marks have been loaded yet, so a retained model is not fetched
        // again.
        if (viewModel.getMarks().getValue() == null) {
            viewModel.fetchMarks();
        }
    }

    /**
     * 保存观看进度
     */
    public final void saveWatchProgress(boolean classEnded) {
        if (mediaInfo == null) {
            return;
        }
        // Example: 63 seconds of a 125,900 ms media gives a duration of 125 and a percent of 63 /
        // 125 = 0.504.
        int seconds = (int) getPlayProgress();
        int duration = (int) (mediaInfo.getDuration() / 1000);
        double percent = seconds * 1.0f / duration;
        // Nothing is saved or reported before the first second of progress or for zero-length
        // media.
        if (seconds > 0 && duration > 0) {
            // 保存到本地缓存
            EpisodeWatch watch = episode.getEpisodeWatch();
            // Updates the episode's existing watch record when there is one, or else a new record,
            // then caches it under the episode id.
            watch = watch != null ? watch : new EpisodeWatch();
            watch.setWatchedLength(seconds);
            watch.setWatchedPercent(percent);
            EpisodeWatchCache.putWatch(episode.getId(), watch);

            // 上报观看进度
            watchReporter.reportProgress(source, episode.getId(), episode.getBizId(), episode.getBizType(), false, classEnded, seconds, duration);
        }
    }

    /**
     * 时间点是否在首尾各一秒之外
     */
    public boolean isSeekable(int currentTime){
        // With a 125,900 ms duration the limit is 125 - 1 = 124, so 2 through 123 are seekable.
        // Before media info the duration is 0 and no time is seekable.
        return  (currentTime > 1) && (currentTime < getDurationMillis() / 1000 - 1);
    }

    public boolean openMedia(Ticket ticket) {
        // The opening state shows before the engine call, and a failed open replaces it with the
        // failure state.
        playerView.showOpening();

        final String ticketString = JsonUtils.toJson(ticket);
        // The ticket is sent as JSON, and any non-negative return from the engine counts as
        // success.
        boolean result = engine.openMedia(ticketString) >= 0;
        if (result) {
            playLogger.setEpisode(episode);
            playLogger.onMediaOpened(source, episode,engine);
            VideoLogHelper.logEnterRoomSuccess(false, episode.getId());
        } else {
            playerView.showOpenFailed();
            VideoLogHelper.logEnterRoomFailed(false, episode.getId());
        }
        return result;
    }

    // 上报时使用的播放速度，未播放时为0
    private Float getReportingSpeed() {
        return isPlaying() ? getSpeed() : 0f;
    }

    public long getWatchProgressMillis() {
        // Progress is held in whole seconds, so the result is always a multiple of 1000.
        return 1000 * getPlayProgress();
    }

    public long getDurationMillis() {
        return mediaInfo != null ? mediaInfo.getDuration() : 0;
    }

    public int setTrafficSavingMode(boolean on){
        return engine.enterVideoTrafficSavingMode(on);
    }

    public void finishWithResult(Activity activity) {
        // No result is set before media info arrives.
        if (mediaInfo == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("episode_id", episode.getId());
        int seconds = (int) getPlayProgress();
        intent.putExtra("watch_progress_seconds", seconds);
        // Same ratio as saveWatchProgress: 63 seconds of a 125-second media gives 0.504.
        intent.putExtra("watch_progress_percent", (double) (seconds * 1.0f / (mediaInfo.getDuration() / 1000)));
        activity.setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void interruptPlay() {
        super.interruptPlay();
        // Local playback pauses after the base class handles the interruption.
        pause();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner provider) {
        // Progress is saved first, from playProgress. pause must run before the engine is cleared
        // because it calls the engine.
        saveWatchProgress(classEnded);
        stopProgressTimer();
        pause();
        engine = null;
        detach(activity);
        super.onDestroy(provider);
    }
}
