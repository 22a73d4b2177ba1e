/*
 * Wraps the layout R.layout.sn_manage_item_manage_cat_dialog and keeps direct references to its
 * FrameLayout root and to five child views looked up by fixed ids. Callers get an instance from
 * one of the inflate methods, which inflate the layout and pass it to bind, or they call bind
 * themselves on a view that already holds this layout. bind either finds every child and builds
 * the object, or throws an exception naming the first id it could not find, so a returned instance
 * never has a null field.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.snmanage.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

public final class SnManageItemManageCatDialogBinding implements RootViewProvider {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView action;

  @NonNull
  public final ShadowConstraintLayout card;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView title;

  public SnManageItemManageCatDialogBinding(@NonNull FrameLayout root, @NonNull TextView action,
      @NonNull ShadowConstraintLayout card, @NonNull ImageView close,
      @NonNull RecyclerView listView, @NonNull TextView title) {
    this.root = root;
    this.action = action;
    this.card = card;
    this.close = close;
    this.listView = listView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SnManageItemManageCatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the view is not attached to anything and
    // gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageItemManageCatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so the parent's layout parameters
    // still apply, and the view is only added below when the caller asks; if attachToParent is
    // true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.sn_manage_item_manage_cat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageItemManageCatDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the search, so a break out of this labeled block leaves
    // id holding the view that was absent; with both close and title missing, the error names
    // close because lookups run in this order.
    missingId: {
      id = R.id.action;
      TextView action = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.card;
      ShadowConstraintLayout card = (ShadowConstraintLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = (RecyclerView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a FrameLayout, for example when
      // bind is handed the root of a different layout.
      return new SnManageItemManageCatDialogBinding((FrameLayout) rootView, action, card, close,
          listView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
