/*
 * Holds three image views, background, end icon and title, inside a ShadowConstraintLayout root.
 * inflate builds the tree, then bind fetches the three images by id in order. bind returns the
 * holder, or throws with the resource name of the first missing image.
 */
package com.vallenix.android.snke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.snke.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnHomeGoodsFreeTitleBinding implements RootViewProvider {
  @NonNull
  public final ShadowConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView endIcon;

  /**
   * title is an ImageView here, so TextView methods such as setText are not available on it.
   */
  @NonNull
  public final ImageView title;

  public SnHomeGoodsFreeTitleBinding(@NonNull ShadowConstraintLayout rootView,
      @NonNull ImageView bg, @NonNull ImageView endIcon, @NonNull ImageView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.endIcon = endIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ShadowConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnHomeGoodsFreeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnHomeGoodsFreeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sn_home_goods_free_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnHomeGoodsFreeTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The lookup order is bg, end_icon, title; if bg is found but end_icon is not, id stays at
      // end_icon and that name is reported.
      id = R.id.bg;
      ImageView bg = (ImageView) ViewFinder2.findViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.end_icon;
      ImageView endIcon = (ImageView) ViewFinder2.findViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = (ImageView) ViewFinder2.findViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast throws ClassCastException if
      // the root is not a ShadowConstraintLayout.
      return new SnHomeGoodsFreeTitleBinding((ShadowConstraintLayout) rootView, bg, endIcon,
          title);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
