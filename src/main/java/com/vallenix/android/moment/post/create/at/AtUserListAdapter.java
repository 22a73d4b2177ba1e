/*
 * An adapter for both mention lists that mixes user rows with two section header rows in one
 * RecyclerView. The loaders put the shared recentHeader and friendHeader objects into the data
 * list. getItemViewType recognizes those two by identity and users by type, and
 * onCreateItemViewHolder and onBindItemViewHolder build and fill a header row or an
 * AtUsersViewHolder to match. A tap on a user row goes through onUserClick to the action the
 * activity passed in.
 */
package com.vallenix.android.moment.post.create.at;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.UserMainPageInfo;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.CommentAction;
import unnamed.CommentLoaderParams;

public class AtUserListAdapter extends CommentLoaderParams<BaseData, RecyclerView.ViewHolder> {
    /**
     * Marker items are compared with ==, not by content, so only these two instances are treated
     * as headers.
     */
    public static final BaseData recentHeader = new BaseData();
    public static final BaseData friendHeader = new BaseData();
    public final int viewTypeFriendHeader;
    public final int viewTypeRecentHeader;
    public final int viewTypeUser;
    public final CommentAction<UserMainPageInfo, Boolean> userClickListener;

    public AtUserListAdapter(ItemProvider itemProvider, CommentAction<UserMainPageInfo, Boolean> commentAction) {
        super(itemProvider);
        // The view types are 0 for users, 1 for the recent header and 2 for the friend header.
        this.viewTypeUser = 0;
        this.viewTypeRecentHeader = 1;
        this.viewTypeFriendHeader = 2;
        this.userClickListener = commentAction;
    }

    @SensorsDataInstrumented
    private void onUserClick(int position, View view) {
        CommentAction<UserMainPageInfo, Boolean> commentAction = this.userClickListener;
        if (commentAction != null) {
            // position is the one captured when the row was bound. The listener is set only on
            // AtUsersViewHolder rows, which were filled with a UserMainPageInfo at that position.
            commentAction.apply((UserMainPageInfo) getItem(position));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AtUsersViewHolder) {
            ((AtUsersViewHolder) viewHolder).bind((UserMainPageInfo) getItem(position));
            viewHolder.itemView.setOnClickListener(view -> onUserClick(position, view));
        } else if (getItemViewType(position) == this.viewTypeRecentHeader) {
            ((TextView) viewHolder.itemView.findViewById(R.id.text)).setText(getRecentHeaderText());
        } else if (getItemViewType(position) == this.viewTypeFriendHeader) {
            ((TextView) viewHolder.itemView.findViewById(R.id.text)).setText(getFriendHeaderText());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // the last position belongs to the base adapter
        if (position >= getItemCount() - 1) {
            return super.getItemViewType(position);
        }
        BaseData item = getItem(position);
        if (item instanceof UserMainPageInfo) {
            return this.viewTypeUser;
        }
        if (item == recentHeader) {
            return this.viewTypeRecentHeader;
        }
        if (item == friendHeader) {
            return this.viewTypeFriendHeader;
        }
        // Items that are neither users nor one of the two markers fall back to the base view type.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == this.viewTypeRecentHeader || viewType == this.viewTypeFriendHeader) {
            // RecyclerView.ViewHolder is abstract, so a header row needs this empty anonymous
            // subclass. Its layout holds the R.id.text label that onBindItemViewHolder sets.
            return new RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.moment_at_part_view, viewGroup, false)) {
            };
        }
        // Every other view type, including the user type 0, gets a user row.
        return new AtUsersViewHolder(viewGroup);
    }

    public String getRecentHeaderText() {
        return "最近联系人";
    }

    public String getFriendHeaderText() {
        return "我的好友";
    }
}
