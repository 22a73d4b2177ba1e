package com.vallenix.android.moment.invisible;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityUtils;
import unnamed.InvisibleItemListener;

/** Content that can no longer be seen: a plain row saying so; a tap (when clickable) goes to the listener. */
public class InvisibleViewHolder extends RecyclerView.ViewHolder {

    public InvisibleViewHolder(@NonNull ViewGroup parent) {
        super(new TextView(parent.getContext()));
        TextView text = (TextView) itemView;
        text.setText("该内容已不可见");
        text.setTextColor(Color.parseColor("#C8CCD1"));
        int padding = DensityUtils.dp2px(15);
        text.setPadding(padding, padding, padding, padding);
    }

    public void bind(Invisible invisible, InvisibleItemListener listener, boolean clickable) {
        itemView.setOnClickListener(clickable && listener != null ? v -> listener.onInvisibleClick(invisible) : null);
        itemView.setClickable(clickable);
    }
}
