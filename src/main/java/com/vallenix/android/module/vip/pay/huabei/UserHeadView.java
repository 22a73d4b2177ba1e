/*
 * Shows the user's nickname and a line about the member type on sale, plus the type's icon for
 * members. The constructor inflates the binding into this frame at once. render reads the nickname
 * from the AccountManager singleton and picks one of three lines: the expiry date when the user is
 * a member, an expired line when the user was a member before, or else an invitation to join.
 * UserHeadRender swaps the head into a container.
 */
package com.vallenix.android.module.vip.pay.huabei;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.module.vip.data.MemberConfig;
import com.vallenix.android.module.vip.databinding.VipPayUserInfoViewBinding;

import java.text.SimpleDateFormat;

import unnamed.AccountManager;
import unnamed.TimeFormatUtils;

/**
 * The head of the member pay screen: the user, and where the user stands with the member type on
 * sale.
 */
public class UserHeadView extends FrameLayout {

    private final VipPayUserInfoViewBinding binding;

    public UserHeadView(Context context) {
        super(context);
        binding = VipPayUserInfoViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Can be called again for a new state. Each branch sets the icon's visibility, so an icon
     * shown for a member is hidden once the user is not one.
     */
    public void render(UserMemberState state, MemberConfig memberConfig) {
        binding.nick.setText(AccountManager.getInstance().getNickname());
        if (state.isMember()) {
            binding.subTitle.setText(String.format("%s会员 %s 到期", memberConfig.getTitle(),
                    TimeFormatUtils.formatDate(state.getExpireTime(), new SimpleDateFormat("yyyy-MM-dd"))));
            binding.vipIcon.setVisibility(View.VISIBLE);
            // Glide.with on the view ties the load to that view, and into puts the loaded icon in
            // it.
            Glide.with(binding.vipIcon).load(memberConfig.getIcon()).into(binding.vipIcon);
        } else {
            binding.subTitle.setText(state.isHasBeenMember()
                    ? String.format("%s会员已到期", memberConfig.getTitle())
                    : String.format("开通%s会员，享专属权益", memberConfig.getTitle()));
            binding.vipIcon.setVisibility(View.GONE);
        }
    }

    /** Puts the head into its place on a screen. */
    public static class UserHeadRender {
        public final Activity activity;

        public UserHeadRender(Activity activity) {
            this.activity = activity;
        }

        public void attach(ViewGroup container, UserHeadView headView) {
            // Clearing first keeps one head per container, even when attach runs twice.
            container.removeAllViews();
            container.addView(headView);
        }
    }
}
