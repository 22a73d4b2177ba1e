/*
 * Holds typed references to a layout's title bar and FbWebView. In the code shown, three web-page
 * activities share this binding. inflate builds the layout and passes it to bind, which finds each
 * child by id and throws naming the first one that is absent, so a returned binding always has
 * both views.
 */
package com.vallenix.android.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.vallenix.android.webview.FbWebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.module.account.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

/**
 * A title bar over a web view.
 */
public final class AccountUserDestroyAccountActivityBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FbWebView webView;

  public AccountUserDestroyAccountActivityBinding(@NonNull LinearLayout root,
      @NonNull TitleBar titleBar, @NonNull FbWebView webView) {
    this.root = root;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccountUserDestroyAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountUserDestroyAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be worked out. Attaching is done by hand
    // below, so the returned root is the layout's top view.
    View root = inflater.inflate(R.layout.account_user_destroy_account_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountUserDestroyAccountActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the throw below can report which id failed.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewFinder.findViewByIdRecursive(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.web_view;
      FbWebView webView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (webView == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws.
      return new AccountUserDestroyAccountActivityBinding((LinearLayout) rootView, titleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than returning null, so callers never get a binding with an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
