/*
 * Runs a step-by-step choice down a tag tree. initData stores the activity, lets the subclass wire
 * its controls, installs the pager adapter and loads level 0. loadLevel fetches a level's tags
 * through requestLevelTags and makes them the last pager page. A row tap calls choose, which cuts
 * the chosen path back to that level, appends the tag, redraws the path flow and loads the next
 * level from getParentIdForNextLevel. The selected and levels lists are the state shared by these
 * steps and the pager pages.
 */
package com.vallenix.android.moment.home.zhaokao.resume.dialog.levelchoice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.ui.FbFlowLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import unnamed.ValueCallback2;

/**
 * Chooses a path through a tree of tags level by level: each level is a page of the view pager
 * listing the children (requestLevelTags) of the tag chosen on the level before; the chosen path
 * shows in the flow above, and a tap on one of its tags goes back to that level. A tag without
 * children ends the choice: selectionCallback hears the path.
 */
public abstract class LevelChoiceView<P> extends FbLinearLayout {
    /**
     * Receives a copy of the chosen path once a level past 0 loads with no tags.
     */
    public ValueCallback2<List<ArticleTag>> selectionCallback;
    /**
     * Told which path tag was tapped in the flow, after the pager has already moved to that tag's
     * level.
     */
    private ValueCallback2<ArticleTag> onSelectedViewClickListener;
    /**
     * The chosen path: entry i is the tag picked on page i.
     */
    private final List<ArticleTag> selected = new ArrayList<>();
    /**
     * The tag lists of the pages, one per level; the pager's page count is its size.
     */
    private final List<List<ArticleTag>> levels = new ArrayList<>();
    /**
     * Set by initData; loadLevel builds its observer with it, so initData must run before any
     * level loads.
     */
    private FbActivity activity;

    public LevelChoiceView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LevelChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public LevelChoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public abstract FbFlowLayout getSelectedFlowView();

    public abstract ViewPager getViewPager();

    /** What requestLevelTags takes to list the children of the tag. */
    public abstract <T> T getParentIdForNextLevel(ArticleTag articleTag);

    /**
     * Fetches the children of parentId; the first call gets the id passed to initData, later ones
     * get what getParentIdForNextLevel returned for the tapped tag.
     */
    public abstract Observable<BaseRsp<List<ArticleTag>>> requestLevelTags(P parentId);

    public boolean hasSearchBar() {
        return false;
    }

    /** Where a subclass wires its own controls; initData calls it first. */
    public void setListener(FbActivity fbActivity) {
    }

    public void setOnSelectedViewClickListener(ValueCallback2<ArticleTag> listener) {
        this.onSelectedViewClickListener = listener;
    }

    public void setSelectionCallback(ValueCallback2<List<ArticleTag>> selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    /** Starts the choice at the children of parentId. */
    public void initData(FbActivity fbActivity, P parentId) {
        // Stored first, since loadLevel builds its observer with this activity.
        this.activity = fbActivity;
        setListener(fbActivity);
        // Installed before the first load, because the success path calls notifyDataSetChanged on
        // the pager's adapter.
        getViewPager().setAdapter(new LevelPagerAdapter());
        loadLevel(0, parentId);
    }

    private void loadLevel(int level, P parentId) {
        requestLevelTags(parentId).subscribe(new BaseRspObserver<List<ArticleTag>>(activity) {
            @Override
            public void onSuccess(List<ArticleTag> tags) {
                // An empty answer past level 0 means the last chosen tag has no children, so the
                // path is complete: the callback gets a copy, and levels and the pager stay as
                // they were. At level 0 an empty or null answer instead adds one empty page.
                if ((tags == null || tags.isEmpty()) && level > 0) {
                    if (selectionCallback != null) {
                        selectionCallback.accept(new ArrayList<>(selected));
                    }
                    return;
                }
                // Drops every page past this level so the new list lands at index level; e.g. with
                // 3 pages, loading level 1 keeps page 0, drops pages 1 and 2, then adds the new
                // page 1.
                while (levels.size() > level) {
                    levels.remove(levels.size() - 1);
                }
                levels.add(tags != null ? tags : new ArrayList<>());
                getViewPager().getAdapter().notifyDataSetChanged();
                getViewPager().setCurrentItem(level);
            }
        });
    }

    private void choose(int level, ArticleTag tag) {
        // Cuts the path back to the levels above the tapped one before appending; e.g. path [A, B,
        // C] and a tap on D on page 1 leaves [A], then [A, D].
        while (selected.size() > level) {
            selected.remove(selected.size() - 1);
        }
        selected.add(tag);
        FbFlowLayout flow = getSelectedFlowView();
        // The flow is rebuilt from the whole path on every choice, one label per chosen tag.
        flow.removeAllViews();
        for (int i = 0; i < selected.size(); i++) {
            ArticleTag chosen = selected.get(i);
            TextView label = new TextView(getContext());
            label.setText(chosen.getName());
            label.setPadding(0, 0, 30, 0);
            // A per-label copy of i for the lambda, so each label remembers the level it stands
            // for.
            int chosenLevel = i;
            // A label tap only moves the pager to that level; the path is cut only when a row on
            // that page is tapped.
            label.setOnClickListener(v -> {
                getViewPager().setCurrentItem(chosenLevel);
                if (onSelectedViewClickListener != null) {
                    onSelectedViewClickListener.accept(chosen);
                }
            });
            flow.addView(label);
        }
        // The chosen tag's next-level parent; if that level comes back empty, the path is handed
        // to selectionCallback instead.
        P next = getParentIdForNextLevel(tag);
        loadLevel(level + 1, next);
    }

    private class LevelPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return levels.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so a page whose
         * level list was replaced never keeps showing the old tags.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page holds its level's list object and uses its position as its level, both
            // fixed when the page is built.
            List<ArticleTag> tags = levels.get(position);
            RecyclerView page = new RecyclerView(container.getContext());
            page.setLayoutManager(new LinearLayoutManager(container.getContext()));
            page.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(android.R.layout.simple_list_item_1, parent, false)) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int row) {
                    ArticleTag tag = tags.get(row);
                    ((TextView) holder.itemView).setText(tag.getName());
                    // A row tap chooses this tag at this page's level.
                    holder.itemView.setOnClickListener(v -> choose(position, tag));
                }

                @Override
                public int getItemCount() {
                    return tags.size();
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
