/*
 * Binds the kefu_udesk_choose_photo_dialog layout to typed fields. It exposes three ShadowButtons
 * (cancel, chooseFileBg, openCameraBg), two TextView labels named chooseFile and openCamera, and a
 * divider view. Inflate creates the layout and passes its root to bind. bind resolves each child
 * by id and aborts with a NullPointerException that names the first id not found.
 */
package com.vallenix.android.kefu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.kefu.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * View binding for the kefu_udesk_choose_photo_dialog layout.
 */
public final class KefuUdeskChoosePhotoDialogBinding implements RootViewProvider {
  @NonNull
  public final FrameLayout root;
  @NonNull
  public final ShadowButton cancel;
  @NonNull
  public final TextView chooseFile;
  @NonNull
  public final ShadowButton chooseFileBg;
  /**
   * Not found by id: it is the same object as root, because bind passes one FrameLayout for both
   * parameters.
   */
  @NonNull
  public final FrameLayout rootContainer;
  @NonNull
  public final View divider;
  @NonNull
  public final TextView openCamera;
  @NonNull
  public final ShadowButton openCameraBg;

  public KefuUdeskChoosePhotoDialogBinding(@NonNull FrameLayout root,
                                           @NonNull ShadowButton cancel,
                                           @NonNull TextView chooseFile,
                                           @NonNull ShadowButton chooseFileBg,
                                           @NonNull FrameLayout rootContainer,
                                           @NonNull View divider,
                                           @NonNull TextView openCamera,
                                           @NonNull ShadowButton openCameraBg) {
    this.root = root;
    this.cancel = cancel;
    this.chooseFile = chooseFile;
    this.chooseFileBg = chooseFileBg;
    this.rootContainer = rootContainer;
    this.divider = divider;
    this.openCamera = openCamera;
    this.openCameraBg = openCameraBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static KefuUdeskChoosePhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params from a parent are applied and the dialog view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KefuUdeskChoosePhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root. attachToParent true then needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.kefu_udesk_choose_photo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KefuUdeskChoosePhotoDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, choose_file, choose_file_bg, divider, open_camera, open_camera_bg. A
    // break leaves id on the first absent one; for example, it stays on divider when the first
    // three were found.
    missingId: {
      id = R.id.cancel;
      ShadowButton cancel = (ShadowButton) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.choose_file;
      TextView chooseFile = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (chooseFile == null) {
        break missingId;
      }

      id = R.id.choose_file_bg;
      ShadowButton chooseFileBg = (ShadowButton) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (chooseFileBg == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up. Because this sits between lookups, a root
      // that is not a FrameLayout throws ClassCastException only after the first three children
      // were found.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.divider;
      View divider = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.open_camera;
      TextView openCamera = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (openCamera == null) {
        break missingId;
      }

      id = R.id.open_camera_bg;
      ShadowButton openCameraBg = (ShadowButton) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (openCameraBg == null) {
        break missingId;
      }

      // rootContainer fills both the root and rootContainer parameters, so the two fields refer to
      // the same FrameLayout.
      return new KefuUdeskChoosePhotoDialogBinding(rootContainer, cancel, chooseFile,
          chooseFileBg, rootContainer, divider, openCamera, openCameraBg);
    }
    // id still holds the failed lookup here, and getResourceName converts it to a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
