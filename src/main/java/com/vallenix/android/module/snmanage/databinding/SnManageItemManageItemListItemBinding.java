/*
 * Binds the list row layout R.layout.sn_manage_item_manage_item_list_item, whose root is a
 * ConstraintLayout, to five child views: three TextViews, a SelectableRoundedImageView and an
 * ImageView. inflate produces the view and delegates to bind. bind looks up the children one at a
 * time and either returns a complete binding or throws with the name of the id it failed to find.
 * Because bind is public, an adapter can also bind a row view it already holds.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.snmanage.R;
import com.joooonho.SelectableRoundedImageView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

public final class SnManageItemManageItemListItemBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView hint;

  @NonNull
  public final SelectableRoundedImageView icon;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  public SnManageItemManageItemListItemBinding(@NonNull ConstraintLayout root,
      @NonNull TextView hint, @NonNull SelectableRoundedImageView icon, @NonNull ImageView more,
      @NonNull TextView title, @NonNull TextView type) {
    this.root = root;
    this.hint = hint;
    this.icon = icon;
    this.more = more;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SnManageItemManageItemListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row gets no layout parameters from its container; use the
    // three-argument form with the container and false so the row is sized by it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageItemManageItemListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view manually keeps the return value the inflated
    // row itself, not the parent.
    View root = inflater.inflate(R.layout.sn_manage_item_manage_item_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageItemManageItemListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as an early exit: a failed lookup breaks out with id naming that
    // view, and success returns from inside, so the throw after the block runs only on failure.
    missingId: {
      id = R.id.hint;
      TextView hint = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.icon;
      SelectableRoundedImageView icon = (SelectableRoundedImageView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = (ImageView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (type == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type fails here with
      // ClassCastException even when every child was found.
      return new SnManageItemManageItemListItemBinding((ConstraintLayout) rootView, hint, icon,
          more, title, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
