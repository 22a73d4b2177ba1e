/*
 * Binds a single styled notice row: a timestamp header shown only when the message asks for one,
 * and a rich summary the message builds from the row's context.
 */
package com.vallenix.android.im.chat.view_holder;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.im.data.message.Style5Message;

import unnamed.ChatTimeFormatUtils;

public class Style5ViewHolder extends RecyclerView.ViewHolder {
    @BindView(com.vallenix.android.im.R.id.time)
    public TextView timeView;
    @BindView(com.vallenix.android.im.R.id.message)
    public TextView messageView;

    public Style5ViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Style5Message message) {
        if (message == null) {
            return;
        }
        timeView.setVisibility(message.needDisplayTime() ? View.VISIBLE : View.GONE);
        timeView.setText(ChatTimeFormatUtils.formatTime(message.getTimMessage().timestamp()));
        // The link movement method lets clickable spans in the rich summary respond to taps. A
        // null message returns before any view changes.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(message.getRichSummary(itemView.getContext()));
    }
}
