/*
 * Hosts an announcement article page: onCreate reads the arguments into fields, then setupContent
 * binds the header view and builds a pager. The pager's first page is the article detail. A second
 * page listing positions, with a tab strip, is added only when the article reports a positive
 * position count. Selecting a tab swaps which bottom view shows (comment actions or the resume
 * float) and logs a view event. The float's visibility depends on the shared positionFloatShown
 * flag and the current page, and closing the float is stored in preferences. Follow clicks from
 * the header's action sheet flip the source's interest state once the request succeeds, then
 * refresh the header.
 */
package com.vallenix.android.moment.home.zhaokao.gonggao;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.article.activity.ArticleDetailFragment;
import com.vallenix.android.moment.databinding.MomentGonggaoFragmentBinding;
import com.vallenix.android.moment.home.zhaokao.position.PositionFragment;
import com.vallenix.android.moment.topic.Topic;
import com.vallenix.android.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionSheetBuilder;
import unnamed.BasePagerAdapter;
import unnamed.BroadcastRegistration;
import unnamed.FollowHelper;
import unnamed.JsonUtils;
import unnamed.LoginHelper;
import unnamed.PrefStore;
import unnamed.ResumeViewModel;
import unnamed.Router;
import unnamed.RouteRequest;
import unnamed.Tracker;

public class GongGaoFragment extends BaseFragment {
    /**
     * Bundle keys written by newInstance and read back by readArguments; both sides must use the
     * same key for each value.
     */
    public static String ARG_ARTICLE = "article";
    public static String ARG_COMMENT_ID = "comment_id";
    public static String ARG_FAVORITE_ENABLE = "favorite_enable";
    public static String ARG_SHARE_ENABLE = "share_enable";
    public static String ARG_SOURCE = "source";
    public static String ARG_CLICK_CHANNEL = "click_channel";
    public static String ARG_MEMBER_TYPE = "member_type";
    public static String ARG_TOPIC = "topic";
    public static String ARG_PAGE_ID = "page_id";

    public static String ARG_SHOW_TYPE = "show_type";

    @ViewBinding
    public MomentGonggaoFragmentBinding binding;
    public Article article;
    public long commentId;
    /**
     * readArguments overwrites these defaults, and a key absent from the bundle then reads as
     * false.
     */
    public boolean favoriteEnable = true;
    public boolean shareEnable = true;
    public String source;
    public String clickChannel;
    public int memberType;
    public Topic topic;
    public String pageId;
    /**
     * A value of 1 opens on the position page (see selectInitialTab); any other value opens on the
     * detail page.
     */
    public int showType;
    public ActionSheetBuilder actionHelper;
    /**
     * Last shown state reported by the resume float; tab selection and updatePositionFloat read it
     * to decide visibility.
     */
    public boolean positionFloatShown;


    /**
     * Index 0 is always the detail fragment and any other index is the position list; the page
     * count follows the titles list, so setupContent decides whether the position page exists.
     */
    public class PositionTabAdapter extends BasePagerAdapter {
        public List<String> titles;

        public PositionTabAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                ArticleDetailFragment fragment = GongGaoDetailFragment.newInstance(article, commentId, favoriteEnable,
                        shareEnable, source, clickChannel, memberType, topic, pageId);
                // After a comment is posted, the detail page collapses the app bar.
                fragment.setAfterCommentAction(this::collapseAppBar);
                return fragment;
            } else {
                PositionFragment fragment = PositionFragment.newInstance(article);
                // The position list reports its loaded count back so the second tab's title can
                // show it.
                fragment.setPositionCountCallback(this::updateTabCount);
                return fragment;
            }
        }

        private void collapseAppBar() {
            binding.appbarLayout.setExpanded(false);
        }

        /**
         * Rewrites the second tab's title with the count, e.g. 12 appends "(12)"; it only acts
         * once setupTabs has given the tab a custom view.
         */
        private void updateTabCount(Integer count) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(1);
            if (tab.getCustomView() != null) {
                TabViewHolder holder = new TabViewHolder(tab.getCustomView());
                holder.titleView.setText(buildPositionTitle(count));
            }
        }
    }

    /**
     * Wraps a tab's custom view to reach its text view; a new holder is created on each use rather
     * than cached.
     */
    public class TabViewHolder {
        public TextView titleView;

        public TabViewHolder(View itemView) {
            titleView = itemView.findViewById(R.id.text_view);
        }
    }

    /**
     * The article is stored as JSON text and the topic as Serializable; readArguments reverses
     * each step.
     */
    public static GongGaoFragment newInstance(Article article, long commentId,
                                              boolean favoriteEnable, boolean shareEnable, String source, String clickChannel, int memberType,
                                              Topic topic, String pageId, int showType) {
        Bundle args = new Bundle();
        args.putString(ARG_ARTICLE, JsonUtils.toJson(article));
        args.putLong(ARG_COMMENT_ID, commentId);
        args.putBoolean(ARG_FAVORITE_ENABLE, favoriteEnable);
        args.putBoolean(ARG_SHARE_ENABLE, shareEnable);
        args.putString(ARG_SOURCE, source);
        args.putString(ARG_CLICK_CHANNEL, clickChannel);
        args.putInt(ARG_MEMBER_TYPE, memberType);
        args.putSerializable(ARG_TOPIC, topic);
        args.putString(ARG_PAGE_ID, pageId);
        args.putInt(ARG_SHOW_TYPE, showType);
        GongGaoFragment fragment = new GongGaoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void showPositionFloat(FbActivity activity) {
        // Once the user has closed the float, the stored flag stops it from being set up again,
        // including after a resume update broadcast.
        boolean hasClosed = PrefStore.getBoolean("module.feed.pref", "KEY_HAS_CLOSE_POSITION_RESUME_FLOAT", Boolean.FALSE);
        if (hasClosed) return;
        binding.resumeFloat.setup(
                activity,
                this::updatePositionFloat,
                this::openPositionList,
                this::dismissPositionFloat
        );
    }

    /**
     * Hides the float on the detail page even when shown is true: shown=true with current item 0
     * gives GONE, and with item 1 gives VISIBLE.
     */
    private void updatePositionFloat(Boolean shown) {
        positionFloatShown = shown;
        boolean visible = positionFloatShown && binding.viewPager.getCurrentItem() != 0;
        binding.resumeFloat.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void openPositionList() {
        openResumeRoute("\u804c\u4f4d\u5217\u8868");
    }

    /**
     * Persists the close so later showPositionFloat calls return early; the float's visibility is
     * not changed here.
     */
    private void dismissPositionFloat() {
        positionFloatShown = false;
        PrefStore.putBoolean("module.feed.pref", "KEY_HAS_CLOSE_POSITION_RESUME_FLOAT", Boolean.TRUE);
    }

    /**
     * Built on the first call and cached, so the header's initial bind and later refreshes share
     * one helper.
     */
    public final ActionSheetBuilder getActionHelper() {
        if (actionHelper == null) {
            actionHelper = new ActionSheetBuilder.Builder()
                    .onFollow(this::onFollowClick)
                    .buildForFragment(this);
        }
        return actionHelper;
    }

    public final String buildPositionTitle(int count) {
        return String.format("\u804c\u4f4d\u5217\u8868(%d)", count);
    }

    /**
     * Requires arguments built by newInstance, and must run before setupContent, which
     * dereferences article.
     */
    public final void readArguments() {
        article = JsonUtils.fromJson(getArguments().getString(ARG_ARTICLE), Article.class);
        commentId = getArguments().getLong(ARG_COMMENT_ID);
        favoriteEnable = getArguments().getBoolean(ARG_FAVORITE_ENABLE);
        shareEnable = getArguments().getBoolean(ARG_SHARE_ENABLE);
        source = getArguments().getString(ARG_SOURCE);
        clickChannel = getArguments().getString(ARG_CLICK_CHANNEL);
        memberType = getArguments().getInt(ARG_MEMBER_TYPE);
        topic = (Topic) getArguments().getSerializable(ARG_TOPIC);
        pageId = getArguments().getString(ARG_PAGE_ID);
        showType = getArguments().getInt(ARG_SHOW_TYPE);
    }

    /**
     * With a position page, this attaches the strip to the pager and replaces each tab's default
     * view with a custom layout so styleTab can restyle its text; tab 0 starts styled as selected.
     * Without a position page, the strip is hidden and the pager holds the detail page alone.
     */
    public final void setupTabs(boolean hasPosition, PositionTabAdapter adapter) {
        if (hasPosition) {
            binding.tabLayout.setVisibility(View.VISIBLE);
            // setupWithViewPager creates the tabs from the adapter's titles, so the custom views
            // can only be set after this call.
            binding.tabLayout.setupWithViewPager(binding.viewPager);

            for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                tab.setCustomView(R.layout.moment_zhaokao_detail_tab_item);
                TabViewHolder holder = new TabViewHolder(tab.getCustomView());
                holder.titleView.setText(adapter.getPageTitle(i));
                if (i == 0) {
                    styleTab(holder.titleView, true);
                } else {
                    styleTab(holder.titleView, false);
                }
            }

            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getCustomView() != null) {
                        TabViewHolder holder = new TabViewHolder(tab.getCustomView());
                        styleTab(holder.titleView, true);
                    }

                    //做联动显示隐藏底部view处理
                    if (tab.getPosition() == 0) {
                        binding.commentActionsView.setVisibility(View.VISIBLE);
                        binding.resumeFloat.setVisibility(View.GONE);
                    } else {
                        binding.commentActionsView.setVisibility(View.GONE);
                        // On the position page, the float reappears only if its last reported
                        // state was shown.
                        binding.resumeFloat.setVisibility(positionFloatShown ? View.VISIBLE : View.GONE);
                    }

                    // Every selection, including a return to the detail tab, logs a view event
                    // with that tab's page name.
                    String tabName = tab.getPosition() == 0 ? "\u516c\u544a\u8be6\u60c5" : "\u804c\u4f4d\u5217\u8868";
                    logArticleDetailView(article, tabName);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getCustomView() != null) {
                        TabViewHolder holder = new TabViewHolder(tab.getCustomView());
                        styleTab(holder.titleView, false);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else {
            binding.tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends one event with the article id and page name; setupContent calls it once with the
     * detail page name, and each tab selection calls it again. The parameter shadows the field of
     * the same name.
     */
    public final void logArticleDetailView(Article article, String pageName) {
        Tracker.create()
                .put("recruit_id", article.getId())
                .put("current_page", pageName)
                
                .track("fb_recruit_article_detail");
    }

    /**
     * Selected tabs are bold, dark and 16sp; unselected tabs are regular, gray and 15sp.
     */
    public final void styleTab(TextView tv, boolean selected) {
        if (selected) {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setTextColor(Color.parseColor("#1B2126"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            tv.setTypeface(Typeface.DEFAULT);
            tv.setTextColor(Color.parseColor("#868EA8"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }

    /**
     * Opens the resume route with the given string as its source parameter; this parameter shadows
     * the source field.
     */
    public final void openResumeRoute(String source) {
        Router.getInstance()
                .open(
                        getContext(),
                        new RouteRequest.Builder().setPath("/moment/zhaokao/resume")
                                .addParam("source", source)
                                .build());
    }

    /**
     * When signed out, this launches login and returns false; otherwise it starts a follow request
     * and returns true. The request sends the current interest flag. Only state 1 flips that flag
     * and adjusts the count, e.g. not interested with 10 becomes interested with 11. State 2 shows
     * a failure toast chosen by the unchanged flag and detaches the observers.
     */
    public final boolean onFollowClick(Article article) {
        if (!LoginHelper.getInstance().isLogin()) {
            LoginHelper.launchLogin(getFbActivity());
            return false;
        }
        FollowHelper followHelper = new FollowHelper();
        followHelper.setLoading(false).removeObservers(this);
        followHelper.setLoading(true).observe(getViewLifecycleOwner(), res -> {
            switch (res.getState()) {
                case 1:
                    article.getSourceInfo()
                            .setInterest(!article.getSourceInfo().isInterest());
                    article.getSourceInfo()
                            .setInterestNum(article.getSourceInfo().getInterestNum() + (article.getSourceInfo().isInterest() ? 1 : -1));
                    refreshArticle(article);
                    break;
                case 2:
                    ToastUtils.showShort(article.getSourceInfo()
                            .isInterest() ? "\u53d6\u6d88\u5173\u6ce8\u5931\u8d25" : "\u5173\u6ce8\u5931\u8d25");
                    followHelper.setLoading(false).removeObservers(this);
            }
        });
        followHelper.follow(article.getSourceInfo().getId(), article.getSourceInfo().isInterest());
        return true;
    }

    /**
     * Redraws the header using the same cached action helper.
     */
    public void refreshArticle(Article article) {
        binding.articleTopView.refreshArticle(article, getActionHelper());
    }

    /**
     * Adds the resume-update action to the base registration so that onBroadcast receives it.
     */
    @Override
    public BroadcastRegistration createBroadcastRegistration() {
        return super.createBroadcastRegistration()
                .addReceiver("update_resume", this);
    }

    @Override
    public void onBroadcast(Intent intent) {
        super.onBroadcast(intent);
        // On a resume update, this retries setting up the float (still skipped if it was closed
        // before). It also sets the flag on the activity-scoped ResumeViewModel, so observers
        // sharing that activity see the change.
        if (intent.getAction().equals("update_resume")) {
            showPositionFloat(getFbActivity());
            new ViewModelProvider(getFbActivity())
                    .get(ResumeViewModel.class)
                    .getResumeUpdated()
                    .setValue(Boolean.TRUE);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public void setupContent() {
        super.setupContent();

        binding.articleTopView.bindArticle(article, getActionHelper());

        List<String> titles = new ArrayList<>();
        titles.add("\u516c\u544a\u8be6\u60c5");
        // The second page exists only when the info object is present and its position count is
        // above zero; a missing object or a zero count gives a single detail page with no tab
        // strip.
        boolean hasPosition = article.getAnnouncementArticleInfoRet() != null
                && article.getAnnouncementArticleInfoRet().positionNum > 0;
        if (hasPosition) {
            titles.add(buildPositionTitle(article.getAnnouncementArticleInfoRet().positionNum));
        }
        PositionTabAdapter adapter = new PositionTabAdapter(getChildFragmentManager(), titles);
        binding.viewPager.setAdapter(adapter);
        setupTabs(hasPosition, adapter);

        if (hasPosition) {
            // Posted so the selection runs after the tab strip is laid out; changing the pager's
            // page also selects the matching tab, which fires the tab listener.
            binding.tabLayout.post(this::selectInitialTab);
        }

        // Runs whether or not there is a position page; with a single page the current item stays
        // 0, so updatePositionFloat keeps the float hidden.
        showPositionFloat(getFbActivity());
        logArticleDetailView(article, "\u516c\u544a\u8be6\u60c5");
    }

    /**
     * A showType of 1 moves to the position page; any other value stays on the detail page.
     */
    private void selectInitialTab() {
        int targetTab = (showType == 1) ? 1 : 0;
        binding.viewPager.setCurrentItem(targetTab);
    }
}
