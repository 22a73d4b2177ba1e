package com.vallenix.android.ke.my.detail;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.business.ke.data.EpisodeWatch;
import com.vallenix.android.paging2.LoadType;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseApiObserver;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ArrayJoiner;
import unnamed.CouponApi;
import unnamed.LoadState;
import unnamed.ObservableValue;
import unnamed.PagingDataSource;
import unnamed.TreeNode;

/**
 * The episode tree of a bought lecture as a flat, paged list: the top-level nodes of its main
 * episode set page by page (the key is the count of top-level nodes so far), each set's children
 * below it while it is expanded.
 */
public class MyLectureDetailEpisodeTreeVM extends PagingDataSource<TreeNode<EpisodeNode>, Integer> {
    public final String kePrefix;
    public final long lectureId;
    public final long episodeSetId;
    public final boolean partRefund;
    private final ObservableValue<Integer> totalCount = new ObservableValue<>();
    private TreeNode<EpisodeNode> expandingNode;
    private List<String> filterTagIds;

    public MyLectureDetailEpisodeTreeVM(String kePrefix, long lectureId, long episodeSetId, boolean partRefund) {
        this.kePrefix = kePrefix;
        this.lectureId = lectureId;
        this.episodeSetId = episodeSetId;
        this.partRefund = partRefund;
    }

    /** How many nodes the main episode set holds, as the server counts them. */
    public ObservableValue<Integer> getTotalCount() {
        return totalCount;
    }

    @Override
    protected Integer createInitialKey() {
        return 0;
    }

    @Override
    protected Integer computeNextKey(Integer start, List<TreeNode<EpisodeNode>> page) {
        int topLevel = 0;
        if (page != null) {
            for (TreeNode<EpisodeNode> node : page) {
                if (node.getLevel() == 0) {
                    topLevel++;
                }
            }
        }
        return start + topLevel;
    }

    @Override
    protected void loadPage(LoadType loadType, Integer start, int pageSize,
            PageLoadCallback<TreeNode<EpisodeNode>> callback) {
        loadNodes(episodeSetId, start, pageSize, 0, null, new PageLoadCallback<TreeNode<EpisodeNode>>() {
            @Override
            public void onSuccess(List<? extends TreeNode<EpisodeNode>> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(error);
            }
        });
    }

    /** Loads the nodes directly in an episode set, as nodes of the given level under the given parent. */
    private void loadNodes(long setId, int start, int len, int level, TreeNode<EpisodeNode> parent,
            PageLoadCallback<TreeNode<EpisodeNode>> callback) {
        CouponApi.getInstance().listEpisodes(kePrefix, lectureId, setId, start, len, getFilterParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiObserver<BaseRsp<List<EpisodeNode>>>() {
                    @Override
                    public void onSuccess(BaseRsp<List<EpisodeNode>> rsp) {
                        if (!rsp.isSuccess()) {
                            callback.onError(new IllegalStateException(rsp.getMsg()));
                            return;
                        }
                        if (parent == null) {
                            totalCount.setValue(rsp.getTotal());
                        }
                        List<TreeNode<EpisodeNode>> nodes = new ArrayList<>();
                        if (rsp.getData() != null) {
                            for (EpisodeNode node : rsp.getData()) {
                                nodes.add(new TreeNode<>(node, level, parent));
                            }
                        }
                        callback.onSuccess(nodes);
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                        callback.onError(e);
                    }
                });
    }

    /**
     * Opens or closes an episode set node: closing takes its shown descendants out of the list,
     * opening puts its children back below it, loading them the first time.
     */
    public void toggle(TreeNode<EpisodeNode> node) {
        if (node.isExpanded()) {
            node.setExpanded(false);
            removeItems(new ArrayList<>(shownDescendants(node)), getNextKey());
            return;
        }
        if (node.isChildrenLoaded()) {
            node.setExpanded(true);
            insertItems(indexOfNode(node) + 1, shownDescendants(node), getNextKey());
            return;
        }
        if (expandingNode != null || node.getData() == null || node.getData().getEpisodeSet() == null) {
            return;
        }
        setExpandingNode(node);
        loadNodes(node.getData().getEpisodeSet().getId(), 0, 100, node.getLevel() + 1, node,
                new PageLoadCallback<TreeNode<EpisodeNode>>() {
                    @Override
                    public void onSuccess(List<? extends TreeNode<EpisodeNode>> children) {
                        setExpandingNode(null);
                        node.setChildren(new ArrayList<>(children));
                        node.setChildrenLoaded(true);
                        int index = indexOfNode(node);
                        if (index < 0) {
                            return;
                        }
                        node.setExpanded(true);
                        insertItems(index + 1, children, getNextKey());
                    }

                    @Override
                    public void onError(Throwable error) {
                        setExpandingNode(null);
                    }
                });
    }

    private List<TreeNode<EpisodeNode>> shownDescendants(TreeNode<EpisodeNode> node) {
        List<TreeNode<EpisodeNode>> shown = new ArrayList<>();
        for (TreeNode<EpisodeNode> child : node.getChildren()) {
            shown.add(child);
            if (child.isExpanded()) {
                shown.addAll(shownDescendants(child));
            }
        }
        return shown;
    }

    /** Replaces the list with a tree fetched at once (e.g. the path to one episode), as the given load's result. */
    public void onPageLoaded(List<TreeNode<EpisodeNode>> list, int topLevelCount, LoadState loadState) {
        reset(list, topLevelCount, loadState);
    }

    public void setExpandingNode(TreeNode<EpisodeNode> node) {
        expandingNode = node;
    }

    public int indexOfNode(TreeNode<EpisodeNode> node) {
        List<TreeNode<EpisodeNode>> items = getItems();
        return items == null ? -1 : items.indexOf(node);
    }

    /** The position of the episode in the list shown, or -1. */
    public int indexOfEpisode(long episodeId) {
        List<TreeNode<EpisodeNode>> items = getItems();
        if (items == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            EpisodeNode data = items.get(i).getData();
            Episode episode = data != null ? data.getEpisode() : null;
            if (episode != null && episode.getId() == episodeId) {
                return i;
            }
        }
        return -1;
    }

    public boolean isEpisodeLoaded(long episodeId) {
        return indexOfEpisode(episodeId) >= 0;
    }

    /** Keeps what the player reported of an episode's watching, for its row's next showing. */
    public void updateEpisodeWatch(Long episodeId, EpisodeWatch watch) {
        int index = indexOfEpisode(episodeId);
        if (index >= 0) {
            getItems().get(index).getData().getEpisode().setEpisodeWatch(watch);
        }
    }

    /** The chosen filter tags (null or empty: no filter); the next load takes them. */
    public void setFilterTagIds(List<String> filterTagIds) {
        this.filterTagIds = filterTagIds;
    }

    public List<String> getFilterTagIds() {
        return filterTagIds;
    }

    /** The chosen filter tags as the API takes them, comma separated, or null. */
    public String getFilterParam() {
        return filterTagIds == null || filterTagIds.isEmpty() ? null : ArrayJoiner.join(filterTagIds, ",");
    }

    /** The next page of the nodes in an episode set, from offset on, under the given filter. */
    public Observable<List<EpisodeNode>> loadChildren(String kePrefix, long lectureId, long mainEpisodeSetId,
            long episodeSetId, String filterParam, int offset) {
        return CouponApi.getInstance().listEpisodes(kePrefix, lectureId, episodeSetId, offset, 100, filterParam)
                .map(rsp -> rsp.getData() != null ? rsp.getData() : new ArrayList<>());
    }

    /** The node of the episode among the given nodes, or null. */
    public TreeNode<EpisodeNode> locateEpisode(long episodeId, List<TreeNode<EpisodeNode>> nodes) {
        for (TreeNode<EpisodeNode> node : nodes) {
            Episode episode = node.getData() != null ? node.getData().getEpisode() : null;
            if (episode != null && episode.getId() == episodeId) {
                return node;
            }
        }
        return null;
    }
}
