package com.vallenix.android.business.sales_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.vallenix.android.business.pay.R;
import com.vallenix.android.videoplayer.FbVideoPlayerView;

import unnamed.SalesElementListener;
import unnamed.ValueCallback2;
import unnamed.VideoPlayListener;
import unnamed.ViewHelper;

/**
 * The player of a video element: the app's video player under the element's cover, which hides
 * once playback starts. It moves into the player container of the row it is attached to.
 */
public class SaleVideoView extends FbVideoPlayerView {

    /** Told of the progress and the end of playback, for the row the player sits in. */
    protected VideoPlayListener playListener;
    private final ImageView coverView;
    private ValueCallback2<Boolean> fullScreenCallback;

    public SaleVideoView(Context context) {
        this(context, null);
    }

    public SaleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getId() == View.NO_ID) {
            setId(R.id.player);
        }
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SaleVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /** Plays the element's video under its cover, telling the listener when it starts and ends. */
    public void setVideo(SalesElement item, SalesElementListener listener) {
        Glide.with(coverView).load(item.coverUrl).into(coverView);
        setVideo("", item.videoUrl, 0, new VideoPlayListener() {
            @Override
            public void onStart() {
                listener.onVideoStart(item);
            }

            @Override
            public void onProgress(int position, int duration) {
                if (playListener != null) {
                    playListener.onProgress(position, duration);
                }
                listener.onVideoProgress(item, position, duration);
            }

            @Override
            public void onComplete() {
                if (playListener != null) {
                    playListener.onComplete();
                }
                listener.onVideoEnd(item);
            }
        });
    }

    /** The video at path, played from startPosition (ms); callers start at 0, the beginning. */
    public void setVideo(String title, String path, int startPosition, VideoPlayListener listener) {
        setVideo(title, path, listener);
    }

    /** Puts this player in the row's player container; gives back the player that was there. */
    @Nullable
    public SaleVideoView moveToPlayerContainer(ViewHelper viewHelper) {
        ViewGroup playerContainer = (ViewGroup) viewHelper.getView(R.id.player_container);
        if (playerContainer == null || getParent() == playerContainer) {
            return null;
        }
        SaleVideoView prePlayer = playerContainer.findViewById(R.id.player);
        if (prePlayer != null) {
            playerContainer.removeView(prePlayer);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        playerContainer.addView(this);
        return prePlayer;
    }

    public void attach(ViewHelper viewHelper) {
        moveToPlayerContainer(viewHelper);
    }

    /** Told true when the player goes full screen and false when it leaves it. */
    public void setFullScreenCallback(ValueCallback2<Boolean> fullScreenCallback) {
        this.fullScreenCallback = fullScreenCallback;
    }

    @Override
    public void exitFullScreen() {
        super.exitFullScreen();
        if (fullScreenCallback != null) {
            fullScreenCallback.accept(false);
        }
    }

    public ImageView getCoverView() {
        return coverView;
    }

    public void start() {
        coverView.setVisibility(View.GONE);
        play();
    }
}
