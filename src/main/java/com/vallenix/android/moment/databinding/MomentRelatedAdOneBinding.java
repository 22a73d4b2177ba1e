/*
 * Wraps moment_related_ad_one, exposing an icon and the name and description texts. The
 * constructor and rootView are private, so instances come only from inflate or bind, and getRoot
 * is the only way to reach the root. bind searches the tree for all three views before checking
 * any of them.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/** Binding of moment_related_ad_one: one recommended service in the big style. */
public final class MomentRelatedAdOneBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView desc;

  /**
   * The constructor is private, so the only way to get an instance is through bind, and every
   * caller therefore gets the null checks.
   */
  private MomentRelatedAdOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull TextView desc) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.desc = desc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentRelatedAdOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentRelatedAdOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns this layout's root. addView attaches it only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.moment_related_ad_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentRelatedAdOneBinding bind(@NonNull View rootView) {
    // All three lookups run before the single check below, so the exception does not say which
    // view was absent.
    ImageView icon = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, R.id.icon);
    TextView name = (TextView) ViewFinder2.findViewByIdRecursive(rootView, R.id.name);
    TextView desc = (TextView) ViewFinder2.findViewByIdRecursive(rootView, R.id.desc);
    if (icon == null || name == null || desc == null) {
      throw new NullPointerException("Missing required view in moment_related_ad_one");
    }
    return new MomentRelatedAdOneBinding((LinearLayout) rootView, icon, name, desc);
  }
}
