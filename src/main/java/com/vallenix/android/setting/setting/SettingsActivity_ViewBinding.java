/*
 * Wires a SettingsActivity to the views in a source view. The constructor looks up each view by id
 * and stores it in the activity's field; thirteen of them also get a DebouncingOnClickListener
 * that forwards to target.onClick. Views with a click listener are also kept in this object's own
 * fields, so unbind can detach every listener later. unbind clears the activity's fields and these
 * references, and only the first call does anything.
 */
package com.vallenix.android.setting.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.common.ui.SwitchProfileItem;
import com.vallenix.android.setting.R;
import com.vallenix.android.setting.account.AccountItemLayout;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Holds the bound activity plus one reference for each view that received a click listener.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as released.
     */
    public SettingsActivity target;
    /**
     * One field per clicked view, named as they stand; unbind uses each one to remove that view's
     * listener.
     */
    public View view7f0a0356;
    public View view7f0a0358;
    public View view7f0a0357;
    public View view7f0a031d;
    public View view7f0a0324;
    public View view7f0a0325;
    public View view7f0a03cf;
    public View view7f0a03e6;
    public View view7f0a041d;
    public View view7f0a0389;
    public View view7f0a032a;
    public View view7f0a0381;
    public View view7f0a030b;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        // These three fields are only looked up and cast, and get no click listener here; the text
        // argument names the field for the failure message.
        target.titleBar = ViewFinder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.liveAlertView = ViewFinder.findRequiredViewAsType(source, R.id.cell_live_alert, "field 'liveAlertView'", SwitchProfileItem.class);
        target.welcomeAudioSettingCell = ViewFinder.findRequiredViewAsType(source, R.id.welcome_audio_setting, "field 'welcomeAudioSettingCell'", AccountItemLayout.class);
        // Reused for each lookup that needs both a field assignment and a listener.
        View view;
        // Looked up as a plain View first so the same reference can be stored, cast into the
        // activity field, and given a listener.
        view = ViewFinder.findRequiredView(source, R.id.dialog_manager_cell, "field 'dialogManagerCell' and method 'onClick'");
        target.dialogManagerCell = ViewFinder.castView(view, R.id.dialog_manager_cell, "field 'dialogManagerCell'", AccountItemLayout.class);
        view7f0a0356 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.home_floating_manager_cell, "field 'floatingManagerCell' and method 'onClick'");
        target.floatingManagerCell = ViewFinder.castView(view, R.id.home_floating_manager_cell, "field 'floatingManagerCell'", AccountItemLayout.class);
        view7f0a0358 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.cell_clean_cache, "field 'cleanCacheCell' and method 'onClick'");
        target.cleanCacheCell = ViewFinder.castView(view, R.id.cell_clean_cache, "field 'cleanCacheCell'", AccountItemLayout.class);
        view7f0a0357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.cell_service_phone, "field 'serviceCell' and method 'onClick'");
        target.serviceCell = ViewFinder.castView(view, R.id.cell_service_phone, "field 'serviceCell'", AccountItemLayout.class);
        view7f0a031d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.cell_feedback, "field 'feedbackCell' and method 'onClick'");
        target.feedbackCell = ViewFinder.castView(view, R.id.cell_feedback, "field 'feedbackCell'", AccountItemLayout.class);
        view7f0a0324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.cell_about, "field 'aboutCell' and method 'onClick'");
        target.aboutCell = ViewFinder.castView(view, R.id.cell_about, "field 'aboutCell'", AccountItemLayout.class);
        view7f0a0325 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The revoke cell is bound here even though onCreate may hide it, so onClick can still
        // match its id.
        view = ViewFinder.findRequiredView(source, R.id.account_item_revoke_privacy, "field 'revokePrivacyCell' and method 'onClick'");
        target.revokePrivacyCell = ViewFinder.castView(view, R.id.account_item_revoke_privacy, "field 'revokePrivacyCell'", AccountItemLayout.class);
        view7f0a03cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.cell_recommend_config, "field 'recommendConfigCell' and method 'onClick'");
        target.recommendConfigCell = ViewFinder.castView(view, R.id.cell_recommend_config, "field 'recommendConfigCell'", AccountItemLayout.class);
        view7f0a03e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These five cells are clickable but have no field in the activity; they are only kept
        // here so unbind can reach them.
        this.view7f0a0381 = ViewFinder.findRequiredView(source, R.id.cell_privacy_note, "method 'onClick'");
        this.view7f0a0381.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        this.view7f0a0389 = ViewFinder.findRequiredView(source, R.id.cell_third_sdk_list, "method 'onClick'");
        this.view7f0a0389.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        this.view7f0a032a = ViewFinder.findRequiredView(source, R.id.cell_permission_manage, "method 'onClick'");
        this.view7f0a032a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        this.view7f0a041d = ViewFinder.findRequiredView(source, R.id.simple_privacy, "method 'onClick'");
        this.view7f0a041d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The complain cell is routed to ComplainActivity by the shared onClick handler.
        this.view7f0a030b = ViewFinder.findRequiredView(source, R.id.cell_complain, "method 'onClick'");
        this.view7f0a030b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so that this.target can be set to null first, turning any later call
        // into a no-op.
        SettingsActivity target = this.target;
        if (target != null) {
            this.target = null;
            // Clearing the activity's fields releases its references to the views.
            target.titleBar = null;
            target.liveAlertView = null;
            target.welcomeAudioSettingCell = null;
            target.dialogManagerCell = null;
            target.floatingManagerCell = null;
            target.cleanCacheCell = null;
            target.serviceCell = null;
            target.feedbackCell = null;
            target.aboutCell = null;
            target.revokePrivacyCell = null;
            target.recommendConfigCell = null;
            // Listeners are removed before each reference is dropped, so the views no longer point
            // back to the activity through onClick.
            this.view7f0a0356.setOnClickListener(null);
            this.view7f0a0356 = null;
            this.view7f0a0358.setOnClickListener(null);
            this.view7f0a0358 = null;
            this.view7f0a0357.setOnClickListener(null);
            this.view7f0a0357 = null;
            this.view7f0a031d.setOnClickListener(null);
            this.view7f0a031d = null;
            this.view7f0a0324.setOnClickListener(null);
            this.view7f0a0324 = null;
            this.view7f0a0325.setOnClickListener(null);
            this.view7f0a0325 = null;
            this.view7f0a03cf.setOnClickListener(null);
            this.view7f0a03cf = null;
            this.view7f0a03e6.setOnClickListener(null);
            this.view7f0a03e6 = null;
            this.view7f0a0381.setOnClickListener(null);
            this.view7f0a0381 = null;
            this.view7f0a0389.setOnClickListener(null);
            this.view7f0a0389 = null;
            this.view7f0a032a.setOnClickListener(null);
            this.view7f0a032a = null;
            this.view7f0a041d.setOnClickListener(null);
            this.view7f0a041d = null;
            this.view7f0a030b.setOnClickListener(null);
            this.view7f0a030b = null;
        }
    }
}
