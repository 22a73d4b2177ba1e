/*
 * Binds the layout R.layout.sn_manage_item_manage_edit_dialog to a FrameLayout root and ten child
 * views, three of which share the ShadowButton type. An instance comes either from inflate or from
 * bind on an existing view. bind looks up each child by id in a fixed order and constructs the
 * binding only when all of them are found. Otherwise it turns the last id it tried into a resource
 * name and throws, so the fields are all non-null once an instance exists.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;

import com.vallenix.android.module.snmanage.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.joooonho.SelectableRoundedImageView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

/**
 * <p>SN管理 - 操作弹窗</p>
 */
public final class SnManageItemManageEditDialogBinding implements RootViewProvider {
  /**
   * The same view that was passed to bind, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * A ConstraintLayout Barrier; it is a View, so it is found by id like the other children.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ShadowButton delete;

  /**
   * Held as a plain View, so its lookup needs no cast and accepts any view type under
   * R.id.divide_line.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final ShadowButton edit;

  @NonNull
  public final SelectableRoundedImageView icon;

  @NonNull
  public final ShadowButton open;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  @NonNull
  public final ShadowButton useOutOf;

  /**
   * Stores the views without checking them; the non-null guarantee comes only from bind, so code
   * calling this constructor directly must supply real views itself.
   */
  public SnManageItemManageEditDialogBinding(@NonNull FrameLayout root,
      @NonNull Barrier bottomBarrier, @NonNull ImageView close, @NonNull ShadowButton delete,
      @NonNull View divideLine, @NonNull ShadowButton edit,
      @NonNull SelectableRoundedImageView icon, @NonNull ShadowButton open, @NonNull TextView title,
      @NonNull TextView type, @NonNull ShadowButton useOutOf) {
    this.root = root;
    this.bottomBarrier = bottomBarrier;
    this.close = close;
    this.delete = delete;
    this.divideLine = divideLine;
    this.edit = edit;
    this.icon = icon;
    this.open = open;
    this.title = title;
    this.type = type;
    this.useOutOf = useOutOf;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SnManageItemManageEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageItemManageEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false lets the inflater take the parent's layout
    // parameters without adding the view; attachment happens on the next line only on request, and
    // a null parent with attachToParent true fails there with NullPointerException.
    View root = inflater.inflate(R.layout.sn_manage_item_manage_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageItemManageEditDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps past the return to the throw below with id still set to the lookup that
    // failed; a view found under the right id but of another class fails at its cast with
    // ClassCastException instead.
    missingId: {
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = (Barrier) ViewFinder.findViewByIdRecursive(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.delete;
      ShadowButton delete = (ShadowButton) ViewFinder.findViewByIdRecursive(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewFinder.findViewByIdRecursive(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.edit;
      ShadowButton edit = (ShadowButton) ViewFinder.findViewByIdRecursive(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.icon;
      SelectableRoundedImageView icon = (SelectableRoundedImageView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.open;
      ShadowButton open = (ShadowButton) ViewFinder.findViewByIdRecursive(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.use_out_of;
      ShadowButton useOutOf = (ShadowButton) ViewFinder.findViewByIdRecursive(rootView, id);
      if (useOutOf == null) {
        break missingId;
      }

      return new SnManageItemManageEditDialogBinding((FrameLayout) rootView, bottomBarrier, close,
          delete, divideLine, edit, icon, open, title, type, useOutOf);
    }
    // getResourceName yields the full package:type/entry form, so a missing delete button is
    // reported as a name ending in id/delete rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
