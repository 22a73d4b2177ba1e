/*
 * Binds the sort dialog layout moment_tab_exam_sort_dialog. Its root is a LinearLayout holding a
 * close text, a tip text, a RecyclerView and two plain views. inflate expands the layout, and bind
 * finds each child by ID. bind then returns a binding or throws a NullPointerException naming the
 * first missing ID.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentTabExamSortDialogBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Plain View with no cast, so any view type under R.id.bottom_mask binds.
   */
  @NonNull
  public final View bottomMask;

  @NonNull
  public final TextView close;

  /**
   * Like bottomMask, held as a plain View, so only its presence is checked, not its type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tip;

  public MomentTabExamSortDialogBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomMask, @NonNull TextView close, @NonNull View divider,
      @NonNull RecyclerView recyclerView, @NonNull TextView tip) {
    this.rootView = rootView;
    this.bottomMask = bottomMask;
    this.close = close;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentTabExamSortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentTabExamSortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_tab_exam_sort_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run bottom_mask, close, divider, recycler_view, tip. If close and tip are both absent,
   * the message names close because it is checked first.
   */
  @NonNull
  public static MomentTabExamSortDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_mask;
      View bottomMask = ViewFinder2.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewFinder2.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder2.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so changing the XML root to another type also
      // requires changing the rootView field type.
      return new MomentTabExamSortDialogBinding((LinearLayout) rootView, bottomMask, close, divider,
          recyclerView, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
