/*
 * Connects a LikedUsersView to the views it uses: the constructor finds the users list and the
 * like-count label in source by id and stores them in the target's fields, and unbind clears those
 * fields again.
 */
package com.vallenix.android.moment.likedusers;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;

import unnamed.ViewFinder;

public class LikedUsersView_ViewBinding implements Unbinder {
  public LikedUsersView target;

  @UiThread
  public LikedUsersView_ViewBinding(LikedUsersView target, View source) {
    this.target = target;

    target.users = ViewFinder.find(source, R.id.users, "field 'users'", RecyclerView.class);
    target.likeCountView = ViewFinder.find(source, R.id.like_count, "field 'likeCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikedUsersView target = this.target;
    // A second unbind call fails here, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.users = null;
    target.likeCountView = null;
  }
}
