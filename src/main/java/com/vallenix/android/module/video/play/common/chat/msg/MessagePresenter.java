package com.vallenix.android.module.video.play.common.chat.msg;

import androidx.annotation.NonNull;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.CallbackListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ValueCallback2;

/** The room's chat messages as the engine hands them in, kept in order for the chat list. */
public class MessagePresenter {

    public final FbActivity activity;
    public final BaseEngine engine;
    public final List<Message> messages = new ArrayList<>();
    public ValueCallback2<List<Message>> listener;

    public MessagePresenter(@NonNull FbActivity activity, @NonNull BaseEngine engine) {
        this.activity = activity;
        this.engine = engine;
        engine.addCallbackListener(new CallbackListener() {
            @Override
            public void onChatMessagedReceived(Message message) {
                addMessage(message);
            }
        });
    }

    public void addMessage(Message message) {
        activity.runOnUiThread(() -> {
            messages.add(message);
            notifyChanged();
        });
    }

    public void setListener(ValueCallback2<List<Message>> listener) {
        this.listener = listener;
        notifyChanged();
    }

    /** Sends the user's message; a room that can't send (a replay) ignores it. */
    public boolean sendMessage(String content) {
        return false;
    }

    /** Forgets the messages (a replay seeks and gets them again). */
    public void reset() {
        activity.runOnUiThread(() -> {
            messages.clear();
            notifyChanged();
        });
    }

    public void notifyChanged() {
        if (listener != null) {
            activity.runOnUiThread(() -> listener.accept(messages));
        }
    }
}
