/*
 * Binds the reminder-setting layout to typed fields: inflate builds the view tree, and bind looks
 * up the title bar, the list and the confirm button, failing at once if any of them is missing.
 * bind works on any view tree, so it can also wrap a layout inflated elsewhere, but the root must
 * be a LinearLayout or the cast throws ClassCastException.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.module.snmanage.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binds the views of sn_manage_remind_set_activity: the reminder day list and its confirm button.
 */
public final class SnManageRemindSetActivityBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView confirmBtn;

  public SnManageRemindSetActivityBinding(@NonNull LinearLayout root, @NonNull TitleBar titleBar,
      @NonNull RecyclerView list, @NonNull TextView confirmBtn) {
    this.root = root;
    this.titleBar = titleBar;
    this.list = list;
    this.confirmBtn = confirmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SnManageRemindSetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageRemindSetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view itself only when asked, so attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.sn_manage_remind_set_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageRemindSetActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends early at the first missing view, leaving id holding that view's ID;
    // it returns only when all three views are found.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.list;
      RecyclerView list = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.confirm_btn;
      TextView confirmBtn = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }
      return new SnManageRemindSetActivityBinding((LinearLayout) rootView, titleBar, list, confirmBtn);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and the
    // exception stops setup before a null field could be used later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
