/*
 * Holds typed references to the views of the activity_addnew layout: a cancel TextView, a divider,
 * a search EditText, a ListView, a no-result TextView and a title LinearLayout. Both inflate
 * overloads build the view tree from R.layout.activity_addnew and pass it to bind. bind resolves
 * every child by id and either builds the holder or throws naming the first id it could not find.
 * The fields are final and set only in the constructor, so an instance keeps pointing at the tree
 * it was bound to.
 */
package com.vallenix.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.im.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class ActivityAddnewBinding implements RootViewProvider {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText inputSearch;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView noResult;

  @NonNull
  public final LinearLayout title;

  public ActivityAddnewBinding(@NonNull RelativeLayout root, @NonNull TextView cancel,
      @NonNull View divider, @NonNull EditText inputSearch, @NonNull ListView list,
      @NonNull TextView noResult, @NonNull LinearLayout title) {
    this.root = root;
    this.cancel = cancel;
    this.divider = divider;
    this.inputSearch = inputSearch;
    this.list = list;
    this.noResult = noResult;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAddnewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater derive the root's layout params
    // from parent without adding it; the explicit addView below attaches only when asked. A true
    // attachToParent with a null parent reaches addView on null and throws.
    View root = inflater.inflate(R.layout.activity_addnew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddnewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a break leaves it holding the view that was missing
    // and the message below names that one.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      EditText inputSearch = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.noResult;
      TextView noResult = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException, after all six children were found.
      return new ActivityAddnewBinding((RelativeLayout) rootView, cancel, divider, inputSearch,
          list, noResult, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
