/*
 * Exposes the views of activity_creategroup: a TitleBar, a group-name EditText, an add-member
 * TextView and one more TextView under a LinearLayout root. The inflate overloads produce the
 * tree, and bind checks each required id in turn. The holder is built only when all four children
 * are found; otherwise an exception reports the first missing resource name.
 */
package com.vallenix.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.im.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class ActivityCreategroupBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView addGroupMember;

  @NonNull
  public final TitleBar createGroupActionbar;

  @NonNull
  public final EditText inputGroupName;

  @NonNull
  public final TextView textview;

  public ActivityCreategroupBinding(@NonNull LinearLayout root, @NonNull TextView addGroupMember,
      @NonNull TitleBar createGroupActionbar, @NonNull EditText inputGroupName,
      @NonNull TextView textview) {
    this.root = root;
    this.addGroupMember = addGroupMember;
    this.createGroupActionbar = createGroupActionbar;
    this.inputGroupName = inputGroupName;
    this.textview = textview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCreategroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreategroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if any, only supplies layout params here; attaching happens through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_creategroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreategroupBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so that the failure branch knows which view was absent.
    int id;
    missingId: {
      // The Java name drops the btn_ prefix of the id, so a missing view is reported as
      // btn_add_group_member, not addGroupMember.
      id = R.id.btn_add_group_member;
      TextView addGroupMember = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (addGroupMember == null) {
        break missingId;
      }

      id = R.id.create_group_actionbar;
      TitleBar createGroupActionbar = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (createGroupActionbar == null) {
        break missingId;
      }

      id = R.id.input_group_name;
      EditText inputGroupName = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (inputGroupName == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast fails only after all four lookups succeed.
      return new ActivityCreategroupBinding((LinearLayout) rootView, addGroupMember,
          createGroupActionbar, inputGroupName, textview);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in id/input_group_name when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
