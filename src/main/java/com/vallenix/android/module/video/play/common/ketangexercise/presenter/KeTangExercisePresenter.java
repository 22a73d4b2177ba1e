/*
 * Listens on the room engine for exercise events and turns each one into the practice action that
 * the helper draws inside the content parent. The constructor attaches the helper once and
 * registers the listener. Each matching event is parsed from its JSON extra and passed to
 * showExercise on the UI thread, which stores it as the current exercise. refresh later swaps that
 * stored exercise's action for its report. Orientation changes only move the group-rank entry in
 * or out through the helper.
 */
package com.vallenix.android.module.video.play.common.ketangexercise.presenter;

import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.common.ketangexercise.data.KeTangExercise;
import com.vallenix.android.module.video.play.common.ketangexercise.helper.KeTangExerciseActionHelper;
import com.vallenix.android.truman.common.data.RoomEvent;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.CallbackListener;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.JsonUtils;
import unnamed.OrientationAware;

/**
 * The class exercise of a ke tang episode: an exercise the teacher sends in the room shows the
 * practice button (with the group rank in landscape); after the exercise page returns, the button
 * turns into the report.
 */
public class KeTangExercisePresenter implements OrientationAware {

    public final FbActivity activity;
    public final ViewGroup groupRank;
    public final long episodeId;
    public final long bizId;
    public final int bizType;
    public final boolean live;
    public final KeTangExerciseActionHelper helper = new KeTangExerciseActionHelper(new AtomicReference<>());
    public boolean portrait;
    public KeTangExercise exercise;

    public KeTangExercisePresenter(@NonNull FbActivity activity, @NonNull ViewGroup contentParent, boolean portrait,
                                   ViewGroup groupRank, long episodeId, long bizId, int bizType, boolean live,
                                   @NonNull BaseEngine engine) {
        this.activity = activity;
        this.groupRank = groupRank;
        this.episodeId = episodeId;
        this.bizId = bizId;
        this.bizType = bizType;
        this.live = live;
        this.portrait = portrait;
        // The helper is told whether the screen is landscape, hence the negation;
        // onOrientationChanged keeps it in step afterwards.
        helper.attach(activity, contentParent, !portrait);
        engine.addCallbackListener(new CallbackListener() {
            @Override
            public void onRoomEvent(@NonNull RoomEvent roomEvent) {
                // Only exercise actions of the TYPE_BSZX event type that carry a payload get
                // through; any other event, or one with a null extra, is ignored.
                if (roomEvent.type != RoomEvent.TYPE_BSZX
                        || roomEvent.action != RoomEvent.BszxRoomEvent.ACTION_EXERCISE || roomEvent.extra == null) {
                    return;
                }
                KeTangExercise sent = JsonUtils.fromJson(roomEvent.extra, KeTangExercise.class);
                // The parsed exercise is posted to the UI thread because showExercise changes the
                // helper's views.
                activity.runOnUiThread(() -> showExercise(sent));
            }
        });
    }

    public String getPrefix() {
        // Read from the activity's current intent on every call; null when the extra is absent.
        return activity.getIntent().getStringExtra("kePrefix");
    }

    public void showExercise(KeTangExercise exercise) {
        // Stored so that a later refresh can show the report for this same exercise.
        this.exercise = exercise;
        helper.showExerciseAction(live, getPrefix(), exercise, groupRank, episodeId, episodeId, 0, 0, false);
    }

    /** Back from the exercise page: the exercise is done, so its report is offered. */
    public void refresh() {
        // Before any exercise has arrived there is nothing to report, so refresh does nothing.
        if (exercise != null) {
            helper.showReportAction(live, getPrefix(), exercise, groupRank, episodeId, episodeId, 0, 0);
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Any orientation other than portrait, square or undefined included, counts as landscape
        // for the group-rank entry.
        portrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        helper.updateGroupRankEntry(!portrait);
    }
}
