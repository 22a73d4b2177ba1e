package com.vallenix.android.moment.post.homepage.browsehistory.post;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallenix.android.moment.home.feed.viewholder.PostViewHolder;

/** A post the user read, shown as the feed's post card. */
public class BrowsePostViewHolder extends PostViewHolder {

    public BrowsePostViewHolder(@NonNull ViewGroup parent) {
        super(parent);
    }
}
