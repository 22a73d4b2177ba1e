package com.vallenix.android.im.relation.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.im.R;

import unnamed.dw9;

public class GroupListFragment_ViewBinding implements Unbinder {
  public GroupListFragment target;

  @UiThread
  public GroupListFragment_ViewBinding(GroupListFragment target, View source) {
    this.target = target;

    target.allGroupCount = dw9.d(source, R.id.all_group_count, "field 'allGroupCount'", TextView.class);
    target.addGroup = dw9.d(source, R.id.add_group, "field 'addGroup'", ImageView.class);
    target.groupListView = dw9.d(source, R.id.group_list, "field 'groupListView'", RecyclerView.class);
  }
}
