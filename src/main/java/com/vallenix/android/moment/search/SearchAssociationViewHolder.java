/*
 * Renders one suggestion row. The constructor inflates the row layout against the parent without
 * attaching it and binds the three views. bind sets the leading image from the hot-query flag, the
 * title (highlighted for target type 8), a badge chosen by show type, and a click handler that
 * runs the caller's callback.
 */
package com.vallenix.android.moment.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.moment.R;

import unnamed.TextHighlighter;

public class SearchAssociationViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.search)
    public ImageView search;
    @BindView(R.id.title)
    public TextView title;

    public SearchAssociationViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_search_association_item, parent, false));
        ButterKnife.bind(this, this.itemView);
    }

    public void bind(SearchAssociation item, Runnable onClick) {
        if (item.isHotQuery()) {
            this.search.setImageResource(R.drawable.moment_search_hot);
        } else {
            this.search.setImageResource(R.drawable.moment_search);
        }

        if (item.getTargetType() == 8) {
            this.title.setText(TextHighlighter.highlight(item.getText(), null));
        } else {
            this.title.setText(item.getText());
        }

        // Visibility is reset on every bind because a recycled holder may have hidden the icon for
        // an earlier item. Show types 5, 3 and 8 each pick a badge, and any other type hides it
        // again.
        this.icon.setVisibility(View.VISIBLE);

        if (item.getShowType() == 5) {
            this.icon.setImageResource(R.drawable.moment_new);
        } else if (item.getShowType() == 3) {
            this.icon.setImageResource(R.drawable.moment_hot);
        } else if (item.getShowType() == 8) {
            this.icon.setImageResource(R.drawable.moment_recommend);
        } else {
            this.icon.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind, so a recycled row runs only the callback for the
        // item it currently shows.
        this.itemView.setOnClickListener(v -> {
            onClick.run();
        });
    }
}
