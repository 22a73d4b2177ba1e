/*
 * Connects AccountActivity's views to its fields and click handling. The constructor looks up each
 * required view by id, assigns the four annotated fields, and gives eight views a debouncing
 * listener that forwards the clicked view to target.onClick, where the view id picks the branch.
 * It keeps its own reference to each clickable view so that unbind can remove the listeners and
 * drop both the activity's fields and its own.
 */
package com.vallenix.android.setting.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.setting.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings have already been cleared.
   */
  public AccountActivity target;

  /**
   * Each of these view references exists so that unbind can detach that view's click listener.
   */
  public View avatarClickView;

  public View logisticsView;

  public View destroyAccountView;

  public View nickView;

  public View passwordView;

  public View phoneNumberView;

  public View addressView;

  public View logoutView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.avatar, "field 'avatarView' and method 'onClick'");
    target.avatarView = ViewFinder.castView(view, R.id.avatar, "field 'avatarView'", ImageView.class);
    avatarClickView = view;
    // The debouncing listener suppresses a second click that is posted before the first has been
    // handled, so a double tap does not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.avatarTip = ViewFinder.findRequiredViewAsType(source, R.id.avatar_tip, "field 'avatarTip'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.cell_account_logistics, "field 'accountLogistics' and method 'onClick'");
    target.accountLogistics = ViewFinder.castView(view, R.id.cell_account_logistics, "field 'accountLogistics'", AccountItemLayout.class);
    logisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.account_item_destroy_account, "field 'destroyAccount' and method 'onClick'");
    target.destroyAccount = ViewFinder.castView(view, R.id.account_item_destroy_account, "field 'destroyAccount'", AccountItemLayout.class);
    destroyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Nickname, password, phone, address and logout have no field in the activity; only their
    // click listener is bound.
    view = ViewFinder.findRequiredView(source, R.id.account_item_nick, "method 'onClick'");
    nickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.account_item_pwd, "method 'onClick'");
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.account_item_phone_number, "method 'onClick'");
    phoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.account_address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.account_logout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. The target is cleared first, then the activity's
   * fields, then the listeners and the held views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.avatarTip = null;
    target.accountLogistics = null;
    target.destroyAccount = null;

    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    logisticsView.setOnClickListener(null);
    logisticsView = null;
    destroyAccountView.setOnClickListener(null);
    destroyAccountView = null;
    nickView.setOnClickListener(null);
    nickView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    phoneNumberView.setOnClickListener(null);
    phoneNumberView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
