/*
 * Drives a live-class player on top of a LiveEngine. The constructor registers one callback
 * listener whose events update page counters, class start and end flags and a rolling
 * upstream-loss window, and forward them to the player view and the optional progress listener.
 * The first room-info event starts a one-second poll that pushes the current start time to the
 * progress listener until the class ends or the presenter is destroyed. Watch progress ticks while
 * the class runs and is reported as seconds since the room's start time on class end and on
 * destroy. enterRoom hands the engine a JSON ticket and tells the views whether entry worked.
 */
package com.vallenix.android.module.video.play.webrtc.normal.live;

import androidx.annotation.NonNull;

import com.vallenix.android.business.ke.common.video.watchprogress.WatchProgressReporter;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeWatch;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.webrtc.normal.common.PlayerPresenter;
import com.vallenix.android.truman.common.data.KeynoteInfo;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Ticket;
import com.vallenix.android.truman.engine.CallbackListener;
import com.vallenix.android.truman.engine.LiveEngine;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import androidx.lifecycle.LifecycleOwner;
import io.reactivex.disposables.Disposable;
import unnamed.EpisodeWatchCache;
import unnamed.JsonUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import unnamed.VideoLogHelper;

public class LivePlayerPresenter extends PlayerPresenter {
    public final WatchProgressReporter watchProgressReporter;
    public final String roomId;

    public LiveEngine liveEngine;

    /**
     * Set only by onEndClass; used as the ending flag for reportWatchProgress and decides whether
     * a fully-watched record is cached.
     */
    public boolean classEnded;
    /**
     * Set by onStartClass and recomputed on every room-info event; gates progress reporting and
     * chooses which start time the poll publishes.
     */
    public boolean classStarted;
    /**
     * Makes the room-info setup (onRoomInfoReady, first ticking, poll creation) run only for the
     * first room-info event.
     */
    public boolean initialized;
    /**
     * Limits onClassStarted from room-info events to one call; onStartClass neither checks nor
     * sets it.
     */
    public boolean startClassHandled = false;

    public int currentPageIndex;
    public int totalPageNumber;

    /**
     * One upstream loss-rate reading stamped with wall-clock millis, kept in netSamples for the
     * 15-second window.
     */
    public static class NetSample {
        public long timeMillis;
        public float lossRate;

        public NetSample(final long timeMillis, final float lossRate) {
            this.timeMillis = timeMillis;
            this.lossRate = lossRate;
        }
    }

    /**
     * onNetStatistics casts playerView to this type to deliver the hint.
     */
    public interface PoorNetworkListener extends PlayerView {
        void onPoorNetwork(boolean hint);
    }

    /**
     * Created on the first room-info event; disposed on class end and in onDestroy.
     */
    public Disposable pollDisposable;
    /**
     * Oldest first, since samples are appended as statistics arrive.
     */
    public ArrayDeque<NetSample> netSamples = new ArrayDeque<>();

    public LivePlayerPresenter(final FbActivity act, @NonNull final String roomId, @NonNull final Episode episode,
                               final LiveEngine engine, final int streamType, final PlayerCallback playerListener,
                               final PoorNetworkListener poorNetworkListener, ProgressListener progressListener) {
        super(act, episode, engine, streamType, playerListener, poorNetworkListener);
        this.roomId = roomId;
        this.liveEngine = engine;
        // The reporter reads its rate from getPlaybackRate, which is fixed at 1.0.
        this.watchProgressReporter = new WatchProgressReporter(act, LivePlayerPresenter::getPlaybackRate);
        this.liveEngine.addCallbackListener(new CallbackListener() {
            @Override
            public void onPageTo(int pageNumber) {
                currentPageIndex = pageNumber;
                if (progressListener != null) {
                    progressListener.onPageChanged(currentPageIndex, totalPageNumber);
                }
            }

            @Override
            public void onKeynoteInfo(KeynoteInfo keynoteInfo) {
                // Replaces both counters, while onPageTo changes only the index and reuses the
                // last total, which is 0 before any keynote info.
                currentPageIndex = keynoteInfo.getCurrentPageIndex();
                totalPageNumber = keynoteInfo.getTotalPageNumber();
                if (progressListener != null) {
                    progressListener.onPageChanged(currentPageIndex, totalPageNumber);
                }
            }

            @Override
            public void onStartClass(long classStartTimeMs) {
                classStarted = true;
                playerView.onClassStarted();
                watchProgressReporter.startTicking();
            }

            @Override
            public void onEndClass() {
                classEnded = true;
                watchProgressReporter.stopTicking();
                // Reports with ending true because classEnded was just set; the poll is then
                // disposed, so start-time updates stop.
                reportWatchProgress(classEnded);
                playerListener.onClassEnded();
                disposeSubscription(pollDisposable);
            }

            @Override
            public void onNetStatistics(int connectDuration, float upLossRate, int upRttMs, int downLossRate, int downRttMs) {
                long timeMillis = System.currentTimeMillis();
                // Only the upstream loss rate is sampled; downLossRate and the round-trip times
                // are not used.
                netSamples.add(new NetSample(timeMillis, upLossRate));
                NetSample samplePeek = netSamples.peekFirst();
                // Nothing is evaluated until the oldest sample is at least 15 s old, so no hint is
                // sent during the first 15 s. With samples at 0, 5, 10 and 15 s and now at 15 s,
                // the 0 s sample is dropped and the other three are counted.
                if (samplePeek != null && timeMillis - samplePeek.timeMillis >= 15 * 1000) {
                    boolean isPoorNetwork = false;
                    int poorCount = 0;

                    for (Iterator<NetSample> it = netSamples.iterator(); it.hasNext(); ) {
                        NetSample sample = it.next();
                        // Prunes samples outside the window; only newer ones reach the loss check.
                        if (timeMillis - sample.timeMillis >= 15 * 1000) {
                            it.remove();
                        } else {
                            // 3% 丢包率
                            if (sample.lossRate >= 0.03f) {
                                poorCount++;
                            }
                        }
                    }

                    // Three or more samples at 3% loss or higher make the hint true; losses 0.05,
                    // 0.01, 0.04, 0.03 give poorCount 3. Otherwise false is sent.
                    if (poorCount >= 3) {
                        isPoorNetwork = true;
                    }

                    ((PoorNetworkListener) playerView).onPoorNetwork(isPoorNetwork);
                }
            }

            @Override
            public void onRoomInfo(RoomInfo roomInfo) {
                // Recomputed on every event, so a later room info with start time 0 turns the flag
                // back to false.
                classStarted = roomInfo.getStartTime() > 0L;
                if (!initialized) {
                    initialized = true;
                    playerListener.onRoomInfoReady();
                    if (classStarted) {
                        watchProgressReporter.startTicking();
                    }
                    // Disposes any earlier poll before replacing it.
                    disposeSubscription(pollDisposable);
                    // 每秒刷新开课时间
                    pollDisposable = Observable
                            .interval(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ignored -> {
                                if (progressListener != null) {
                                    long startTime;
                                    // Before the start it publishes the episode's scheduled start
                                    // time; after the start, the room's start time from the
                                    // engine's latest room info.
                                    if (classStarted) {
                                        startTime = engine.getRoomInfo().getStartTime();
                                    } else {
                                        startTime = episode.getStartTime();
                                    }
                                    progressListener.onStartTimeUpdated(classStarted, startTime);
                                }
                            });
                }
                // Calls onClassStarted at most once from room info, as soon as a positive start
                // time appears.
                if (roomInfo.getStartTime() > 0L && !startClassHandled) {
                    playerView.onClassStarted();
                    startClassHandled = true;
                }
                playerView.setTeacher(episode.getTeacher());
                playerView.setUserCount(roomInfo.getUserCount());

            }
        });
    }

    /**
     * Returns the engine's result, or -1 when baseEngine is null or released.
     */
    public int filterMediaById(int canId, boolean open, boolean isMain) {
        if (baseEngine != null && !baseEngine.isRelease()) {
            return liveEngine.filterMedia(canId, open, isMain);
        }

        return -1;
    }

    /**
     * Returns -1 without room info; otherwise filters by the teacher's id.
     */
    public int filterTeacherMedia(boolean open, boolean isMain) {
        if (baseEngine.getRoomInfo() == null) {
            return -1;
        }

        return filterMediaById(baseEngine.getRoomInfo().getTeacherId(), open, isMain);
    }

    public static Float getPlaybackRate() {
        return 1.0f;
    }

    /**
     * Reports only when room info exists and the class has started.
     */
    public final void reportWatchProgress(boolean ending) {
        if (baseEngine != null) {
            if (baseEngine.getRoomInfo() != null && classStarted) {
                long watchLength = 0L;
                long startTime = baseEngine.getRoomInfo().getStartTime();

                // Whole seconds since the start time; start 1,000,000 ms and now 1,125,500 ms give
                // 125. Stays 0 when the start time is not positive.
                if (startTime > 0L) {
                    watchLength = (System.currentTimeMillis() - baseEngine.getRoomInfo().getStartTime()) / 1000L;
                }

                watchProgressReporter.reportProgress(roomId, episode.getId(), episode.getBizId(), episode.getBizType(),
                        true, ending, watchLength, 0L);
                // On class end the episode's watch record, or a new one if absent, is cached with
                // the elapsed length and 100% watched.
                if (classEnded) {
                    EpisodeWatch episodeWatch = episode.getEpisodeWatch();
                    if (episodeWatch == null) {
                        episodeWatch = new EpisodeWatch();
                    }
                    episodeWatch.setWatchedLength((int) watchLength);
                    episodeWatch.setWatchedPercent(1.0D);
                    EpisodeWatchCache.putWatch(episode.getId(), episodeWatch);
                }
            }
        }
    }

    /**
     * Does nothing for a null or already disposed subscription.
     */
    public final void disposeSubscription(Disposable subscription) {
        if (subscription == null || subscription.isDisposed()) {
            return;
        }
        subscription.dispose();
    }

    /**
     * 进入直播间，返回是否成功
     *
     * @param ticket 进入直播间的票据
     */
    public boolean enterRoom(final Ticket ticket) {
        roomStatusView.onEnteringRoom();
        boolean result = false;
        // Any non-negative engine return value counts as success.
        if (liveEngine.enterRoom(JsonUtils.toJson(ticket)) >= 0) {
            result = true;
        }

        if (result) {
            playerView.setEpisode(episode);
            playerView.onRoomEntered(roomId, episode, liveEngine);
            VideoLogHelper.logEnterRoomSuccess(true, episode.getId());
            // The result of afterEnterRoom goes to handleEnterResult, which does nothing.
            afterEnterRoom(host, enterResult -> handleEnterResult(enterResult));
        } else {
            roomStatusView.onEnterRoomFailed();
            VideoLogHelper.logEnterRoomFailed(true, episode.getId());
        }
        return result;
    }

    // 结果无需处理
    public static void handleEnterResult(Boolean bool) {
    }

    /**
     * Milliseconds since the room's start time when room info says the class started, else 0;
     * reads room info instead of the classStarted field.
     */
    public long getClassElapsedMillis() {
        if (baseEngine.getRoomInfo() != null && baseEngine.getRoomInfo().isClassStart()) {
            return System.currentTimeMillis() - baseEngine.getRoomInfo().getStartTime();
        }

        return 0L;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner context) {
        // Sends a final progress report before the poll is disposed and the engine reference
        // dropped; ending is true only if the class already ended.
        reportWatchProgress(classEnded);
        disposeSubscription(pollDisposable);
        this.liveEngine = null;
        super.onDestroy(context);
    }

    /**
     * Optional; when null, the constructor's callbacks and the poll skip all page and start-time
     * updates.
     */
    public interface ProgressListener {
        /**
         * 更新视频开始时间
         *
         * @param started     该课程是否已经开始直播
         * @param startTimeMs 课程的开课时间，单位是毫秒
         */
        void onStartTimeUpdated(boolean started, long startTimeMs);

        /**
         * 直播页面变换时调用
         *
         * @param currentPageNumber 当前页数
         * @param pageCount         总页数
         */
        void onPageChanged(int currentPageNumber, int pageCount);
    }
}
