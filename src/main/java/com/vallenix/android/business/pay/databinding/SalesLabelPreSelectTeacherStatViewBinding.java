/*
 * View binding for the teacher row layout: inflate builds the row from its layout resource and
 * passes it to bind, which looks up the label, text and button views by id and keeps them with the
 * root. getRoot gives that root back so callers can place or hide the row as a whole.
 */
package com.vallenix.android.business.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.pay.R;

import unnamed.RootViewProvider;

/**
 * Binding of sales_label_pre_select_teacher_stat_view: the teacher row of a sales page, its label,
 * its text and its change button.
 */
public final class SalesLabelPreSelectTeacherStatViewBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView statLabel;

  @NonNull
  public final TextView statText;

  @NonNull
  public final TextView statBtn;

  public SalesLabelPreSelectTeacherStatViewBinding(@NonNull LinearLayout rootView, @NonNull TextView statLabel,
      @NonNull TextView statText, @NonNull TextView statBtn) {
    this.rootView = rootView;
    this.statLabel = statLabel;
    this.statText = statText;
    this.statBtn = statBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesLabelPreSelectTeacherStatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent shape the layout params, while the
    // view is not added yet, so adding stays under the flag below.
    View root = inflater.inflate(R.layout.sales_label_pre_select_teacher_stat_view, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesLabelPreSelectTeacherStatViewBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or the cast throws ClassCastException; each id is looked up
    // inside this root only.
    return new SalesLabelPreSelectTeacherStatViewBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.stat_label), rootView.findViewById(R.id.stat_text),
        rootView.findViewById(R.id.stat_btn));
  }
}
