/*
 * Finds three required views in UserSettingActivity's layout and gives each a SafeClickListener
 * that calls the matching activity method. It keeps the views so that unbind can detach their
 * listeners and clear the references.
 */
package com.vallenix.android.moment.post.homepage.usersetting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;

import unnamed.ViewFinder;
import unnamed.SafeClickListener;

public class UserSettingActivity_ViewBinding implements Unbinder {
    public UserSettingActivity target;

    /**
     * These views are kept only so that unbind can remove their listeners.
     */
    public View blackListView;
    public View profitManageView;
    public View userLicenceView;

    @UiThread
    public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
        this.target = target;

        // A single local is reused for each lookup, and its value is saved in the matching field
        // before the listener is set.
        View view;
        view = ViewFinder.findRequiredView(source, R.id.black_list, "method 'blackList'");
        blackListView = view;
        // The listener calls through the final target parameter, not the field, so it keeps
        // working until unbind removes it.
        view.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                target.blackList();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.profit_manage, "method 'profitManage'");
        profitManageView = view;
        view.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                target.profitManage();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.user_licence, "method 'userLicence'");
        userLicenceView = view;
        view.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                target.userLicence();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener stops the views from keeping the activity reachable through the
        // anonymous listeners.
        blackListView.setOnClickListener(null);
        blackListView = null;
        profitManageView.setOnClickListener(null);
        profitManageView = null;
        userLicenceView.setOnClickListener(null);
        userLicenceView = null;
    }
}
