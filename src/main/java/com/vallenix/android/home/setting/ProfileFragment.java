package com.vallenix.android.home.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drakeet.multitype.MultiTypeAdapter;
import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.home.setting.data.ProfileMeCardTitle;
import com.vallenix.android.home.setting.view.ProfileDivideViewBinder;
import com.vallenix.android.setting.databinding.ProfileFragmentBinding;
import com.vallenix.android.setting.wallet.data.UserHomeBean;
import com.vallenix.android.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.LoginHelper;
import unnamed.ProfileCardTitleAdapter;

/**
 * The profile tab: a list of rows that subclasses build (header, cards, menu) over a background
 * image. The rows are rebuilt each time the page resumes, so they follow the account.
 */
public abstract class ProfileFragment extends BaseFragment {
    @ViewBinding
    public ProfileFragmentBinding binding;
    public final MultiTypeAdapter adapter = new MultiTypeAdapter();
    public final List<Object> items = new ArrayList<>();
    public String avatarUrl;
    public final PicUrls picUrls = new PicUrls();
    /** The account's order, wallet and coupon entries; null until they are known. */
    public UserHomeBean userHome;

    /** The account's avatar pictures; status 0 while none is uploaded. */
    public static class PicUrls {
        private int status;

        public int getStatus() {
            return status;
        }
    }

    public abstract void addHeaderItem();

    public abstract void addCardItem();

    public abstract void buildMenuItems();

    /** Opens the account page, or the login for a visitor. */
    public void openAccount() {
        if (AccountManager.getInstance().isVisitor()) {
            LoginHelper.toLogin(getHostActivity());
            return;
        }
        startActivity(new Intent().setClassName(requireContext(), "com.vallenix.android.setting.account.AccountActivity"));
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter.register(ProfileMeCardTitle.class, new ProfileCardTitleAdapter());
        adapter.register(ProfileDivideViewBinder.Divide.class, new ProfileDivideViewBinder());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        items.clear();
        addHeaderItem();
        addCardItem();
        buildMenuItems();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }
}
