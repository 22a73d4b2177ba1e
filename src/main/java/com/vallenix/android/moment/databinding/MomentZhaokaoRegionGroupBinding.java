/*
 * Binds the moment_zhaokao_region_group layout, a LinearLayout root holding a label TextView and a
 * SelectableGroup. inflate builds the tree and passes it to bind. bind resolves both children and
 * returns them in final fields. If either is missing, bind throws a NullPointerException that
 * names the missing view.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;
import com.vallenix.android.ui.selectable.SelectableGroup;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentZhaokaoRegionGroupBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView label;

  @NonNull
  public final SelectableGroup selectableGroup;

  public MomentZhaokaoRegionGroupBinding(@NonNull LinearLayout root, @NonNull TextView label,
      @NonNull SelectableGroup selectableGroup) {
    this.root = root;
    this.label = label;
    this.selectableGroup = selectableGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentZhaokaoRegionGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoRegionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps bind working on the layout
    // root. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.moment_zhaokao_region_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoRegionGroupBinding bind(@NonNull View rootView) {
    int id;
    // label is checked first. If both children are missing, the exception names label.
    missingId: {
      id = R.id.label;
      TextView label = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The found view is cast to SelectableGroup, so a different class under selectable_group
      // throws ClassCastException.
      id = R.id.selectable_group;
      SelectableGroup selectableGroup =
          (SelectableGroup) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (selectableGroup == null) {
        break missingId;
      }

      return new MomentZhaokaoRegionGroupBinding((LinearLayout) rootView, label, selectableGroup);
    }
    // id still holds the ID of the lookup that broke out of the block. getResourceName turns it
    // into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
