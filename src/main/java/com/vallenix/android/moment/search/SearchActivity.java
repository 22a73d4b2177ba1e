/*
 * Hosts a tabbed search screen where a search bar drives a ViewPager of result fragments, and
 * typing in the bar fetches suggestion entries that are shown in a RecyclerView laid over the
 * pages. onCreate wires the pager first, then the text watcher, then requests server defaults,
 * which may replace the search bar listener so that an empty search runs or opens the default.
 * Explicit searches, suggestion clicks and page changes all end in doSearch. doSearch records the
 * query in currentQuery, hides and cancels suggestions, and dispatches to the fragment at the
 * chosen index. Page changes rerun currentQuery on the newly selected tab.
 */
package com.vallenix.android.moment.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.vallenix.android.app.ui.titlebar.SearchBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.effect.EffectViewManager;
import com.vallenix.android.moment.search.article.SearchArticlesFragment;
import com.vallenix.android.moment.search.post.SearchPostsFragment;
import com.vallenix.android.moment.search.topic.SearchTopicFragment;
import com.vallenix.android.moment.search.user.SearchUsersFragment;
import com.vallenix.android.moment.search.zhaokao.SearchZhaokaoFragment;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.vallenix.android.ui.tablayout.TabLayoutViewUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.lifecycle.LifecycleOwner;
import unnamed.ArticleService;
import unnamed.CollectionUtils;
import unnamed.CommentEditorLauncher;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ObservableValue;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.SearchPagerAdapter;
import unnamed.StatisticsLogger;
import unnamed.StringUtils;
import unnamed.Tracker;
import java.util.function.Consumer;

@Route({"/moment/search"})
public class SearchActivity extends BaseActivity {
    public SearchPagerAdapter adapter;
    // Last query that doSearch accepted; the page-change listener reuses it so that each newly
    // selected tab searches the same text.
    public String currentQuery;
    // Holds the single watcher added in initSearchBar, so that later code can detach and reattach
    // it around programmatic setText calls and keep those writes from starting a suggestion query.
    public AtomicReference<TextWatcher> textWatcherRef;
    @BindView(R.id.search_bar)
    public SearchBar searchBar;
    public EditText inputView;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.suggest)
    public RecyclerView suggestView;
    private SearchAssociationHelper associationHelper;

    // Reads searchBar and suggestView, so it must run after view binding; it creates the
    // suggestion helper and a watcher that queries on non-blank text and hides the list on blank
    // text.
    public final void initSearchBar() {
        this.textWatcherRef = new AtomicReference<>();
        this.inputView = this.searchBar.getInputView();
        final SearchAssociationHelper helper = new SearchAssociationHelper(this, this.suggestView,
                association -> onAssociationClick(association));
        this.associationHelper = helper;
        TextWatcher searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank input hides the list and bumps the helper generation, so a reply still in
                // flight is dropped instead of reopening the list.
                if (StringUtils.isBlank(editable.toString())) {
                    SearchActivity.this.suggestView.setVisibility(View.GONE);
                    helper.cancel();
                } else {
                    helper.query(editable);
                }
            }
        };
        this.textWatcherRef.set(searchTextWatcher);
        this.inputView.addTextChangedListener(searchTextWatcher);
    }

    public final void initViewPager() {
        // Keeps pages within two of the current one attached, so neighbouring fragments stay added
        // and doSearch can reach them.
        this.viewPager.setOffscreenPageLimit(2);
        this.adapter = onCreateAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.adapter);
        TabLayoutViewUtil.initTabLayout(this.tabLayout);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reruns the stored query on the new tab with the effect flag off, so switching
                // tabs shows results for the same text without replaying the effect.
                SearchActivity.this.doSearch(SearchActivity.this.currentQuery, position, false);
                StatisticsLogger.logEvent(30050002L);
                // An extra event is logged only when the selected tab's title equals this literal.
                if (StringUtils.isEqual(SearchActivity.this.adapter.getPageTitle(position), "问答")) {
                    StatisticsLogger.logEvent(30040525L);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Default listener, which loadSearchInit replaces when the server returns non-blank
        // default text.
        this.searchBar.setListener(new SearchBar.SimpleListener() {
            @Override
            public void onSearch(String query) {
                SearchActivity.this.searchWithInit(query, SearchActivity.this.viewPager.getCurrentItem(), null);
            }
        });
    }

    // Overridable factory for the pager adapter; initViewPager calls it before the tabs are
    // attached.
    public SearchPagerAdapter onCreateAdapter(FragmentManager fm) {
        return new SearchPagerAdapter(fm);
    }

    public int toPageIndex(int searchContent) {
        return SearchPagerAdapter.resolveTabIndex(searchContent);
    }

    // For a blank key it falls back to searchInit's default text, if any. With no default URL, it
    // switches to the tab mapped from the default target type and searches the default text. A URL
    // starting with "http" opens the browser route with that URL as the url param, and any other
    // URL is opened directly as a route. A non-blank key is searched on the given page.
    public void searchWithInit(String key, int page, SearchInitConst searchInit) {
        if (StringUtils.isBlank(key)) {
            if (searchInit != null && !StringUtils.isBlank(searchInit.getSearchDefaultText())) {
                if (StringUtils.isBlank(searchInit.getSearchDefaultUrl())) {
                    page = toPageIndex(searchInit.getSearchDefaultTargetType());
                    this.viewPager.setCurrentItem(page);
                    doSearch(searchInit.getSearchDefaultText(), page, true);
                } else if (searchInit.getSearchDefaultUrl().startsWith("http")) {
                    Router.getInstance().open(this, new RouteRequest.Builder().uri("/browser").addParam("url", searchInit.getSearchDefaultUrl()).build());
                } else {
                    Router.getInstance().open(this, searchInit.getSearchDefaultUrl());
                }
            }
        } else {
            // The tab mapped from content type 1000 is not searched directly; the search moves to
            // the tab mapped from type 3, and the pager follows.
            if (page == toPageIndex(1000)) {
                page = toPageIndex(3);
                this.viewPager.setCurrentItem(page);
            }
            doSearch(key, page, true);
        }
    }

    // Applies the same tab redirect as searchWithInit but skips the blank check, leaving that to
    // doSearch's empty test.
    public void searchInTab(String query, int index) {
        if (index == toPageIndex(1000)) {
            index = toPageIndex(3);
            this.viewPager.setCurrentItem(index);
        }
        doSearch(query, index, true);
    }

    // An empty query does nothing at all, so currentQuery keeps its previous value.
    public void doSearch(String query, int index, boolean clearEffect) {
        if (!StringUtils.isEmpty(query)) {
            this.currentQuery = query;
            this.suggestView.setVisibility(View.GONE);
            if (this.associationHelper != null) {
                this.associationHelper.cancel();
            }
            StatisticsLogger.logEvent(30050001L);
            // The fragment may be null or not yet added, for example a tab outside the offscreen
            // limit. In that case no fragment search or tracking happens, but currentQuery is
            // already updated, so selecting that tab later still searches it.
            Fragment fragment = this.adapter.getFragment(index);
            if (fragment != null && fragment.isAdded()) {
                // tabName stays empty for a fragment type not listed below, and that empty value
                // is still sent to the tracker.
                String tabName = "";
                if (fragment instanceof SearchArticlesFragment) {
                    tabName = "干货";
                    ((SearchArticlesFragment) fragment).search(query, false);
                } else if (fragment instanceof SearchZhaokaoFragment) {
                    tabName = "招考";
                    ((SearchZhaokaoFragment) fragment).search(query, false);
                } else if (fragment instanceof SearchPostsFragment) {
                    tabName = "动态";
                    ((SearchPostsFragment) fragment).search(query, false);
                } else if (fragment instanceof SearchUsersFragment) {
                    tabName = "用户";
                    ((SearchUsersFragment) fragment).search(query, false);
                } else if (fragment instanceof SearchTopicFragment) {
                    tabName = "话题";
                    ((SearchTopicFragment) fragment).search(query, false);
                }
                Tracker.create().put("current_page", tabName).put("search_type", query).track("fb_discovery_search");
            }
            // When the flag is true, the effect manager is asked to show an effect for the query;
            // tab switches pass false.
            if (clearEffect) {
                EffectViewManager.getInstance().showEffect(query, "搜索");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: pager setup creates the adapter and first listener, initSearchBar creates
        // inputView and the watcher, and the defaults callback later relies on both.
        initViewPager();
        initSearchBar();
        loadSearchInit(this.searchBar, this.viewPager);
    }

    // Fetches defaults on an IO thread and handles them on the main thread. Only non-blank default
    // text is shown as the hint and installs a listener carrying searchInit; otherwise the
    // listener from initViewPager stays.
    public final void loadSearchInit(final SearchBar searchBar, final ViewPager viewPager) {
        ArticleService.getInstance().getSearchInit().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRspObserver<SearchInitConst>(this) {
            @Override
            public void onSuccess(@NonNull SearchInitConst searchInit) {
                if (!StringUtils.isBlank(searchInit.getSearchDefaultText())) {
                    searchBar.setSearchHint(searchInit.getSearchDefaultText());
                    searchBar.setEnableSearchHint(false);
                    searchBar.setListener(new SearchBar.SimpleListener() {
                        @Override
                        public void onSearch(String query) {
                            SearchActivity.this.searchWithInit(query, viewPager.getCurrentItem(), searchInit);
                        }

                        @Override
                        public boolean onEmptySearch() {
                            // Detaching the watcher around setText stops the default text from
                            // starting a suggestion query. Passing a null key then makes
                            // searchWithInit take its default branch.
                            SearchActivity.this.inputView.removeTextChangedListener(SearchActivity.this.textWatcherRef.get());
                            SearchActivity.this.inputView.setText(searchInit.getSearchDefaultText());
                            SearchActivity.this.inputView.addTextChangedListener(SearchActivity.this.textWatcherRef.get());
                            SearchActivity.this.searchWithInit(null, viewPager.getCurrentItem(), searchInit);
                            return true;
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.moment_search_activity;
    }

    private void onAssociationClick(SearchAssociation it) {
        this.searchBar.hideKeyboard();
        // An entry of target type 8 opens an editor screen for its target id instead of searching,
        // and the hot-query flag picks the launcher.
        if (it.getTargetType() == 8) {
            if (it.isHotQuery()) {
                CommentEditorLauncher.launchHotQuery(this, it.getTargetId(), "热搜搜索");
            } else {
                CommentEditorLauncher.launchTopic(this, it.getTargetId(), "话题搜索");
            }
            return;
        }
        // The watcher is removed before setText and re-added only after searchInTab, so filling in
        // the text neither queries suggestions nor reopens the list that doSearch just hid.
        this.inputView.removeTextChangedListener(textWatcherRef.get());

        this.inputView.setText(it.getText());
        searchInTab(it.getText(), this.viewPager.getCurrentItem());
        this.inputView.addTextChangedListener(textWatcherRef.get());
    }

    // Fetches suggestions for typed text and pushes them into associationsData. The observer on
    // associationsData is tied to the activity's lifecycle and redraws suggestView.
    public static class SearchAssociationHelper {

        public ObservableValue<List<SearchAssociation>> associationsData;
        /**
         * Incremented by every query and every cancel, and a reply is applied only if nothing has
         * incremented it since that reply's request. Example: typing "a" sends request 1 and "ab"
         * sends request 2; if reply 1 arrives after that, it finds generation 2 and is ignored.
         */
        private int generation;

        private void cancel() {
            generation++;
        }

        private SearchAssociationHelper(LifecycleOwner activity, RecyclerView suggestView, Consumer<SearchAssociation> onClick) {
            this.associationsData = new ObservableValue<>();
            this.associationsData.observe(activity, list -> showAssociations(suggestView, onClick, list));
        }

        /**
         * Builds a new adapter over the given list each time; tapping a row passes that row's item
         * to onClick.
         */
        public final RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter(final List<SearchAssociation> associations, final Consumer<SearchAssociation> onClick) {
            return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                @NonNull
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new SearchAssociationViewHolder(parent);
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                    final SearchAssociation item = (SearchAssociation) associations.get(position);
                    ((SearchAssociationViewHolder) holder).bind(item, new Runnable() {
                        public void run() {
                            onClick.accept(item);
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return associations.size();
                }
            };
        }

        /**
         * An empty list hides the view. Otherwise the view is shown, raised above its siblings,
         * and given a new adapter.
         */
        private void showAssociations(RecyclerView suggestView, final Consumer<SearchAssociation> callback, List<SearchAssociation> list) {
            if (CollectionUtils.isEmpty(list)) {
                suggestView.setVisibility(View.GONE);
                return;
            }
            suggestView.setVisibility(View.VISIBLE);
            suggestView.bringToFront();
            suggestView.setAdapter(createAdapter(list, callback));
        }

        public void query(final CharSequence query) {
            // The pre-increment makes this request own the new generation, which the reply
            // compares against.
            final int requestGeneration = ++generation;
            ArticleService.getInstance().getSearchAssociations(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRspObserver<List<SearchAssociation>>() {
                @Override
                public void onSuccess(@NonNull List<SearchAssociation> result) {
                    if (requestGeneration == generation) {
                        associationsData.setValue(result);
                    }
                }
            });
        }
    }
}
