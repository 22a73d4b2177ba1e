/*
 * Binds a system tip row in three parts: a time header shown only when the message asks for one, a
 * label, and a message body. The message builds both the label and the body as rich text from the
 * row's context.
 */
package com.vallenix.android.im.chat.view_holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.im.data.message.SystemTipsMessage;

import unnamed.ChatTimeFormatUtils;

public class SystemTipsViewHolder extends RecyclerView.ViewHolder {
    @BindView(com.vallenix.android.im.R.id.time)
    public TextView timeView;
    @BindView(com.vallenix.android.im.R.id.label)
    public TextView labelView;
    @BindView(com.vallenix.android.im.R.id.message)
    public TextView messageView;

    public SystemTipsViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(SystemTipsMessage message) {
        // A null message leaves the recycled row showing its previous content. Unlike the system
        // message and style 5 rows, no link movement method is set here.
        if (message == null) {
            return;
        }
        timeView.setVisibility(message.needDisplayTime() ? View.VISIBLE : View.GONE);
        timeView.setText(ChatTimeFormatUtils.formatTime(message.getTimMessage().timestamp()));
        labelView.setText(message.getLabelRichText(itemView.getContext()));
        messageView.setText(message.getMessageRichText(itemView.getContext()));
    }
}
