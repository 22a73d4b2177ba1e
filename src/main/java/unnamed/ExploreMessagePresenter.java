/*
 * Shows a room's player inside a given container. It inflates the player layout there, pushes
 * video frames and keynote pages into it, and routes chat messages to a message view that is
 * visible only in full screen. While scrolling is switched on, chat messages are also echoed into
 * a top strip. For picture-in-picture, getVideoView() lifts the container out of its parent and
 * records where it sat, and restoreVideoView() puts it back there, so the two calls must come in
 * that order.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.databinding.GreenPlayerViewBinding;
import com.vallenix.android.module.video.play.common.keynote.KeynotePresenter;
import com.vallenix.android.module.video.play.webrtc.BaseWebRTCActivity;
import com.vallenix.android.module.video.play.webrtc.green.common.messgae.ExploreMessageView;
import com.vallenix.android.module.video.play.webrtc.normal.common.PlayerPresenter;
import com.vallenix.android.module.video.play.webrtc.normal.live.LivePlayerPresenter;
import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.common.data.YUVData;
import com.vallenix.android.truman.engine.BaseEngine;

/**
 * The player of a green room: the keynote, the teacher's video and the cover in the video
 * container, the pinned message and, in full screen, the messages scrolling over the video. It is
 * the room's player view: the player presenter hands it the room's pages and messages.
 */
public class ExploreMessagePresenter implements LivePlayerPresenter.PoorNetworkListener {

    public final FbActivity activity;
    public final ViewGroup container;
    public final View networkWeakTip;
    public final Callback2<String> sender;
    public final ExploreMessageView.Listener listener;
    public final GreenPlayerViewBinding binding;
    public PlayerPresenter playerPresenter;
    public KeynotePresenter keynotePresenter;
    public Message topMessage;
    public boolean live = true;
    public boolean fullscreen;
    public boolean scrollMessages;
    public boolean chatBanned;
    public boolean playing;
    /**
     * The container's parent, child index and layout params, recorded by getVideoView() and used
     * by restoreVideoView() to return the container to the same slot.
     */
    public ViewGroup home;
    public int homeIndex;
    public ViewGroup.LayoutParams homeParams;

    public ExploreMessagePresenter(FbActivity activity, ViewGroup container, View networkWeakTip,
            Callback2<String> sender, ExploreMessageView.Listener listener) {
        this.activity = activity;
        this.container = container;
        this.networkWeakTip = networkWeakTip;
        this.sender = sender;
        this.listener = listener;
        binding = GreenPlayerViewBinding.inflateInto(LayoutInflater.from(activity), container);
        binding.messageView.setDelegate(listener);
        // The top message strip starts hidden and shows only once scrolling is on and a message
        // arrives.
        binding.landTopMessageArea.setVisibility(View.GONE);
        // Starts windowed, which hides the message view until setFullscreen(true) is called.
        setFullscreen(false);
    }

    public ExploreMessagePresenter(FbActivity activity, ViewGroup container, ExploreMessageView.Listener listener) {
        this(activity, container, null, null, listener);
    }

    public void setPlayerPresenter(PlayerPresenter playerPresenter) {
        this.playerPresenter = playerPresenter;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /** In full screen the messages show over the video. */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        binding.messageView.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
    }

    public ViewGroup getContainer() {
        return container;
    }

    /** What a mark's picture is taken of. */
    public View getCaptureView() {
        return container;
    }

    /** The keynote page shown (0-based). */
    public int getPageIndex() {
        // Falls back to 0 while initKeynote() has not yet set up a keynote.
        return keynotePresenter != null ? keynotePresenter.getProgress() : 0;
    }

    public void onChatMessage(Message message) {
        binding.messageView.addMessage(message);
        // Each message replaces the strip's text, so only the latest one shows. With scrolling
        // off, messages go to the message view only.
        if (scrollMessages) {
            binding.landTopMessage.setText(MessageFormatter.format(message));
            binding.landTopMessageArea.setVisibility(View.VISIBLE);
        }
    }

    public void startScrollMessages() {
        scrollMessages = true;
    }

    /**
     * The strip is hidden either way; clear only decides whether its text is emptied too.
     */
    public void stopScrollMessages(boolean clear) {
        scrollMessages = false;
        if (clear) {
            binding.landTopMessage.setText("");
        }
        binding.landTopMessageArea.setVisibility(View.GONE);
    }

    public void clearMessages() {
        binding.messageView.clearMessages();
    }

    public void resetMessages() {
        binding.messageView.resetMessages();
    }

    public void collapse() {
        binding.messageView.collapse();
    }

    public void setTopMessage(Message message) {
        this.topMessage = message;
    }

    public void setTeacherVideoOpened(boolean opened) {
        binding.yuvVideoView.setShown(opened);
    }

    public void renderFrame(YUVData.Frame frame) {
        binding.yuvVideoView.pushFrame(frame);
    }

    public void banChat() {
        chatBanned = true;
        binding.messageView.showBanned();
    }

    public void unbanChat() {
        chatBanned = false;
        binding.messageView.enableInput();
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /** The player (keynote and teacher's video), taken from the page for picture-in-picture. */
    public ViewGroup getVideoView() {
        // The container is detached and its slot recorded only while it still has a parent. If it
        // is already detached, the slot from the previous call is kept and the container is
        // returned as is.
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            home = parent;
            homeIndex = parent.indexOfChild(container);
            homeParams = container.getLayoutParams();
            parent.removeView(container);
        }
        return container;
    }

    /** The player back in its place on the page after picture-in-picture. */
    public void restoreVideoView() {
        // Re-adds the container only when it is detached and a slot was recorded, so a second
        // call, or a call made without getVideoView(), does nothing.
        if (container.getParent() == null && home != null) {
            home.addView(container, homeIndex, homeParams);
        }
    }

    /** The video plays again: the weak-network hint goes. */
    public void onBufferingEnd() {
        // Reuses the poor-network handler, passing false to hide the hint.
        onPoorNetwork(false);
    }

    @Override
    public void onPoorNetwork(boolean hint) {
        // The hint view is null when built by the three-argument constructor, and then hints are
        // ignored.
        if (networkWeakTip != null) {
            networkWeakTip.setVisibility(hint ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onMessage(Message message) {
        setTopMessage(message);
    }

    @Override
    public void onKeynoteChanged(int pageIndex) {
        // A page change wipes the drawn graphs and strokes, so marks from the old page don't stay
        // over the new one.
        binding.keynoteView.clearGraphs();
        binding.keynoteView.clearStrokes();
    }

    @Override
    public void hideMessage(boolean clear) {
        // Without clear the stored top message is kept; no view changes either way.
        if (clear) {
            topMessage = null;
        }
    }

    @Override
    public void initKeynote(String dir, Episode episode, BaseEngine engine) {
        // Replaces any earlier keynote presenter, so getPageIndex() and getKeynoteDir() follow the
        // latest one.
        keynotePresenter = new KeynotePresenter(activity, activity, dir, episode, engine, binding.keynoteView,
                new KeynotePresenter.Listener() {
                    @Override
                    public void onLoaded() {
                        // The cover stays over the keynote until its load succeeds.
                        binding.coverView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed() {
                        // A failed load only shows a toast, and the cover stays visible.
                        ToastHelper.show("课件下载失败");
                    }

                    @Override
                    public void onLoadStarted() {
                    }
                });
    }

    @Override
    public String getKeynoteDir() {
        // Null until initKeynote() has run.
        return keynotePresenter != null ? keynotePresenter.getKeynoteDir() : null;
    }

    @Override
    public void onKeynoteReady() {
        binding.keynoteView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEpisodeLoaded(Episode episode) {
        binding.coverView.bindEpisode(episode);
    }

    @Override
    public void setUserCount(int count) {
        binding.onlineUserCount.setText(String.valueOf(count));
    }

    /** The room could not be entered: the page says so. */
    @Override
    public void onEnterRoomFailed() {
        // Only a BaseWebRTCActivity is told; with any other activity the failure is dropped here.
        if (activity instanceof BaseWebRTCActivity) {
            ((BaseWebRTCActivity) activity).onEnterRoomFailed();
        }
    }
}
