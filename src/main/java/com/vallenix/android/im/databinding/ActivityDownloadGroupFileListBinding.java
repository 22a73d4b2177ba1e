/*
 * Binds the activity_download_group_file_list layout: a TitleBar, a tab container with a
 * TabLayout, and a ViewPager under a LinearLayout root. bind casts the root first, then resolves
 * the four children by id. It fails with an exception naming the first child not found. The root
 * is exposed twice, as root and as container, and both refer to the same view.
 */
package com.vallenix.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.im.R;
import com.vallenix.android.ui.tablayout.TabLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class ActivityDownloadGroupFileListBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout root;

  /**
   * Same object as root; bind passes the cast rootView for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  public ActivityDownloadGroupFileListBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout container, @NonNull LinearLayout tabContainer,
      @NonNull TabLayout tabLayout, @NonNull TitleBar titleBar, @NonNull ViewPager viewPager) {
    this.root = root;
    this.container = container;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDownloadGroupFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadGroupFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; parent only lends layout params, and the addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_download_group_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadGroupFileListBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when every child exists.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    missingId: {
      // Lookups run in constructor order: tab_container, tab_layout, title_bar, view_pager. The
      // first null stops the search, so only that id is reported.
      id = R.id.tab_container;
      LinearLayout tabContainer = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again here; both casts yield the same reference, so getRoot() and
      // container are identical.
      return new ActivityDownloadGroupFileListBinding((LinearLayout) rootView, container,
          tabContainer, tabLayout, titleBar, viewPager);
    }
    // id still holds the view that broke out of the block, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
