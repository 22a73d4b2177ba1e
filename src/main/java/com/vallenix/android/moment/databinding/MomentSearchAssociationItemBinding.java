/*
 * Wraps the moment_search_association_item layout, whose root is a ConstraintLayout holding two
 * ImageViews and a TextView, in final typed fields. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up icon, search and title in that order and hands them, with the
 * cast root, to the constructor. A view tree inflated elsewhere can go straight to bind.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentSearchAssociationItemBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TextView title;

  public MomentSearchAssociationItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView icon, @NonNull ImageView search, @NonNull TextView title) {
    this.root = root;
    this.icon = icon;
    this.search = search;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentSearchAssociationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentSearchAssociationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and the
    // attach happens by hand below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.moment_search_association_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentSearchAssociationItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first missing view. For
    // example, a tree without R.id.search exits here with id = R.id.search, and title is never
    // looked up.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MomentSearchAssociationItemBinding((ConstraintLayout) rootView, icon, search,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, of the form package:id/entry, so the missing
    // view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
