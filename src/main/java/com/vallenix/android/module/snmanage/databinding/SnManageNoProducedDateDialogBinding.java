/*
 * Binds the layout R.layout.sn_manage_no_produced_date_dialog to its FrameLayout root and four
 * children: a ShadowConstraintLayout, two TextViews and a ShadowButton. inflate inflates the
 * layout and passes it to bind. bind looks up the children by id, stores the root a second time in
 * the rootView field, and builds the binding. If a child cannot be found, bind throws a
 * NullPointerException with that child's resource name instead.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.snmanage.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

/**
 * <p>未设置生产日期提示</p>
 */
public final class SnManageNoProducedDateDialogBinding implements RootViewProvider {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ShadowConstraintLayout dialogContent;

  /**
   * Holds the same object as root; it is taken from the view given to bind and not looked up by
   * id, so it is never a separate child.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogNegativeBtn;

  @NonNull
  public final ShadowButton dialogPositiveBtn;

  public SnManageNoProducedDateDialogBinding(@NonNull FrameLayout root,
      @NonNull ShadowConstraintLayout dialogContent, @NonNull FrameLayout rootView,
      @NonNull TextView dialogMessage, @NonNull TextView dialogNegativeBtn,
      @NonNull ShadowButton dialogPositiveBtn) {
    this.root = root;
    this.dialogContent = dialogContent;
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.dialogNegativeBtn = dialogNegativeBtn;
    this.dialogPositiveBtn = dialogPositiveBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SnManageNoProducedDateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the dialog root is not attached and gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageNoProducedDateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added after this call only when attachToParent is true;
    // a null parent in that case throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.sn_manage_no_produced_date_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageNoProducedDateDialogBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each search so that a break leaves it naming the missing
    // child; the root cast in the middle sets no id.
    missingId: {
      id = R.id.dialog_content;
      ShadowConstraintLayout dialogContent = (ShadowConstraintLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      // This cast comes after the dialog_content lookup, so a non-FrameLayout root with no
      // dialog_content child is reported as missing dialog_content rather than failing with
      // ClassCastException.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.dialog_message;
      TextView dialogMessage = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_negative_btn;
      TextView dialogNegativeBtn = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (dialogNegativeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_positive_btn;
      ShadowButton dialogPositiveBtn = (ShadowButton) ViewFinder.findViewByIdRecursive(rootView, id);
      if (dialogPositiveBtn == null) {
        break missingId;
      }

      // rootView is cast a second time for root, so root and rootView_ refer to one FrameLayout.
      return new SnManageNoProducedDateDialogBinding((FrameLayout) rootView, dialogContent,
          rootView_, dialogMessage, dialogNegativeBtn, dialogPositiveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
