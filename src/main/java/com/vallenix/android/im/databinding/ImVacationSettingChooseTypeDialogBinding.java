/*
 * Binds the vacation notice's weekday-chooser layout, whose FrameLayout root holds a RecyclerView
 * list. inflate builds the layout, may attach it to a parent, then passes it to bind. bind looks
 * the list up and fails at once if it is absent, so the binding never holds a null list.
 */
package com.vallenix.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.im.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/** The weekday chooser of the vacation notice: a dimmed root holding the list. */
public final class ImVacationSettingChooseTypeDialogBinding implements RootViewProvider {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView typeListView;

  public ImVacationSettingChooseTypeDialogBinding(@NonNull FrameLayout root,
      @NonNull RecyclerView typeListView) {
    this.root = root;
    this.typeListView = typeListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImVacationSettingChooseTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own root; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.im_vacation_setting_choose_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImVacationSettingChooseTypeDialogBinding bind(@NonNull View rootView) {
    int id = R.id.type_list_view;
    // The list is found through ViewFinder2's findViewByIdRecursive rather than by a direct lookup
    // on the root.
    RecyclerView typeListView = ViewFinder2.findViewByIdRecursive(rootView, id);
    if (typeListView == null) {
      // getResourceName turns the numeric id into its full resource name, so the exception message
      // names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast needs the root to be a FrameLayout; any other root type throws ClassCastException.
    return new ImVacationSettingChooseTypeDialogBinding((FrameLayout) rootView, typeListView);
  }
}
