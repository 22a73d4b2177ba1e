/*
 * Wraps moment_related_ad_two, which has two slots, each a container with an icon, a name and a
 * description. bind looks up eight ids from one array in a fixed order and hands the resulting
 * array to the private constructor, which reads it by index. The id order and the index mapping
 * must therefore stay in step.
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

/** Binding of moment_related_ad_two: two recommended services side by side in the small style. */
public final class MomentRelatedAdTwoBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView firstDesc;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondName;

  @NonNull
  public final TextView secondDesc;

  /**
   * views must hold eight views in the order of the ids array in bind. Indexes 0 to 3 are the
   * first slot's container, icon, name and description, and indexes 4 to 7 are the second slot's.
   * Reordering one side without the other casts a view to the wrong class.
   */
  private MomentRelatedAdTwoBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.firstContainer = (LinearLayout) views[0];
    this.firstIcon = (ImageView) views[1];
    this.firstName = (TextView) views[2];
    this.firstDesc = (TextView) views[3];
    this.secondContainer = (LinearLayout) views[4];
    this.secondIcon = (ImageView) views[5];
    this.secondName = (TextView) views[6];
    this.secondDesc = (TextView) views[7];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentRelatedAdTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentRelatedAdTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root rather than the parent. A true
    // attachToParent then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.moment_related_ad_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentRelatedAdTwoBinding bind(@NonNull View rootView) {
    // The order of this array defines which index each view lands in for the constructor.
    int[] ids = {R.id.first_container, R.id.first_icon, R.id.first_name, R.id.first_desc,
        R.id.second_container, R.id.second_icon, R.id.second_name, R.id.second_desc};
    View[] views = new View[ids.length];
    // The loop stops at the first missing id. For example, if first_name is absent, i is 2, the
    // message names that id, and the five ids after it are never searched.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder2.findViewByIdRecursive(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The root must be a LinearLayout, and each array entry is cast to its field type inside the
    // constructor.
    return new MomentRelatedAdTwoBinding((LinearLayout) rootView, views);
  }
}
