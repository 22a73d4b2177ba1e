/*
 * Routes the room engine's lottery events to a LotteryView and remembers the latest draw and
 * whether the user has joined it. The engine listener registered in the constructor passes every
 * room event to onLotteryEvent. It also turns each room info into a status of 1 when the room has
 * a start time and 0 otherwise. onLotteryEvent keeps the latest lottery data and clears joined
 * whenever a different draw appears. Callers set joined themselves through setJoined.
 */
package com.vallenix.android.module.video.play.common.lottery;

import androidx.annotation.NonNull;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.truman.common.data.RoomEvent;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.CallbackListener;

/**
 * Follows the room's lottery events (type 4): a started draw shows the draw dialog, an ended one
 * closes it, and a drawn result shows the result dialog. Entering a room with a draw running shows
 * its small entry.
 */
public class LotteryPresenter {

    /** What shows the lottery. */
    public interface LotteryView {
        void onRoomStatusChanged(int roomStatus);

        void showLotteryDialog(RoomEvent.LotteryData lotteryData);

        void showLotteryResult(RoomEvent.LotteryData lotteryData);

        void dismissDialog();
    }

    public final int courseKey;
    public final Episode episode;
    public final LotteryView view;
    public RoomEvent.LotteryData lotteryData;
    public boolean joined;

    public LotteryPresenter(int courseKey, Episode episode, BaseEngine engine, LotteryView view) {
        this.courseKey = courseKey;
        this.episode = episode;
        this.view = view;
        engine.addCallbackListener(new CallbackListener() {
            @Override
            public void onRoomEvent(@NonNull RoomEvent roomEvent) {
                onLotteryEvent(roomEvent);
            }

            @Override
            public void onRoomInfo(@NonNull RoomInfo roomInfo) {
                // A start time above zero means the room has started; e.g. 0 gives status 0 and
                // any positive time gives 1.
                view.onRoomStatusChanged(roomInfo.getStartTime() > 0 ? 1 : 0);
            }
        });
    }

    public void onLotteryEvent(RoomEvent roomEvent) {
        // Events of other types, and lottery events without lottery data, leave the stored state
        // untouched.
        if (roomEvent.type != RoomEvent.TYPE_LOTTERY || roomEvent.getLottery() == null) {
            return;
        }
        RoomEvent.LotteryData data = roomEvent.getLottery();
        // joined belongs to one draw: the first draw, or one with a different activityItemId,
        // clears it. Repeated events for the same draw, such as start, then end, then result, keep
        // it.
        if (lotteryData == null || lotteryData.activityItemId != data.activityItemId) {
            joined = false;
        }
        lotteryData = data;
        // Any status other than these three only updates the stored data.
        switch (data.status) {
            case RoomEvent.LotteryData.STATUS_START:
                view.showLotteryDialog(data);
                break;
            case RoomEvent.LotteryData.STATUS_END:
                view.dismissDialog();
                break;
            case RoomEvent.LotteryData.STATUS_RESULT:
                view.showLotteryResult(data);
                break;
        }
    }

    public RoomEvent.LotteryData getLotteryData() {
        return lotteryData;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public Episode getEpisode() {
        return episode;
    }

    public int getCourseKey() {
        return courseKey;
    }
}
