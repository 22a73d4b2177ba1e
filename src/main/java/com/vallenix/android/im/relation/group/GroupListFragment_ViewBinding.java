/*
 * Connects GroupListFragment to its layout: the constructor looks up the count label, the add
 * button and the group list in the given view and stores them in the fragment's fields, and unbind
 * clears them again.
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

public class GroupListFragment_ViewBinding implements Unbinder {
  public GroupListFragment target;

  @UiThread
  public GroupListFragment_ViewBinding(GroupListFragment target, View source) {
    this.target = target;

    target.allGroupCount = Utils.findRequiredViewAsType(source, R.id.all_group_count, "field 'allGroupCount'", TextView.class);
    target.addGroup = Utils.findRequiredViewAsType(source, R.id.add_group, "field 'addGroup'", ImageView.class);
    target.groupListView = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupListView'", RecyclerView.class);
  }

    @Override
    public void unbind() {
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.allGroupCount = null;
        target.addGroup = null;
        target.groupListView = null;
        target = null;
    }
}
