/*
 * Binds the list row layout R.layout.sn_manage_remind_list_item to its ShadowLinearLayout root and
 * to one child, a CheckBox. inflate creates the row and passes it to bind, which either finds the
 * checkbox and returns the binding or throws an exception that names the missing id.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.snmanage.R;
import com.vallenix.android.ui.shadow.ShadowLinearLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

/**
 * <p>提醒列表Item</p>
 */
public final class SnManageRemindListItemBinding implements RootViewProvider {
  @NonNull
  public final ShadowLinearLayout root;

  @NonNull
  public final CheckBox checkbox;

  public SnManageRemindListItemBinding(@NonNull ShadowLinearLayout root,
      @NonNull CheckBox checkbox) {
    this.root = root;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public ShadowLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SnManageRemindListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageRemindListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the row is added to it on the next line when
    // attachToParent is true, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.sn_manage_remind_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageRemindListItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means R.id.checkbox was not found, and the
    // exception reports that name.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = (CheckBox) ViewFinder.findViewByIdRecursive(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // A root that is not a ShadowLinearLayout throws ClassCastException here even though the
      // checkbox was found.
      return new SnManageRemindListItemBinding((ShadowLinearLayout) rootView, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
