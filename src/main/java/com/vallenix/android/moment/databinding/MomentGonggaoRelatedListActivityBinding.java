/*
 * Binds the moment_gonggao_related_list_activity layout: a ConstraintLayout root, an included list
 * layout wrapped in its own LoadListViewBinding, and a TitleBar. bind finds list_content and hands
 * it to LoadListViewBinding.bind, then finds title_bar. It throws a NullPointerException naming
 * the first id that is not found.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.moment.R;
import com.vallenix.android.paging.databinding.LoadListViewBinding;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentGonggaoRelatedListActivityBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A binding for the view found under list_content, built by LoadListViewBinding.bind, rather
   * than a plain view reference.
   */
  @NonNull
  public final LoadListViewBinding listContent;

  /**
   * Holds the same object as rootView; no separate id is looked up for it.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TitleBar titleBar;

  public MomentGonggaoRelatedListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadListViewBinding listContent, @NonNull ConstraintLayout rootContainer,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.listContent = listContent;
    this.rootContainer = rootContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentGonggaoRelatedListActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentGonggaoRelatedListActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_gonggao_related_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentGonggaoRelatedListActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.list_content;
      View listContent = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (listContent == null) {
        break missingId;
      }
      // Runs only after the null check above. Anything this nested bind throws propagates from
      // here, before title_bar is checked.
      LoadListViewBinding binding_listContent = LoadListViewBinding.bind(listContent);

      // The root view itself serves as rootContainer. This cast, and the one in the constructor
      // call, both need the root to be a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new MomentGonggaoRelatedListActivityBinding((ConstraintLayout) rootView,
          binding_listContent, rootContainer, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
