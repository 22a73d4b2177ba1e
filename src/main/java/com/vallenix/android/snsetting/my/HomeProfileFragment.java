/*
 * Fills the shared profile screen from ProfileFragment with this app's own content: a header item
 * named by the user's nickname or, failing that, the phone number; no card section; and a menu of
 * orders, wallet, coupons, online chat and phone support separated by divider items. Every entry
 * is appended to the inherited items list, and its text is taken from userHome when that data and
 * the matching entry are present. Orders, wallet and coupons send visitors to login instead of
 * routing, while both support entries are open to everyone. onViewCreated restyles the inherited
 * binding and registers a header binder that inflates this module's header layout.
 */
package com.vallenix.android.snsetting.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.home.setting.ProfileFragment;
import com.vallenix.android.home.setting.data.ProfileMeCardTitle;
import com.vallenix.android.home.setting.data.ProfileMeHeaderData;
import com.vallenix.android.home.setting.view.ProfileDivideViewBinder;
import com.vallenix.android.setting.wallet.data.UserHomeBean;
import com.vallenix.android.snsetting.R;

import unnamed.AccountManager;
import unnamed.ArrayJoiner;
import unnamed.LoginHelper;
import unnamed.PhoneDialer;
import unnamed.PrefStore;
import unnamed.ProfileMeHeaderViewBinder;
import unnamed.Router;

public class HomeProfileFragment extends ProfileFragment {

    /**
     * Header taps lead to the inherited account page.
     */
    private void onHeaderClick() {
        openAccount();
    }

    // Visitors are sent to login instead of the target page
    private void openOrders() {
        if (AccountManager.getInstance().isVisitor()) {
            LoginHelper.toLogin(getHostActivity());
            return;
        }
        Router.getInstance().open(this, "/pay/orders");
    }

    /**
     * newFeatureKey is the per-user preference key built in buildMenuItems, so clearing it affects
     * only the signed-in user's flag.
     */
    private void openWallet(String newFeatureKey) {
        if (AccountManager.getInstance().isVisitor()) {
            LoginHelper.toLogin(getHostActivity());
            return;
        }
        Router.getInstance().open(this, "/wallet/home");
        // Hide the new feature tag once the wallet has been opened
        PrefStore.put("com.vallenix.android.setting", newFeatureKey, Boolean.FALSE);
        // Asks the adapter to rebind its rows after the stored flag changed.
        adapter.notifyDataSetChanged();
    }

    private void openCoupons() {
        if (AccountManager.getInstance().isVisitor()) {
            LoginHelper.toLogin(getHostActivity());
            return;
        }
        Router.getInstance().open(this, "/pay/coupons");
    }

    /**
     * No visitor check, unlike orders, wallet and coupons.
     */
    private void openCustomerService() {
        Router.getInstance().open(this, "/kefu/chat");
    }

    @Override
    public void addHeaderItem() {
        // A null user yields an empty nickname, which then falls through to the phone-number
        // fallback below.
        User user = AccountManager.getInstance().getUser();
        String nickName = user != null? user.getNickname(): "";
        if (ArrayJoiner.isEmpty(nickName)) {
            nickName = AccountManager.getInstance().getPhone();
        }
        // avatarUrl and the status from picUrls come from the base class; the fourth argument is
        // always null here.
        items.add(new ProfileMeHeaderData(nickName, avatarUrl, picUrls.getStatus(), null));
    }

    @Override
    public void addCardItem() {
        // do nothing
    }

    @Override
    public void buildMenuItems(){
        // The menu opens with a divider, and a second divider separates the account entries from
        // the support entries.
        items.add(new ProfileDivideViewBinder.Divide());
        ProfileMeCardTitle myOrderTitle = new ProfileMeCardTitle(R.drawable.sn_profile_icon_order, R.drawable.sn_profile_right_arrow,
                "我的订单", this::openOrders, 1, true);
        // The orders description comes from userOrderEntry only when both userHome and that entry
        // are non-null; otherwise the title has no description set.
        if(userHome != null) {
            UserHomeBean.MessageBean messageBean = userHome.userOrderEntry;
            if(messageBean != null) {
                myOrderTitle.setDescription(messageBean.getNews());
            }
        }
        items.add(myOrderTitle);
        // The wallet entry is added only when the boolean resource setting_config_show_wallet is
        // true, so the menu has either five or four entries.
        if (getResources().getBoolean(R.bool.setting_config_show_wallet)) {
            // The key carries the user id, e.g. id 42 gives
            // key_profile_wallet_show_new_feature_tag_42; a null id formats as the text null.
            final String newFeatureKey = String.format("key_profile_wallet_show_new_feature_tag_%s", AccountManager.getInstance().getUserId());
            ProfileMeCardTitle myWalletTitle = new ProfileMeCardTitle(R.drawable.sn_profile_icon_wallet, R.drawable.sn_profile_right_arrow,
                    "我的钱包", () -> openWallet(newFeatureKey), 0, true);
            // TRUE is the fallback passed to the store, and openWallet writes FALSE under the same
            // key.
            myWalletTitle.setShowNewFeatureTag(
                    PrefStore.get("com.vallenix.android.setting", newFeatureKey, Boolean.TRUE).booleanValue());
            if(userHome!=null&&userHome.getUserWalletEntry()!=null){
                myWalletTitle.setDescription(userHome.getUserWalletEntry().getNews());
            }
            items.add(myWalletTitle);
        }
        ProfileMeCardTitle couponsTitle=new ProfileMeCardTitle(R.drawable.sn_profile_icon_coupon,R.drawable.sn_profile_right_arrow,
                "优惠券", this::openCoupons,2,false);
        if(userHome!=null&&userHome.getUserCouponEntry()!=null){
            couponsTitle.setDescription(userHome.getUserCouponEntry().getNews());
        }
        items.add(couponsTitle);
        items.add(new ProfileDivideViewBinder.Divide());
        items.add(new ProfileMeCardTitle(R.drawable.sn_profile_icon_customer_service,R.drawable.sn_profile_right_arrow,
                "在线客服",this::openCustomerService,1,true));
        // The same string resource is shown as the entry's text here and dialed by
        // onPhoneServiceClick.
        String phoneNumberStr = getString(R.string.about_content_phone_number);
        // Unlike the other entries, this one passes 0 for the arrow drawable and uses the longer
        // constructor that carries the number text.
        items.add(new ProfileMeCardTitle(R.drawable.sn_profile_phone_number,0,
                "电话客服",false,phoneNumberStr, true, this::onPhoneServiceClick,
                2,false));
    }

    public void onPhoneServiceClick() {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity when the tap arrives.
        PhoneDialer.dial(requireActivity(), getString(R.string.about_content_phone_number));
    }

    @Override
    public String getPageId() {
        return "shouna.personal";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super.onViewCreated runs first because the lines below use the inherited binding and
        // adapter.
        super.onViewCreated(view, savedInstanceState);
        binding.backgroundImage.setImageResource(R.drawable.sn_setting_my_bg);
        binding.headerExtraView.setVisibility(View.GONE);
        binding.logoImage.setImageResource(R.drawable.sn_setting_icon);
        // ARGB color with alpha FF, so the background is fully opaque.
        binding.getRoot().setBackgroundColor(0xFFF7F7F9);

        // The registered binder handles ProfileMeHeaderData items, and header taps go to
        // onHeaderClick.
        adapter.register(ProfileMeHeaderData.class, new ProfileMeHeaderViewBinder(this, () -> onHeaderClick()) {
            @NonNull
            @Override
            public ProfileMeHeaderViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
                // The holder uses snsetting_header_profile_me, the same layout
                // SnsettingHeaderProfileMeBinding binds, inflated unattached so the RecyclerView
                // can add it itself.
                return new ProfileMeHeaderViewBinder.ViewHolder(layoutInflater.inflate(R.layout.snsetting_header_profile_me, viewGroup, false));
            }
        });
    }

}
