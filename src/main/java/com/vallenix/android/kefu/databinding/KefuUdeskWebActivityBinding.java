/*
 * Binds the kefu_udesk_web_activity layout, exposing its FrameLayout root, a LinearLayout content
 * view, a FrameLayout named fullScreenView and an FbWebView. Inflate creates the layout and hands
 * its root to bind. bind looks up the three children by id in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.vallenix.android.kefu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.kefu.R;
import com.vallenix.android.webview.FbWebView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * View binding for the kefu_udesk_web_activity layout.
 */
public final class KefuUdeskWebActivityBinding implements RootViewProvider {
  @NonNull
  public final FrameLayout root;
  @NonNull
  public final LinearLayout contentView;
  @NonNull
  public final FrameLayout fullScreenView;
  @NonNull
  public final FbWebView kefuWebView;

  public KefuUdeskWebActivityBinding(@NonNull FrameLayout root,
                                     @NonNull LinearLayout contentView,
                                     @NonNull FrameLayout fullScreenView,
                                     @NonNull FbWebView kefuWebView) {
    this.root = root;
    this.contentView = contentView;
    this.fullScreenView = fullScreenView;
    this.kefuWebView = kefuWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static KefuUdeskWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KefuUdeskWebActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is the view passed to bind. With attachToParent
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.kefu_udesk_web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KefuUdeskWebActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return with id left on the absent view; for example, it stays on
    // full_screen_view if content_view was found but full_screen_view was not.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.full_screen_view;
      FrameLayout fullScreenView = (FrameLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (fullScreenView == null) {
        break missingId;
      }

      id = R.id.kefu_web_view;
      // The cast needs an FbWebView at this id; another view type throws ClassCastException
      // instead of the missing-view error.
      FbWebView kefuWebView = (FbWebView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (kefuWebView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a FrameLayout
      // fails here, not earlier.
      return new KefuUdeskWebActivityBinding((FrameLayout) rootView, contentView, fullScreenView,
          kefuWebView);
    }
    // Reached only through a break; the resource name of the failed id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
