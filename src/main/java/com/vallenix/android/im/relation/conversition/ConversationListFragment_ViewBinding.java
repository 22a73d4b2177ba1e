/*
 * Wires the two views of ConversationListFragment from the inflated root by id when constructed,
 * and clears them again on unbind.
 */
package com.vallenix.android.im.relation.conversition;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.im.R;

import unnamed.ViewFinder;

public class ConversationListFragment_ViewBinding implements Unbinder {
    public ConversationListFragment target;

    /**
     * Both views are looked up as required, so a layout that lacks either id cannot be bound.
     */
    @UiThread
    public ConversationListFragment_ViewBinding(final ConversationListFragment target, View source) {
        this.target = target;

        target.allFriendsCount = ViewFinder.findRequiredViewAsType(source, R.id.all_friends_count, "field 'allFriendsCount'", TextView.class);
        target.friendListView = ViewFinder.findRequiredViewAsType(source, R.id.friend_list, "field 'friendListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Since target is cleared below, a second unbind on the same binding throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.allFriendsCount = null;
        target.friendListView = null;
        target = null;
    }
}
