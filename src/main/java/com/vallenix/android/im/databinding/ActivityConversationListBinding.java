/*
 * Gives typed access to the activity_conversation_list layout, whose ConstraintLayout root holds a
 * hint TextView, a ListView and a TitleBar. inflate builds the tree from the layout resource, and
 * bind resolves the three children in order. bind returns a holder, or throws for the first child
 * that is absent.
 */
package com.vallenix.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.im.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class ActivityConversationListBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TitleBar titleBar;

  public ActivityConversationListBinding(@NonNull ConstraintLayout root, @NonNull TextView hint,
      @NonNull ListView listView, @NonNull TitleBar titleBar) {
    this.root = root;
    this.hint = hint;
    this.listView = listView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params, and the
    // optional addView below does the attaching. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationListBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id still set to that view's id. For example, if hint is
    // present but list_view is not, the error names list_view and title_bar is never searched.
    int id;
    missingId: {
      id = R.id.hint;
      TextView hint = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityConversationListBinding((ConstraintLayout) rootView, hint, listView,
          titleBar);
    }
    // Builds the message from the resource name of whichever id stopped the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
