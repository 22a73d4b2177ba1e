/*
 * A header video view that, when moved into the player container, sets up its poster, play icon
 * and video container, and installs a playListener that switches between poster and video as
 * playback reports progress or completion. setVideo wraps the item's video URL in a listener that
 * first forwards progress and completion to playListener and then reports start, progress and end
 * to the SalesElementListener. The two methods share playListener and the videoPlaying flag.
 * setVideo checks playListener for null, so it can be called before moveToPlayerContainer, and
 * playback then only reports to the SalesElementListener.
 */
package com.vallenix.android.business.sales_view.group;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.vallenix.android.business.pay.R;
import com.vallenix.android.business.sales_view.SaleVideoView;
import com.vallenix.android.business.sales_view.SalesElement;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.SalesElementListener;
import unnamed.VideoPlayListener;
import unnamed.ViewHelper;

public class SaleHeaderVideoView extends SaleVideoView {

    public SaleHeaderVideoView(Context context) {
        super(context);
    }

    public SaleHeaderVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SaleHeaderVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Set true on each progress callback and false on completion; read when the view re-enters the
     * container so the video container's visibility matches whether playback was under way.
     */
    public boolean videoPlaying = false;

    /**
     * Moves this view into the player container; returns the player that was there before, or null if nothing moved.
     */
    @Nullable
    @Override
    public SaleVideoView moveToPlayerContainer(ViewHelper viewHelper) {
        // The first child stays transparent while the poster shows, turns white once progress
        // arrives, and goes back to transparent on completion.
        getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
        View videoContainer = viewHelper.getView(R.id.video_container);
        if (videoContainer != null) {
            videoContainer.setBackgroundColor(Color.TRANSPARENT);
            // The video container shows only if playback had already started; otherwise it is
            // gone, so the poster and play icon are what the user sees.
            videoContainer.setVisibility(videoPlaying ? View.VISIBLE : View.GONE);
        }
        viewHelper.setOnClickListener(R.id.header_video_play_icon, this::onPlayIconClick);
        View bigPlayButton = viewHelper.getView(R.id.video_play_big);
        if (bigPlayButton != null) {
            // Alpha 0 hides the big play button while it keeps its layout space.
            bigPlayButton.setAlpha(0f);
        }
        // Replaced on every call; setVideo's wrapper reads the field when each callback fires, so
        // the most recently installed listener receives events.
        playListener = new VideoPlayListener() {

            @Override
            public void onProgress(int position, int duration) {
                super.onProgress(position, duration);
                videoPlaying = true;
                getChildAt(0).setBackgroundColor(Color.WHITE);
                // Runs on every progress tick, so these calls repeat with the same result;
                // INVISIBLE keeps the poster's space in the layout, unlike GONE.
                viewHelper.setVisibility(R.id.header_video_bg, View.INVISIBLE)
                    .setVisible(R.id.header_video_play_icon, false)
                    .setVisible(R.id.video_container, true);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                videoPlaying = false;
                getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
                // Restores the idle state: poster and play icon visible, video container hidden.
                viewHelper.setVisibility(R.id.header_video_bg, View.VISIBLE)
                    .setVisible(R.id.header_video_play_icon, true)
                    .setVisible(R.id.video_container, false);
            }
        };

        ViewGroup playerContainer = (ViewGroup) viewHelper.getView(R.id.player_container);
        SaleVideoView prePlayer;
        // When this view already sits in the player container, or is full screen, nothing moves
        // and null is returned.
        if (getParent() == playerContainer) {
            prePlayer = null;
        } else if (getParent() == playerContainer || isFullScreen()) {
            prePlayer = null;
        } else {
            // The current child with id player is removed and returned to the caller; this view is
            // detached from its old parent first because a View that still has a parent cannot be
            // added to another ViewGroup.
            prePlayer = playerContainer.findViewById(R.id.player);
            playerContainer.removeView(prePlayer);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            playerContainer.addView(this);
        }
        return prePlayer;
    }

    @Override
    public void setVideo(SalesElement item, final SalesElementListener listener) {
        // Both onStop and onComplete report onVideoEnd, so the listener hears of the end through
        // either path.
        super.setVideo("", item.videoUrl, 0, new VideoPlayListener() {

            @Override
            public void onStop() {
                super.onStop();
                listener.onVideoEnd(item);
            }

            @Override
            public void onProgress(int position, int duration) {
                super.onProgress(position, duration);
                if (playListener != null) {
                    playListener.onProgress(position, duration);
                }
                listener.onVideoProgress(item, position, duration);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (playListener != null) {
                    playListener.onComplete();
                }
                listener.onVideoEnd(item);
            }

            @Override
            public void onStart() {
                super.onStart();
                listener.onVideoStart(item);
            }
        });
    }


    /**
     * Starts playback and records the click for analytics.
     */
    @SensorsDataInstrumented
    private void onPlayIconClick(View view) {
        play();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
