/*
 * Builds the chat panel in code: a scrolling message list, an input bar with a cart button below
 * it and, when a mic presenter is given, the mic panel on top. The constructor registers
 * showMessages with the message presenter and places the panel in the container that fits the
 * current orientation. onOrientationChanged later moves the same view between the two containers,
 * so there is only ever one panel.
 */
package com.vallenix.android.module.video.play.common.chat;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.module.video.databinding.VideoMessageItemViewBinding;
import com.vallenix.android.module.video.play.common.chat.mic.MicBasePresenter;
import com.vallenix.android.module.video.play.common.chat.mic.MicPanelView;
import com.vallenix.android.module.video.play.common.chat.msg.MessagePresenter;
import com.vallenix.android.truman.common.data.Message;

import java.util.List;

import unnamed.ChatCallback;
import unnamed.ChatPresenter;
import unnamed.DensityUtils;
import unnamed.MessageFormatter;
import unnamed.OrientationAware;
import unnamed.PlayerContext;
import unnamed.ValueCallback2;

/**
 * The room's chat panel: the mic panel over the messages, the input bar that sends the user's
 * message, and the cart button. It sits below the video in portrait and in the right area in
 * landscape.
 */
public class ChatComponent implements OrientationAware {

    public final String kePrefix;
    public final Episode episode;
    public final PlayerContext playerContext;
    public final MessagePresenter messagePresenter;
    public final MicBasePresenter micPresenter;
    public final ViewGroup landscapeContainer;
    public final ViewGroup portraitContainer;
    public final ChatPresenter chatPresenter;
    public final ChatCallback chatCallback;
    public final LinearLayout chatView;
    public final LinearLayout messageList;
    public final ScrollView scrollView;
    public final TextView inputBar;
    public final TextView cartButton;
    /**
     * The cart handler; null hides the cart button, and a tap with no handler does nothing.
     */
    public ValueCallback2<Void> callback;

    public ChatComponent(@NonNull String kePrefix, @NonNull Episode episode, @NonNull PlayerContext playerContext,
                         @NonNull MessagePresenter messagePresenter, MicBasePresenter micPresenter,
                         @NonNull ViewGroup landscapeContainer, @NonNull ViewGroup portraitContainer,
                         @NonNull ChatPresenter chatPresenter, @NonNull ChatCallback chatCallback) {
        this.kePrefix = kePrefix;
        this.episode = episode;
        this.playerContext = playerContext;
        this.messagePresenter = messagePresenter;
        this.micPresenter = micPresenter;
        this.landscapeContainer = landscapeContainer;
        this.portraitContainer = portraitContainer;
        this.chatPresenter = chatPresenter;
        this.chatCallback = chatCallback;

        // Every child view is created with the portrait container's context.
        android.content.Context context = portraitContainer.getContext();
        chatView = new LinearLayout(context);
        chatView.setOrientation(LinearLayout.VERTICAL);
        scrollView = new ScrollView(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(messageList);
        // Height 0 with weight 1 gives the scroll view all height left after the bar and mic
        // panel.
        chatView.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dp2px(8);
        inputBar = new TextView(context);
        inputBar.setText("说点什么...");
        inputBar.setTextColor(Color.GRAY);
        inputBar.setPadding(padding, padding, padding, padding);
        // The input opens only if chatCallback.onEnterChat returns true, which lets the page
        // refuse.
        inputBar.setOnClickListener(v -> {
            if (chatCallback.onEnterChat()) {
                chatPresenter.startInput();
            }
        });
        bar.addView(inputBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        cartButton = new TextView(context);
        cartButton.setText("购物车");
        cartButton.setPadding(padding, padding, padding, padding);
        cartButton.setVisibility(View.GONE);
        cartButton.setOnClickListener(v -> {
            if (callback != null) {
                callback.accept(null);
            }
        });
        bar.addView(cartButton);
        chatView.addView(bar);

        // The mic panel goes in at index 0, above the messages; its presenter then pushes mic
        // state into it.
        if (micPresenter != null) {
            MicPanelView micPanel = new MicPanelView(context, micPresenter);
            chatView.addView(micPanel.root, 0);
            micPresenter.setMicView(micPanel);
        }

        // Each update from the message presenter redraws the whole list.
        messagePresenter.setListener(this::showMessages);
        // Places the panel once at creation; later moves rely on onOrientationChanged being
        // called.
        onOrientationChanged(context.getResources().getConfiguration().orientation);
    }

    /**
     * Removes and re-inflates every row on each call, so the list always matches the latest
     * messages given.
     */
    public void showMessages(List<Message> messages) {
        messageList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(messageList.getContext());
        for (Message message : messages) {
            // Inflated with attach set to true, so each row is already added to messageList.
            VideoMessageItemViewBinding item = VideoMessageItemViewBinding.inflate(inflater, messageList, true);
            item.root.setText(MessageFormatter.format(message));
        }
        // Posted so the scroll runs after the new rows are laid out; scrolling at once would stop
        // short of the last row.
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    /** The cart button shows once a cart handles it. */
    public void setCallback(ValueCallback2<Void> callback) {
        this.callback = callback;
        cartButton.setVisibility(callback != null ? View.VISIBLE : View.GONE);
    }

    public View getChatView() {
        return chatView;
    }

    public void hideChat() {
        // The panel stays hidden until onOrientationChanged moves it to another container; a call
        // with the same orientation returns early and leaves it hidden.
        chatView.setVisibility(View.GONE);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Any orientation other than portrait, including undefined, selects the landscape
        // container.
        ViewGroup target = orientation == Configuration.ORIENTATION_PORTRAIT ? portraitContainer : landscapeContainer;
        if (chatView.getParent() == target) {
            return;
        }
        // A view that has a parent cannot be added elsewhere, so it is detached first.
        if (chatView.getParent() != null) {
            ((ViewGroup) chatView.getParent()).removeView(chatView);
        }
        target.addView(chatView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Moving the panel also shows it again after hideChat.
        chatView.setVisibility(View.VISIBLE);
    }
}
