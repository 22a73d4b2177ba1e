/*
 * Holds typed references to the views of the barcode scan screen layout. inflate builds the layout
 * without attaching it, adds it to the parent itself when asked, and passes it to bind. bind looks
 * up each required view by id and builds the holder, failing with the missing view's resource name
 * if any lookup returns null.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.module.snmanage.R;
import com.vallenix.android.module.snmanage.barcode.scan.BarCodeFinderView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnManageBarCodeActivityBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView input;

  @NonNull
  public final TextView photoAlbum;

  @NonNull
  public final TextView scanTips;

  @NonNull
  public final BarCodeFinderView screenCover;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView viewfinder;

  public SnManageBarCodeActivityBinding(@NonNull ConstraintLayout root,
      @NonNull TextView input, @NonNull TextView photoAlbum, @NonNull TextView scanTips,
      @NonNull BarCodeFinderView screenCover, @NonNull SurfaceView surfaceView,
      @NonNull TitleBar titleBar, @NonNull ImageView viewfinder) {
    this.root = root;
    this.input = input;
    this.photoAlbum = photoAlbum;
    this.scanTips = scanTips;
    this.screenCover = screenCover;
    this.surfaceView = surfaceView;
    this.titleBar = titleBar;
    this.viewfinder = viewfinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SnManageBarCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageBarCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.sn_manage_bar_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageBarCodeActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first view that was not found.
    int id;
    // Leaving this block by break skips the return and falls into the exception below, so all
    // seven views must be present.
    missingId: {
      id = R.id.input;
      TextView input = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.photo_album;
      TextView photoAlbum = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (photoAlbum == null) {
        break missingId;
      }

      id = R.id.scan_tips;
      TextView scanTips = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (scanTips == null) {
        break missingId;
      }

      id = R.id.screen_cover;
      BarCodeFinderView screenCover = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (screenCover == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewfinder;
      ImageView viewfinder = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (viewfinder == null) {
        break missingId;
      }

      // The root view must itself be a ConstraintLayout, otherwise this cast throws.
      return new SnManageBarCodeActivityBinding((ConstraintLayout) rootView, input, photoAlbum,
          scanTips, screenCover, surfaceView, titleBar, viewfinder);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
