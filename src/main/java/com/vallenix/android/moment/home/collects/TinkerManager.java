/*
 * Adapter listing the offered users as check boxes and tracking the checked ones in a second list:
 * setData fills both lists with the same users, each bind syncs a box with that list, and every
 * toggle updates it and reports the new count, which getSelectedList turns into ids.
 */
package com.vallenix.android.moment.home.collects;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.moment.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The users offered for a first follow, each with a check box, all checked at first; the listener
 * hears of every change of the choice.
 */
public class TinkerManager extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnSelectChangeListener {
        void onSelectChanged(int selectedCount);
    }

    private final OnSelectChangeListener listener;
    private final List<UserInfo> users = new ArrayList<>();
    /**
     * The checked users, in the order they were checked; starts as a copy of users.
     */
    private final List<UserInfo> selected = new ArrayList<>();

    public TinkerManager(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    public void setData(List<UserInfo> data) {
        users.clear();
        selected.clear();
        if (data != null) {
            users.addAll(data);
            selected.addAll(data);
        }
        notifyDataSetChanged();
        // Reports the count right away, so a list of three users gives onSelectChanged(3) before
        // any tap; listener must be non-null.
        listener.onSelectChanged(selected.size());
    }

    public int getSelectedCount() {
        return selected.size();
    }

    /** The chosen users' ids. */
    public List<Integer> getSelectedList() {
        // Ids follow the order of selected: with users a, b, c set, unchecking a and checking it
        // again yields b, c, a.
        List<Integer> ids = new ArrayList<>();
        for (UserInfo user : selected) {
            ids.add(user.getUserId());
        }
        return ids;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.moment_collect_follow_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserInfo user = users.get(position);
        // The row layout's root must be a CheckBox for this cast.
        CheckBox box = (CheckBox) holder.itemView;
        // Removes the recycled row's old listener first, or the setChecked below would fire it and
        // add or remove the previous user.
        box.setOnCheckedChangeListener(null);
        box.setText(user.getDisplayName());
        box.setChecked(selected.contains(user));
        box.setOnCheckedChangeListener((view, checked) -> {
            if (checked) {
                selected.add(user);
            } else {
                // Removes the first entry equal to this user.
                selected.remove(user);
            }
            listener.onSelectChanged(selected.size());
        });
    }
}
