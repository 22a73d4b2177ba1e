/*
 * Connects NormalSelectLoginActivity to its layout. The constructor looks up five views inside
 * source and stores them in the activity's fields, then routes clicks on verify_login and
 * password_login to target.onClick. unbind nulls those fields and removes both listeners, and it
 * may run only once per binding.
 */
package com.vallenix.android.module.account.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.vallenix.android.module.account.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class NormalSelectLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public NormalSelectLoginActivity target;
    /**
     * Kept only so unbind can remove the listener; the activity has no field for either button.
     */
    public View verifyLoginView;
    public View passwordLoginView;

    @UiThread
    public NormalSelectLoginActivity_ViewBinding(final NormalSelectLoginActivity target, View source) {
        this.target = target;
        View view;
        // The string names the field or method the lookup serves; findRequiredViewAsType also
        // takes the class the view is expected to have.
        target.closeIcon = ViewFinder.findRequiredView(source, R.id.close, "field 'closeIcon'");
        target.touristArea = ViewFinder.findRequiredView(source, R.id.tourist_area, "field 'touristArea'");
        target.loginContainer = ViewFinder.findRequiredViewAsType(source, R.id.login_container, "field 'loginContainer'", ConstraintLayout.class);
        target.logo = ViewFinder.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.introText = ViewFinder.findRequiredViewAsType(source, R.id.intro_text, "field 'introText'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.verify_login, "method 'onClick'");
        verifyLoginView = view;
        // DebouncingOnClickListener forwards a click to doClick only when it is not a rapid repeat
        // of an earlier one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.password_login, "method 'onClick'");
        passwordLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NormalSelectLoginActivity target = this.target;
        // A second call fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.closeIcon = null;
        target.touristArea = null;
        target.loginContainer = null;
        target.logo = null;
        target.introText = null;
        // Removing the listeners drops the anonymous classes, each of which holds the captured
        // target activity.
        verifyLoginView.setOnClickListener(null);
        verifyLoginView = null;
        passwordLoginView.setOnClickListener(null);
        passwordLoginView = null;
    }
}
