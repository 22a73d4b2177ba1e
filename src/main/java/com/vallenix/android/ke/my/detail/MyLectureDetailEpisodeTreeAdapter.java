/*
 * Turns a flat list of tree nodes into RecyclerView rows of three kinds: episode set headers,
 * episode rows inflated from a layout, and a plain text row for empty or missing data.
 * getItemViewType picks the kind from the node's type, onCreateViewHolder builds the matching
 * view, and onBindViewHolder indents the row by tree level and fills it. A tap on a set header
 * goes to the OnExpandClickListener, which by default asks MyLectureDetailEpisodeTreeVM to toggle
 * the node. A tap on an episode goes to the episode callback.
 */
package com.vallenix.android.ke.my.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.ke.R;

import unnamed.Callback2;
import unnamed.DateRangeFormat;
import unnamed.HighlightViewHolder;
import unnamed.ListDiffAdapter;
import unnamed.TreeNode;

/**
 * The rows of a bought lecture's episode tree: an episode set opens and closes on a tap, an
 * episode opens its player through the click callback.
 */
public class MyLectureDetailEpisodeTreeAdapter extends ListDiffAdapter<TreeNode<EpisodeNode>, RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and matched by onCreateViewHolder; only their
     * being distinct matters.
     */
    private static final int TYPE_SET = 1;
    private static final int TYPE_EPISODE = 2;
    private static final int TYPE_EMPTY = 3;

    /** A tap on an episode set's row. */
    public interface OnExpandClickListener {
        void onExpandClick(TreeNode<EpisodeNode> node);
    }

    /** Opens or closes the set through the tree's view model. */
    public static class DefaultOnExpandClickListener implements OnExpandClickListener {
        private final MyLectureDetailEpisodeTreeVM viewModel;

        public DefaultOnExpandClickListener(MyLectureDetailEpisodeTreeVM viewModel, MyLectureDetailEpisodeTreeAdapter adapter,
                String kePrefix, long lectureId, long episodeSetId) {
            this.viewModel = viewModel;
        }

        @Override
        public void onExpandClick(TreeNode<EpisodeNode> node) {
            viewModel.toggle(node);
        }
    }

    private final Activity activity;
    private final String kePrefix;
    private final Lecture lecture;
    private final Callback2<Episode> episodeClickListener;
    private OnExpandClickListener onExpandClickListener;
    /** While a tag filter is on, the server sends the matching episodes flat: rows are not indented. */
    private boolean filterMode;

    public MyLectureDetailEpisodeTreeAdapter(Activity activity, String kePrefix, Lecture lecture,
            Callback2<Episode> episodeClickListener) {
        this.activity = activity;
        this.kePrefix = kePrefix;
        this.lecture = lecture;
        this.episodeClickListener = episodeClickListener;
    }

    public void setOnExpandClickListener(OnExpandClickListener onExpandClickListener) {
        this.onExpandClickListener = onExpandClickListener;
    }

    /**
     * Read on each bind, so rows already shown keep their indent until they are bound again.
     */
    public void setFilterMode(boolean filterMode) {
        this.filterMode = filterMode;
    }

    public TreeNode<EpisodeNode> getNode(int position) {
        return getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // A null node or null data counts as the empty row, so that type never needs node data.
        // Both the set node type and the simple set node type become headers. Any other type, such
        // as a plain episode, becomes an episode row.
        TreeNode<EpisodeNode> node = getItem(position);
        EpisodeNode data = node != null ? node.getData() : null;
        if (data == null || data.getNodeType() == EpisodeNode.NODE_TYPE_EPISODE_EMPTY) {
            return TYPE_EMPTY;
        }
        if (data.getNodeType() == EpisodeNode.NODE_TYPE_EPISODE_SET
                || data.getNodeType() == EpisodeNode.NODE_TYPE_SIMPLE_EPISODE_SET) {
            return TYPE_SET;
        }
        return TYPE_EPISODE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SET) {
            EpisodeSetHeaderView view = new EpisodeSetHeaderView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclasses around the
            // views built in code.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        if (viewType == TYPE_EMPTY) {
            TextView view = new TextView(parent.getContext());
            view.setText("暂无课程");
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return new EpisodeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ke_my_lecture_episode_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TreeNode<EpisodeNode> node = getItem(position);
        // Nodes without data are left as created, so the empty row keeps its fixed text.
        if (node == null || node.getData() == null) {
            return;
        }
        // Left padding is the level times 24 pixels, e.g. 0 at the top level and 48 at level 2, or
        // 0 for every row in filter mode. It replaces the row's own left padding while top, right
        // and bottom are kept. It is set on every bind because rows are reused across levels.
        holder.itemView.setPadding(filterMode ? 0 : node.getLevel() * 24, holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
        if (holder.itemView instanceof EpisodeSetHeaderView) {
            EpisodeSetHeaderView view = (EpisodeSetHeaderView) holder.itemView;
            view.bindEpisodeSet(node.getData().getEpisodeSet());
            view.setExpanded(node.isExpanded());
            // The listener is set again on each bind so a reused header toggles the node now at
            // this position. It reads onExpandClickListener at tap time, so a listener set later
            // still applies.
            view.setOnClickListener(v -> {
                if (onExpandClickListener != null) {
                    onExpandClickListener.onExpandClick(node);
                }
            });
        } else if (holder instanceof EpisodeViewHolder) {
            ((EpisodeViewHolder) holder).bind(node.getData().getEpisode(), episodeClickListener);
        }
    }

    /** An episode's row: title, time and how much of it was watched. */
    public static class EpisodeViewHolder extends HighlightViewHolder {
        public EpisodeViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(Episode episode, Callback2<Episode> clickListener) {
            if (episode == null) {
                return;
            }
            ((TextView) itemView.findViewById(R.id.episode_title)).setText(episode.getTitle());
            ((TextView) itemView.findViewById(R.id.episode_time)).setText(
                    DateRangeFormat.format(episode.getStartTime(), episode.getEndTime()));
            TextView status = itemView.findViewById(R.id.episode_status);
            // A play status of 1 takes precedence over watch progress. Otherwise, at least 0.99
            // watched reads as finished. Any smaller share above 0 shows a whole percent of at
            // least 1, e.g. 0.456 gives 45 and 0.004 gives 1. No watch record, or a share of 0,
            // clears the text.
            if (episode.getPlayStatus() == 1) {
                status.setText("直播中");
            } else if (episode.getEpisodeWatch() != null && episode.getEpisodeWatch().getWatchedPercent() >= 0.99) {
                status.setText("已看完");
            } else if (episode.getEpisodeWatch() != null && episode.getEpisodeWatch().getWatchedPercent() > 0) {
                status.setText(String.format("已看 %s%%", Math.max(1, (int) (episode.getEpisodeWatch().getWatchedPercent() * 100))));
            } else {
                status.setText("");
            }
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.accept(episode);
                }
            });
        }
    }
}
