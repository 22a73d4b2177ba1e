/*
 * Binds the moment_zhaokao_region_item layout: a ConstraintLayout root with a letter TextView, a
 * selected_icon ImageView and a title TextView. Both inflate overloads end in bind. bind can also
 * be called directly with an existing tree, for example one inflated elsewhere. bind resolves the
 * three views in a fixed order and either returns them in final fields or throws for the first one
 * it does not find.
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

public final class MomentZhaokaoRegionItemBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView letter;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final TextView title;

  public MomentZhaokaoRegionItemBinding(@NonNull ConstraintLayout root,
      @NonNull TextView letter, @NonNull ImageView selectedIcon, @NonNull TextView title) {
    this.root = root;
    this.letter = letter;
    this.selectedIcon = selectedIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentZhaokaoRegionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoRegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, adding the view is
    // a separate step and needs a non-null parent.
    View root = inflater.inflate(R.layout.moment_zhaokao_region_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoRegionItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run letter, then selected_icon, then title. Each one sets id first, so a break
    // carries the ID that failed.
    missingId: {
      id = R.id.letter;
      TextView letter = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (letter == null) {
        break missingId;
      }

      // Reached only if letter was found. A missing selected_icon is therefore reported only when
      // letter exists.
      id = R.id.selected_icon;
      ImageView selectedIcon = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root. Every child passed here has already been
      // checked for null.
      return new MomentZhaokaoRegionItemBinding((ConstraintLayout) rootView, letter, selectedIcon,
          title);
    }
    // The exception text joins the fixed prefix with the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
