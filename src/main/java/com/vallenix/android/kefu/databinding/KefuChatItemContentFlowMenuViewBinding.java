/*
 * Binds the flow menu message layout to its RecyclerView and its title TextView under a
 * ConstraintLayout root. inflate creates the root and passes it to bind, which finds the recycler
 * and then the title by id. It returns a binding only when both exist and otherwise throws with
 * the missing id's resource name.
 */
package com.vallenix.android.kefu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kefu.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class KefuChatItemContentFlowMenuViewBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView flowMenuRecycler;

  @NonNull
  public final TextView flowMenuTitle;

  public KefuChatItemContentFlowMenuViewBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView flowMenuRecycler, @NonNull TextView flowMenuTitle) {
    this.root = root;
    this.flowMenuRecycler = flowMenuRecycler;
    this.flowMenuTitle = flowMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KefuChatItemContentFlowMenuViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KefuChatItemContentFlowMenuViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater. If it is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.kefu_chat_item_content_flow_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KefuChatItemContentFlowMenuViewBinding bind(@NonNull View rootView) {
    int id;
    // flow_menu_recycler is looked up before flow_menu_title, so when both are absent only the
    // recycler's id is reported.
    missingId: {
      id = R.id.flow_menu_recycler;
      RecyclerView flowMenuRecycler = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (flowMenuRecycler == null) {
        break missingId;
      }

      id = R.id.flow_menu_title;
      TextView flowMenuTitle = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (flowMenuTitle == null) {
        break missingId;
      }

      return new KefuChatItemContentFlowMenuViewBinding((ConstraintLayout) rootView,
          flowMenuRecycler, flowMenuTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
