/*
 * Wraps a root view and four of its child views so callers use typed fields instead of id lookups.
 * bind finds and checks the views, and the constructor only stores what it is given.
 */
package com.vallenix.android.app.ui.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.app.ui.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

/**
 * Typed handles to the views of title_bar_search, merged into the search bar that binds them.
 */
public final class TitleBarSearchBinding implements RootViewProvider {
  /**
   * The view that bind was given. Every other field is a view found under it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final View bar;

  @NonNull
  public final EditText input;

  public TitleBarSearchBinding(@NonNull View rootView, @NonNull TextView cancel,
      @NonNull ImageView clear, @NonNull View bar, @NonNull EditText input) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clear = clear;
    this.bar = bar;
    this.input = input;
  }

  /**
   * Returns the view passed to bind itself, not a parent or a copy.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarSearchBinding bind(@NonNull View rootView) {
    TextView cancel = ViewFinder.findViewByIdRecursive(rootView, R.id.search_cancel);
    ImageView clear = ViewFinder.findViewByIdRecursive(rootView, R.id.search_clear);
    View bar = ViewFinder.findViewByIdRecursive(rootView, R.id.search_bar_bg);
    EditText input = ViewFinder.findViewByIdRecursive(rootView, R.id.search_input);
    // All four views are required. If any lookup returns null, bind throws at once rather than
    // leaving a null field that would fail at first use.
    if (cancel == null || clear == null || bar == null || input == null) {
      throw new NullPointerException("Missing required view in title_bar_search");
    }
    return new TitleBarSearchBinding(rootView, cancel, clear, bar, input);
  }
}
