/*
 * Binds the activity_group_file layout under a RelativeLayout root. Its children are a TitleBar, a
 * FrameLayout list container, two ListViewWithLoadMore lists for the top and second level, and
 * views with the ids add_group_file_menu, create_dir and upload_file. inflate creates the view
 * tree, and bind resolves all seven children by id, returning the holder once every one is
 * present. If any child is missing, the first one in lookup order is reported through an exception
 * carrying its resource name.
 */
package com.vallenix.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.im.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class ActivityGroupFileBinding implements RootViewProvider {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout addGroupFileMenu;

  @NonNull
  public final LinearLayout createDir;

  @NonNull
  public final FrameLayout listContainer;

  /**
   * topLevelList and secondLevelList share the type ListViewWithLoadMore and differ only by id.
   * Swapping their ids in bind would swap the fields without raising any error.
   */
  @NonNull
  public final ListViewWithLoadMore secondLevelList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ListViewWithLoadMore topLevelList;

  @NonNull
  public final LinearLayout uploadFile;

  /**
   * Arguments follow alphabetical field order, so bind must pass titleBar between secondLevelList
   * and topLevelList.
   */
  public ActivityGroupFileBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout addGroupFileMenu, @NonNull LinearLayout createDir,
      @NonNull FrameLayout listContainer, @NonNull ListViewWithLoadMore secondLevelList,
      @NonNull TitleBar titleBar, @NonNull ListViewWithLoadMore topLevelList,
      @NonNull LinearLayout uploadFile) {
    this.root = root;
    this.addGroupFileMenu = addGroupFileMenu;
    this.createDir = createDir;
    this.listContainer = listContainer;
    this.secondLevelList = secondLevelList;
    this.titleBar = titleBar;
    this.topLevelList = topLevelList;
    this.uploadFile = uploadFile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityGroupFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the addView below attaches on request and requires a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_group_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupFileBinding bind(@NonNull View rootView) {
    // id carries the id being resolved, so the failure branch after the block can name the view
    // that was absent.
    int id;
    missingId: {
      id = R.id.add_group_file_menu;
      RelativeLayout addGroupFileMenu = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (addGroupFileMenu == null) {
        break missingId;
      }

      id = R.id.create_dir;
      LinearLayout createDir = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (createDir == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.second_level_list;
      ListViewWithLoadMore secondLevelList = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (secondLevelList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Checked after title_bar, so if both lists are missing the error names second_level_list
      // and this lookup never runs.
      id = R.id.top_level_list;
      ListViewWithLoadMore topLevelList = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (topLevelList == null) {
        break missingId;
      }

      id = R.id.upload_file;
      LinearLayout uploadFile = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (uploadFile == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast is reached only after all seven lookups return
      // non-null.
      return new ActivityGroupFileBinding((RelativeLayout) rootView, addGroupFileMenu, createDir,
          listContainer, secondLevelList, titleBar, topLevelList, uploadFile);
    }
    // Reached only through a break, with id left on the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
