/*
 * Binds the layout R.layout.sn_manage_item_manage_item_open_dialog to a FrameLayout root and five
 * children, including two ItemAddOptionView instances from the add package. inflate inflates the
 * layout and passes it to bind. bind finds each child by id and casts it to the type of its field.
 * If a child is missing, bind stops at the first gap and throws a NullPointerException whose
 * message holds that child's resource name. A binding that bind returns therefore has every field
 * set.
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
import com.vallenix.android.module.snmanage.add.ItemAddOptionView;
import com.vallenix.android.ui.shadow.ShadowButton;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

/**
 * <p>打开弹窗</p>
 */
public final class SnManageItemManageItemOpenDialogBinding implements RootViewProvider {
  @NonNull
  public final FrameLayout root;

  /**
   * Typed as TextView, while the positive button is a ShadowButton, so the two buttons cannot
   * share one field type.
   */
  @NonNull
  public final TextView dialogNegativeBtn;

  @NonNull
  public final ShadowButton dialogPositiveBtn;

  /**
   * Both this field and openExpirationDate are ItemAddOptionView, so they are told apart only by
   * their ids, R.id.open_date and R.id.open_expiration_date.
   */
  @NonNull
  public final ItemAddOptionView openDate;

  @NonNull
  public final ItemAddOptionView openExpirationDate;

  @NonNull
  public final TextView title;

  public SnManageItemManageItemOpenDialogBinding(@NonNull FrameLayout root,
      @NonNull TextView dialogNegativeBtn, @NonNull ShadowButton dialogPositiveBtn,
      @NonNull ItemAddOptionView openDate, @NonNull ItemAddOptionView openExpirationDate,
      @NonNull TextView title) {
    this.root = root;
    this.dialogNegativeBtn = dialogNegativeBtn;
    this.dialogPositiveBtn = dialogPositiveBtn;
    this.openDate = openDate;
    this.openExpirationDate = openExpirationDate;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SnManageItemManageItemOpenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageItemManageItemOpenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build its layout parameters; the view is
    // attached after this call, only when attachToParent is true, and that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sn_manage_item_manage_item_open_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageItemManageItemOpenDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so if both date rows are missing the exception names open_date; a
    // found view of the wrong class throws ClassCastException at its cast.
    missingId: {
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

      id = R.id.open_date;
      ItemAddOptionView openDate = (ItemAddOptionView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (openDate == null) {
        break missingId;
      }

      id = R.id.open_expiration_date;
      ItemAddOptionView openExpirationDate = (ItemAddOptionView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (openExpirationDate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SnManageItemManageItemOpenDialogBinding((FrameLayout) rootView, dialogNegativeBtn,
          dialogPositiveBtn, openDate, openExpirationDate, title);
    }
    // Runs only after a break, with id set to the failed lookup, and turns that id into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
