/*
 * Shows a horizontal row of avatars for users who liked an item, an optional "more" tile, and a
 * like-count label that also works as a like entry point. showLikedUsers turns a user list and the
 * total like count into adapter items. It appends the shared moreMarker when the total exceeds the
 * list, and LikedUsersAdapter tells that marker apart by reference. updateSelfInLikedUsers builds
 * the list to show after the current user's like state changes and hands it to a callback, whose
 * result a caller can pass back into showLikedUsers.
 */
package com.vallenix.android.moment.likedusers;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AccountManager;
import unnamed.EmptyObserver;
import unnamed.ApiRequester;
import unnamed.AvatarLoader;
import unnamed.AvatarManager;
import unnamed.CollectionUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ValueCallback2;

/**
 * 显示点赞用户信息
 * 也承载一个点赞入口
 */

public class LikedUsersView extends FbLinearLayout {

    @BindView(R.id.users)
    public RecyclerView users;

    @BindView(R.id.like_count)
    public TextView likeCountView;

    public LikedUsersAdapter adapter;

    // marker data to indicate ending item should shown
    public BaseData moreMarker = new BaseData();

    public LikedUsersView(Context context) {
        this(context, null);
    }

    public LikedUsersView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikedUsersView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view has to come before ButterKnife.bind, which looks the bound
        // children up inside it.
        LayoutInflater.from(context).inflate(R.layout.moment_liked_users, this);
        ButterKnife.bind(this);
        users.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        adapter = new LikedUsersAdapter(new ArrayList<>());
        users.setAdapter(adapter);
        // The count stays hidden until showLikedUsers receives a non-empty list.
        likeCountView.setVisibility(GONE);
    }

    /**
     * Example: 3 users with likesCount 12 give 4 items (3 avatars and the more tile), and the
     * label reads 12. With likesCount 3 no tile is added. A null or empty list clears the row and
     * hides the label.
     */
    public void showLikedUsers(boolean isLiked, List<UserInfo> likedUsers, int likesCount, Runnable callback) {
        if (!CollectionUtils.isEmpty(likedUsers)) {
            List<BaseData> items = new ArrayList<>();
            items.addAll(likedUsers);

            // 显示 更多
            if (likesCount > likedUsers.size()) {
                // The same moreMarker instance is added every time, because the adapter recognises
                // it by identity.
                items.add(moreMarker);
            }
            adapter.setItems(items);

            likeCountView.setVisibility(VISIBLE);
            likeCountView.setText(String.valueOf(likesCount));
            likeCountView.setSelected(isLiked);
            likeCountView.setOnClickListener((v) -> {
                onLikeCountClick(callback, v);
            });
        } else {
            adapter.setItems(new ArrayList<>());
            likeCountView.setVisibility(GONE);
        }
    }

    @SensorsDataInstrumented
    public static void onLikeCountClick(Runnable callback, View view) {
        if (callback != null) {
            callback.run();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static String fetchCurrentUserPortrait() throws Exception {
        return AvatarManager.getInstance().getAvatarUrl(false);
    }

    /**
     * 返回新的点赞用户列表
     *
     * 操作结果作为参数传递给callback
     */
    public static void updateSelfInLikedUsers(List<UserInfo> likedUsers, boolean isLiked,
                                              final ValueCallback2<List<UserInfo>> callback) {
        // A null list is swapped for a new one so both branches can modify it; otherwise the
        // caller's own list is changed in place and passed back.
        if (likedUsers == null) {
            likedUsers = new ArrayList<>();
        }
        if (!isLiked) {
            final List<UserInfo> resultList = likedUsers;
            // When isLiked is false the current user is added: the avatar URL is fetched through
            // ApiRequester and onNext runs on the main thread, so the callback here is
            // asynchronous and runs only if a value is emitted.
            ApiRequester.defer(() -> fetchCurrentUserPortrait())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EmptyObserver<String>() {
                        @Override
                        public void onNext(String portraitUrl) {
                            super.onNext(portraitUrl);
                            // Without an avatar URL the list is passed on unchanged; otherwise the
                            // current user goes to index 0, the front of the row.
                            if (!TextUtils.isEmpty(portraitUrl)) {
                                UserInfo self = new UserInfo();
                                self.setUserId(AccountManager.getInstance().getUserId());
                                self.setPortraitUrl(portraitUrl);
                                resultList.add(0, self);
                            }
                            callback.accept(resultList);
                        }
                    });
        } else {
            // 从点赞用户列表中移除自己
            Iterator<UserInfo> iterator = likedUsers.iterator();
            while (iterator.hasNext()) {
                UserInfo it = iterator.next();
                if (it.getUserId() == AccountManager.getInstance().getUserId()) {
                    iterator.remove();
                }
            }
            callback.accept(likedUsers);
        }
    }

    /**
     * Inner rather than static so getItemViewType can compare items against the enclosing view's
     * moreMarker.
     */
    public class LikedUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // item view type
        public final int viewTypeUser = 1, viewTypeMore = 2;

        // List<UserInfo> or List<moreMarker>
        public List<? extends BaseData> items;

        public LikedUsersAdapter(List<BaseData> items) {
            this.items =  items;
        }

        /**
         * Keeps the given list reference rather than a copy and refreshes every row.
         */
        public void setItems(List<? extends  BaseData> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            BaseData item = items.get(position);
            if (item == moreMarker) {
                return viewTypeMore;
            }
            return viewTypeUser;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView avatar = holder.itemView.findViewById(R.id.avatar);
            // Both view types share one layout, so only the avatar image differs: a bundled
            // drawable for the more tile, the user's avatar otherwise.
            if (getItemViewType(position) == viewTypeMore) {
                Glide.with(holder.itemView).load(R.drawable.moment_liked_user_more).into(avatar);
            } else {
                // The cast relies on every item that is not moreMarker being a UserInfo.
                AvatarLoader.load((UserInfo)items.get(position), avatar);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; viewType is
            // ignored since both types use one layout.
            return new RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.moment_liked_users_item, parent, false)) {};
        }
    }

}
