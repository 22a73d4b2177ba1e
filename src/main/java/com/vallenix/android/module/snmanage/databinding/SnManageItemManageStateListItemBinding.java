/*
 * Binds the list row layout R.layout.sn_manage_item_manage_state_list_item to its
 * ShadowLinearLayout root and three children: two TextViews and a ShadowImageView. inflate creates
 * the row view and calls bind. bind finds the children by id and casts each one to the type of its
 * field. It returns a filled binding, or it throws with the name of the first id it could not
 * find.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.snmanage.R;
import com.vallenix.android.ui.shadow.ShadowImageView;
import com.vallenix.android.ui.shadow.ShadowLinearLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

/**
 * <p>状态列表Item</p>
 */
public final class SnManageItemManageStateListItemBinding implements RootViewProvider {
  @NonNull
  public final ShadowLinearLayout root;

  @NonNull
  public final TextView count;

  @NonNull
  public final ShadowImageView icon;

  @NonNull
  public final TextView name;

  public SnManageItemManageStateListItemBinding(@NonNull ShadowLinearLayout root,
      @NonNull TextView count, @NonNull ShadowImageView icon, @NonNull TextView name) {
    this.root = root;
    this.count = count;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ShadowLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SnManageItemManageStateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is not attached and its root takes no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageItemManageStateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here, so the inflater returns the row root itself; the manual addView
    // below then needs a non-null parent.
    View root = inflater.inflate(R.layout.sn_manage_item_manage_state_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageItemManageStateListItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id naming the child that was not found; when all three are
    // found, the return inside the block skips the throw.
    missingId: {
      id = R.id.count;
      TextView count = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.icon;
      ShadowImageView icon = (ShadowImageView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a ShadowLinearLayout; a different root type throws ClassCastException
      // here after all children were found.
      return new SnManageItemManageStateListItemBinding((ShadowLinearLayout) rootView, count, icon,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
