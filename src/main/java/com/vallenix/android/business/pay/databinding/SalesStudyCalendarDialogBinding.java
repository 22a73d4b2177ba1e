/*
 * Wraps the calendar dialog layout so callers get its close button, title, tab strip, pager,
 * divider and content container as typed fields instead of repeated lookups. Callers either
 * inflate the layout through the factory methods, which end in bind, or pass an existing view to
 * bind directly. Either way every field is set once in the constructor and stays final.
 */
package com.vallenix.android.business.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.pay.R;
import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.ui.tablayout.TabLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SalesStudyCalendarDialogBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Holds the same object as rootView, because bind casts the root instead of looking up a child
   * for it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView title;

  @NonNull
  public final FbViewPager viewPager;

  public SalesStudyCalendarDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull LinearLayout contentLayout, @NonNull View divider,
      @NonNull TabLayout tab, @NonNull TextView title, @NonNull FbViewPager viewPager) {
    this.rootView = rootView;
    this.close = close;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.tab = tab;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesStudyCalendarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesStudyCalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the layout's own root, then attaches by
    // hand; parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sales_study_calendar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesStudyCalendarDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup fails and the block is left, id names
    // exactly that view. Lookups run in the order close, divider, tab, title, view_pager, and only
    // the first missing one is reported.
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) ViewFinder2.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // There is no lookup here, so this step cannot fail; a root that is not a LinearLayout
      // throws ClassCastException instead.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.divider;
      View divider = ViewFinder2.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = (TabLayout) ViewFinder2.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      FbViewPager viewPager = (FbViewPager) ViewFinder2.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SalesStudyCalendarDialogBinding((LinearLayout) rootView, close, contentLayout,
          divider, tab, title, viewPager);
    }
    // Turns the leftover numeric id into its resource name for the message, so a missing divider
    // is reported under the R.id.divider name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
