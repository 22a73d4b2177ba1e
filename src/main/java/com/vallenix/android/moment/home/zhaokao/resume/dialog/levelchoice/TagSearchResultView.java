/*
 * Lists tags in a vertical RecyclerView, one simple text row per tag, from a list the view owns.
 * setData fills that list and refreshes the adapter. When a row is tapped, the tag and the list go
 * to the listener set by setOnItemClickListener, if any.
 */
package com.vallenix.android.moment.home.zhaokao.resume.dialog.levelchoice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.ArticleTag;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags that a search in a level choice found, one a row; a tap hands the tag and the list on.
 * setData replaces the rows, or adds to them when append is set.
 */
public class TagSearchResultView extends RecyclerView {

    /** Hears the tapped tag and the tags listed. */
    public interface OnItemClickListener {
        void onItemClick(ArticleTag tag, List<ArticleTag> tags);
    }

    /**
     * The rows' backing list. The listener is handed this same object, not a copy, so a later
     * setData changes what it holds.
     */
    private final List<ArticleTag> tags = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public TagSearchResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                ArticleTag tag = tags.get(position);
                ((TextView) holder.itemView).setText(tag.getName());
                // The listener field is read when the tap happens, so a listener set after the
                // rows are bound is still called.
                holder.itemView.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(tag, tags);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return tags.size();
            }
        });
    }

    public void setData(List<ArticleTag> data, boolean append) {
        // Without append the old rows go first; e.g. with 5 rows, 3 new tags give 8 rows when
        // append is true and 3 rows when it is false. data must not be null, since addAll needs a
        // collection.
        if (!append) {
            tags.clear();
        }
        tags.addAll(data);
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
