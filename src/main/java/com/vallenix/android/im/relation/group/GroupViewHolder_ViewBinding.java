/*
 * Connects a GroupViewHolder to its row view: the constructor finds the check box, expand arrow,
 * name label, divider, title and friend list by id and assigns them to the holder, and unbind sets
 * each back to null.
 */
package com.vallenix.android.im.relation.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.im.R;

import butterknife.internal.Utils;

public class GroupViewHolder_ViewBinding implements Unbinder {
  public GroupViewHolder target;

  @UiThread
  public GroupViewHolder_ViewBinding(GroupViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so a layout that lacks any of these ids fails here rather than
    // leaving a null field.
    target.checkView = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkView'", ImageView.class);
    target.expandArrow = Utils.findRequiredViewAsType(source, R.id.expand_arrow, "field 'expandArrow'", ImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
    target.groupTitle = Utils.findRequiredView(source, R.id.group_title, "field 'groupTitle'");
    target.friendListView = Utils.findRequiredViewAsType(source, R.id.friend_list, "field 'friendListView'", RecyclerView.class);
  }

    @Override
    public void unbind() {
        // Calling unbind twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.checkView = null;
        target.expandArrow = null;
        target.groupName = null;
        target.divideLine = null;
        target.groupTitle = null;
        target.friendListView = null;
        target = null;
    }
}
