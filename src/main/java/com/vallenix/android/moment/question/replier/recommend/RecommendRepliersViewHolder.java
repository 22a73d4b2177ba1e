/*
 * Shows a feed's recommended answerers as a single title line in a feed card layout, with their
 * display names joined by two spaces.
 */
package com.vallenix.android.moment.question.replier.recommend;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.moment.R;
import java.util.ArrayList;
import java.util.List;

/**
 * The recommended answerers row of a feed: their names.
 */
public class RecommendRepliersViewHolder extends RecyclerView.ViewHolder {

    public RecommendRepliersViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_feed_card_item, parent, false));
    }

    public void bind(List<UserInfo> repliers) {
        List<String> names = new ArrayList<>();
        // A null list leaves the title empty. Names A and B give "A  B".
        if (repliers != null) {
            for (UserInfo user : repliers) {
                names.add(user.getDisplayName());
            }
        }
        ((TextView) itemView.findViewById(R.id.title)).setText(TextUtils.join("  ", names));
    }
}
