/*
 * A row view for one user in the mention lists. It inflates the search user item layout and binds
 * its views with ButterKnife. bind then fills the avatar, role badge, highlighted name, a fans and
 * posts count line and the auth list from a UserMainPageInfo.
 */
package com.vallenix.android.moment.post.create.at;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.business.moment.bean.UserMainPageInfo;
import com.vallenix.android.moment.R;

import java.util.Locale;

import unnamed.AuthUtils;
import unnamed.AvatarLoader;
import unnamed.HighlightUtils;
import unnamed.RoleBadgeBinder;

class AtUsersViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.auth_list_view)
    public RecyclerView authListView;

    @BindView(R.id.avatar)
    public ImageView avatar;

    @BindView(R.id.name)
    public TextView name;

    @BindView(R.id.post_count)
    public TextView postCount;

    @BindView(R.id.vip_icon)
    public ImageView vipIcon;

    public AtUsersViewHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.moment_search_user_item, viewGroup, false));
        ButterKnife.bind(this, this.itemView);
    }

    public void bind(UserMainPageInfo userMainPageInfo) {
        UserInfo userInfo = userMainPageInfo.getUserInfo();
        // The avatar, badge and name are set only when user info is present.
        if (userInfo != null) {
            AvatarLoader.load(userInfo, this.avatar);
            RoleBadgeBinder.bind(this.vipIcon, userInfo.getUserRole());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Builds the display name into an empty builder from offset 0, with the user's
            // highlight data marked in the default yellow color.
            HighlightUtils.appendHighlight(userInfo.getHighlights(), this.name.getResources().getColor(R.color.yellow_default), spannableStringBuilder, 0, userInfo.getDisplayName());
            this.name.setText(spannableStringBuilder);
        }
        // For example, 12 fans and 3 posts give "12 粉丝 · 3 动态"; Locale.CHINA fixes how the two
        // numbers are formatted.
        this.postCount.setText(String.format(Locale.CHINA, "%d 粉丝 · %d 动态", Integer.valueOf(userMainPageInfo.getFanNum()), Integer.valueOf(userMainPageInfo.getPostNum())));
        AuthUtils.bindAuthList(userInfo, this.authListView);
    }
}
