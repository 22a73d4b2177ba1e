/*
 * Binds Notification items to NotificationViewHolder rows, leaving loading to the ItemProvider
 * passed to the CommentLoaderParams base. Each bind gives the holder the item at that position
 * together with the shared filter callback, so the owning fragment decides what a notification
 * does when it is used.
 */
package com.vallenix.android.moment.notifications.list;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallenix.android.moment.notifications.data.Notification;

import unnamed.CommentAction;
import unnamed.CommentLoaderParams;

public class NotificationAdapter extends CommentLoaderParams<Notification, NotificationViewHolder> {

    public final CommentAction<Notification, Boolean> filter;

    public NotificationAdapter(CommentLoaderParams.ItemProvider itemProvider, CommentAction<Notification, Boolean> filter) {
        super(itemProvider);
        this.filter = filter;
    }

    @Override
    public void onBindItemViewHolder(@NonNull NotificationViewHolder holder, int position) {
        holder.bindNotification(getItem(position), filter);
    }

    @Override
    public NotificationViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotificationViewHolder(parent);
    }
}
