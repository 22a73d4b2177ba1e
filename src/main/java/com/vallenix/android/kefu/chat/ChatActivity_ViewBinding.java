/*
 * Fills the four view fields of ChatActivity from a root view, and unbind clears them again.
 * unbind may succeed only once; a second call throws IllegalStateException because the target
 * reference is already null.
 */
package com.vallenix.android.kefu.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.kefu.R;

import unnamed.ViewFinder;

public class ChatActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind.
     */
    public ChatActivity activity;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        this.activity = target;
        target.messageRecyclerView = ViewFinder.findViewAsType(source, R.id.messages, "field 'messageRecyclerView'", RecyclerView.class);
        target.inputView = ViewFinder.findViewAsType(source, R.id.input_bar, "field 'inputView'", InputView.class);
        target.queueNumView = ViewFinder.findViewAsType(source, R.id.queue_num, "field 'queueNumView'", TextView.class);
        target.titleBar = ViewFinder.findViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    public void unbind() {
        ChatActivity target = this.activity;
        if (target != null) {
            // Cleared before the view fields so that any later unbind call reaches the throw.
            this.activity = null;
            target.messageRecyclerView = null;
            target.inputView = null;
            target.queueNumView = null;
            target.titleBar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
