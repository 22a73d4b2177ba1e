/*
 * Wraps the date selection dialog layout: a root FrameLayout with an action text, a close image, a
 * DatePicker and a title, each held in a typed final field. inflate builds the tree from the
 * layout resource and passes it to bind, which looks up action, close, date_picker and title in
 * that order. The instance is created only when all four exist; otherwise a NullPointerException
 * names the first one missing.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.snmanage.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnManageDateSelectDialogBinding implements RootViewProvider {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final ImageView close;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView title;

  public SnManageDateSelectDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView action,
      @NonNull ImageView close, @NonNull DatePicker datePicker, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.close = close;
    this.datePicker = datePicker;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnManageDateSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes have no container to apply to, so the caller
    // must attach it, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageDateSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the dialog root rather than parent, which bind expects;
    // parent must be non-null when attachToParent is true because addView is then called on it.
    View root = inflater.inflate(R.layout.sn_manage_date_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageDateSelectDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Lookups run in a fixed order and each null breaks out at once; e.g. if close and title are
    // both missing, only close is reported.
    missingId: {
      id = R.id.action;
      TextView action = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewFinder2.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.date_picker;
      DatePicker datePicker = (DatePicker) ViewFinder2.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new SnManageDateSelectDialogBinding((FrameLayout) rootView, action, close, datePicker,
          title);
    }
    // The missing id is converted to its package:id/name resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
