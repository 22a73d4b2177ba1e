/*
 * Binds the views of the barcode manual input dialog layout. inflate inflates the layout,
 * optionally adds it to a parent, and hands it to bind. bind requires the negative button,
 * positive button, input field and title, and throws naming the first id it could not find.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.snmanage.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnManageBarCodeInputDialogBinding implements RootViewProvider {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView negativeButton;

  /**
   * Looked up by R.id.dialog_positive_btn; for both buttons the field names differ from their ids.
   */
  @NonNull
  public final ShadowButton positiveButton;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView title;

  public SnManageBarCodeInputDialogBinding(@NonNull FrameLayout root,
      @NonNull TextView negativeButton, @NonNull ShadowButton positiveButton,
      @NonNull EditText input, @NonNull TextView title) {
    this.root = root;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.input = input;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SnManageBarCodeInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageBarCodeInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching happens afterwards and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.sn_manage_bar_code_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageBarCodeInputDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block before the return, leaving id set to the view
    // that was missing.
    missingId: {
      id = R.id.dialog_negative_btn;
      TextView negativeButton = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.dialog_positive_btn;
      ShadowButton positiveButton = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a FrameLayout.
      return new SnManageBarCodeInputDialogBinding((FrameLayout) rootView, negativeButton,
          positiveButton, input, title);
    }
    // Turns the id into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
