/*
 * Caches profiles of users who are not yet in its map: peers of one-to-one (C2C) conversations,
 * and members of every group the user belongs to. The constructor registers with
 * ConversationManager and GroupTipsManager and starts a refresh, so the first getInstance already
 * issues requests. Each load filters out ids already cached and merges the results into
 * userProfiles with putAll. Only release removes entries. Conversation refreshes reload
 * everything, and group tips events reload the affected group's members or hand off to
 * GroupTipsHelper.
 */
package com.vallenix.android.im.logic;

import androidx.annotation.NonNull;

import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConversationManager;
import unnamed.ConversationRefreshHelper;
import unnamed.ConversationRefreshListener;
import unnamed.FriendshipFetcher;
import unnamed.GroupInfoLoader;
import unnamed.GroupTipsHelper;
import unnamed.GroupTipsListener;
import unnamed.GroupTipsManager;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class StrangerInfoManager implements ConversationRefreshListener, GroupTipsListener {
    /**
     * Volatile so the unlocked null check in getInstance sees a fully built instance.
     */
    public static volatile StrangerInfoManager instance;

    public static StrangerInfoManager getInstance() {
        if (instance == null) {
            synchronized (StrangerInfoManager.class) {
                if (instance == null) {
                    instance = new StrangerInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keyed by user id and written from async callbacks; isStranger and isC2cStranger read it to
     * skip users who already have a profile.
     */
    public Map<String, TIMUserProfile> userProfiles = new HashMap<>();

    public StrangerInfoManager() {
        ConversationManager.getInstance().addListener(this);
        GroupTipsManager.getInstance().addListener(this);
        refresh();
    }

    public void release() {
        if (instance == null) return;

        userProfiles.clear();
        ConversationManager.getInstance().removeListener(this);
        GroupTipsManager.getInstance().removeListener(this);
        instance = null;
    }

    /**
     * Returns null until a load containing that user has finished.
     */
    public TIMUserProfile getProfile(String userId) {
        return userProfiles.get(userId);
    }

    @Override
    public void onRefreshConversation(List list) {
        ConversationRefreshHelper.handleRefresh(this, list);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Starts both loads without waiting for either, so their results arrive in any order.
     */
    public void refresh() {
        loadConversationProfiles();
        loadFriendProfiles();
    }

    /**
     * Emits once per group, so profiles are merged group by group. Because of flatMap, a failure
     * in any group ends the whole chain, and onFailed discards the error.
     */
    @SuppressWarnings("unchecked")
    public void loadFriendProfiles() {
        GroupInfoLoader.getAllGroupIds()
                .map(Map::keySet)
                .flatMap(Observable::fromIterable)
                .flatMap(this::loadProfiles)
                .subscribe(new BaseObserver<Map<String, TIMUserProfile>>() {

                    @Override
                    public void onSuccess(@NonNull Map<String, TIMUserProfile> userProfiles) {
                        StrangerInfoManager.this.userProfiles.putAll(userProfiles);
                    }

                    @Override
                    public void onFailed(int code, Throwable error) {
                    }
                });
    }

    /**
     * The stranger filter runs when members arrive, so two overlapping loads can both request the
     * same user; putAll then keeps the later profile.
     */
    public final Observable<Map<String, TIMUserProfile>> loadProfiles(String groupId) {
        return GroupInfoLoader
                .getGroupMemberList(groupId)
                .flatMap(Observable::fromIterable)
                .map(TIMGroupMemberInfo::getUser)
                .filter(this::isStranger)
                .toList()
                .toObservable()
                .flatMap(FriendshipFetcher::getUserProfiles);
    }

    /**
     * Used only by loadConversationProfiles; it forwards the id list to fetchUserProfiles with the
     * flag set to true.
     */
    public static ObservableSource<Map<String, TIMUserProfile>> fetchProfiles(List<String> ids) throws Exception {
        return FriendshipFetcher.fetchUserProfiles(ids, true);
    }

    public void loadConversationProfiles() {
        final List<TIMConversation> tmpList = TIMManager.getInstance().getConversationList();
        // A null conversation list is treated as empty.
        final List<TIMConversation> conversations = tmpList == null
                ? Collections.emptyList()
                : tmpList;

        // Peers are collected into one list, so all conversation strangers are fetched in a single
        // request.
        Observable.fromIterable(conversations)
                .filter(this::isC2cStranger)
                .map(TIMConversation::getPeer)
                .toList()
                .toObservable()
                .flatMap(StrangerInfoManager::fetchProfiles)
                .subscribe(new ApiObserverNew<Map<String, TIMUserProfile>>() {
                    @Override public void onSuccess(Map<String, TIMUserProfile> timUserProfileMap) {
                        userProfiles.putAll(timUserProfileMap);
                    }
                });
    }

    /**
     * Despite its name, this loads profiles for the uncached members of one group, and it ignores
     * failures.
     */
    public void fetchProfile(String groupId) {
        loadProfiles(groupId).subscribe(new ApiObserverNew<Map<String, TIMUserProfile>>() {
            @Override public void onSuccess(Map<String, TIMUserProfile> timUserProfileMap) {
                userProfiles.putAll(timUserProfileMap);
            }

            @Override public void onFailed(Throwable throwable) {
            }
        });
    }

    private boolean isC2cStranger(TIMConversation conversation) throws Exception {
        return conversation.getType() == TIMConversationType.C2C
                && !userProfiles.containsKey(conversation.getPeer());
    }

    private boolean isStranger(String id) throws Exception {
        return !userProfiles.containsKey(id);
    }

    @Override
    public void onGroupTipsAdded(TIMGroupTipsElem timGroupTipsElem) {
        GroupTipsHelper.handleMemberJoin(this, timGroupTipsElem);
    }

    @Override
    public void onGroupTipsRemoved(TIMGroupTipsElem timGroupTipsElem) {
        // A member-removal tip reloads the members of that tip's group directly; the other tip
        // types go through GroupTipsHelper.
        fetchProfile(timGroupTipsElem.getGroupId());
    }

    @Override
    public void onGroupTipsUpdated(TIMGroupTipsElem timGroupTipsElem) {
        GroupTipsHelper.handleGroupInfoChanged(this, timGroupTipsElem);
    }

    @Override
    public void onGroupTipsReceived(TIMGroupTipsElem timGroupTipsElem) {
        GroupTipsHelper.onGroupTipsReceived(this, timGroupTipsElem);
    }
}
