/*
 * Holds typed references to the views of the pen upgrade layout. inflate builds the layout and
 * bind wraps an existing root; both end in the constructor, so each view is looked up only once.
 */
package com.vallenix.android.smartpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.smartpen.upgrade.UpgradeProgressView;
import com.vallenix.android.smartpen.R;

import unnamed.RootViewProvider;

/**
 * Binding for the pen upgrade screen: its status, progress bar and text, and the searching image.
 */
public final class SmartpenUpgradeActivityBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final UpgradeProgressView progressView;
  @NonNull
  public final TextView progressText;
  @NonNull
  public final ImageView animationView;

  public SmartpenUpgradeActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView statusText,
      @NonNull UpgradeProgressView progressView, @NonNull TextView progressText, @NonNull ImageView animationView) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.progressView = progressView;
    this.progressText = progressText;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartpenUpgradeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the parent can still supply layout params. The view is
    // added by hand only when asked, and parent must not be null in that case.
    View root = inflater.inflate(R.layout.smartpen_upgrade_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartpenUpgradeActivityBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or the cast throws. Each id is looked up under the root, and
    // a missing id leaves its field null.
    return new SmartpenUpgradeActivityBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.statusText), rootView.findViewById(R.id.progressView),
        rootView.findViewById(R.id.progressText), rootView.findViewById(R.id.animationView));
  }
}
