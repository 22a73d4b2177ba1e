/*
 * Binds a system message row: a time header shown only when needed, then the message summary,
 * which is built with the receipt listener passed to bind.
 */
package com.vallenix.android.im.chat.view_holder;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.im.data.message.Message;

import unnamed.ConversationReceiptListener;
import unnamed.ChatTimeFormatUtils;

public class SystemMessageViewHolder extends RecyclerView.ViewHolder {
    @BindView(com.vallenix.android.im.R.id.time)
    public TextView timeView;
    @BindView(com.vallenix.android.im.R.id.message)
    public TextView messageView;

    public SystemMessageViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Message message, ConversationReceiptListener callback) {
        if (message == null) {
            return;
        }
        timeView.setVisibility(message.needDisplayTime() ? View.VISIBLE : View.GONE);
        timeView.setText(ChatTimeFormatUtils.formatTime(message.getTimMessage().timestamp()));
        // The link movement method makes clickable spans in the summary respond to taps. The
        // receipt listener is only passed on to getSummary and is not stored, and a null message
        // returns before any view changes.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(message.getSummary(callback));
    }
}
