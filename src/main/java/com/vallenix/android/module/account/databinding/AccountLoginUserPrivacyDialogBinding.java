/*
 * Holds typed references to the views of the privacy dialog layout. inflate builds the layout and
 * passes it to bind, which looks up each required child by id. bind either returns a binding
 * holding all of them or throws with the name of the first id it could not find.
 */
package com.vallenix.android.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.account.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

/**
 * The privacy consent dialog: its description and the disagree and agree buttons.
 */
public final class AccountLoginUserPrivacyDialogBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView disagree;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView description;

  public AccountLoginUserPrivacyDialogBinding(@NonNull LinearLayout root, @NonNull TextView disagree,
      @NonNull TextView agree, @NonNull TextView description) {
    this.root = root;
    this.disagree = disagree;
    this.agree = agree;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccountLoginUserPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLoginUserPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand afterwards, so the returned root is
    // always the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.account_login_user_privacy_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLoginUserPrivacyDialogBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // A labelled block: any missing view breaks out of it to the throw below, which skips the
    // return.
    missingId: {
      id = R.id.disagree;
      TextView disagree = ViewFinder.findViewByIdRecursive(rootView, id);
      if (disagree == null) {
        break missingId;
      }
      id = R.id.agree;
      TextView agree = ViewFinder.findViewByIdRecursive(rootView, id);
      if (agree == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewFinder.findViewByIdRecursive(rootView, id);
      if (description == null) {
        break missingId;
      }
      // The cast assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException.
      return new AccountLoginUserPrivacyDialogBinding((LinearLayout) rootView, disagree, agree,
          description);
    }
    // getResourceName gives the full resource name of the missing id, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
