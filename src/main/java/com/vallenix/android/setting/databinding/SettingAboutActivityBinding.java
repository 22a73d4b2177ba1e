/*
 * Inflates setting_about_activity, whose root is a LinearLayout, and binds its title bar, text
 * rows, item containers and AccountItemLayout entries by id. Callers reach each view through the
 * public fields and the root through getRoot, whether or not the layout was attached to a parent.
 */
package com.vallenix.android.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.setting.R;
import com.vallenix.android.setting.account.AccountItemLayout;

import unnamed.RootViewProvider;

/**
 * Binding for setting_about_activity.
 */
public final class SettingAboutActivityBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView appName;
    @NonNull
    public final TextView copyright;
    @NonNull
    public final LinearLayout extraItem;
    @NonNull
    public final LinearLayout firstItem;
    @NonNull
    public final LinearLayout headItem;
    @NonNull
    public final AccountItemLayout lectureTest;
    @NonNull
    public final TextView legalDeclaration;
    @NonNull
    public final View logUploadEntry;
    @NonNull
    public final TextView privacy;
    @NonNull
    public final AccountItemLayout servicePhone;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView userAgreement;
    @NonNull
    public final TextView usingStandard;
    @NonNull
    public final TextView version;
    @NonNull
    public final AccountItemLayout versionCheck;
    @NonNull
    public final TextView wechat;
    @NonNull
    public final TextView weibo;

    /**
     * Each field is looked up once here, over the LinearLayout root alone.
     */
    private SettingAboutActivityBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.appName = rootView.findViewById(R.id.app_name);
        this.copyright = rootView.findViewById(R.id.copyright);
        this.extraItem = rootView.findViewById(R.id.extra_item);
        this.firstItem = rootView.findViewById(R.id.first_item);
        this.headItem = rootView.findViewById(R.id.head_item);
        this.lectureTest = rootView.findViewById(R.id.lecture_test);
        this.legalDeclaration = rootView.findViewById(R.id.legal_declaration);
        this.logUploadEntry = rootView.findViewById(R.id.log_upload_entry);
        this.privacy = rootView.findViewById(R.id.privacy);
        this.servicePhone = rootView.findViewById(R.id.service_phone);
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.userAgreement = rootView.findViewById(R.id.user_agreement);
        this.usingStandard = rootView.findViewById(R.id.using_standard);
        this.version = rootView.findViewById(R.id.version);
        this.versionCheck = rootView.findViewById(R.id.version_check);
        this.wechat = rootView.findViewById(R.id.wechat);
        this.weibo = rootView.findViewById(R.id.weibo);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingAboutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater.inflate returns the parent, not the inflated
        // root, so the root has to be found another way.
        View root = inflater.inflate(R.layout.setting_about_activity, parent, attachToParent);
        // The inflated root was just appended, so it is the parent's last child; a parent that
        // held two views before has it at index 2. Without attaching, inflate already returned the
        // root itself. The cast relies on the layout's root being a LinearLayout.
        return new SettingAboutActivityBinding((LinearLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }
}
