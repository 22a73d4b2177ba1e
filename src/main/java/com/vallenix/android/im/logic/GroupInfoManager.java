/*
 * Keeps an in-memory list of the groups the user belongs to, each paired with the user's own
 * membership info (role and message receive option), and answers lookups by group id from that
 * list. A full load takes every group id, splits the ids into batches of 50, fetches group details
 * and then self info for each batch, and replaces the whole list once all batches finish. Group
 * tips events received from GroupTipsManager trigger a full reload, and refreshGroup patches a
 * single entry. Lookups scan the list in order and return a fixed default when the group is not
 * cached.
 */
package com.vallenix.android.im.logic;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GroupInfoLoader;
import unnamed.GroupInfoUtils;
import unnamed.GroupTipsHelper;
import unnamed.GroupTipsListener;
import unnamed.GroupTipsManager;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class GroupInfoManager implements GroupTipsListener {
    /**
     * Replaced as a whole by applyGroups and patched one entry at a time by refreshGroup; the
     * lookup methods read it by linear scan, so its content is only as fresh as the last completed
     * load.
     */
    public final List<GroupProfile> groupProfiles = new ArrayList<>();

    public static GroupInfoManager instance;
    /**
     * Starts true, and this class only ever clears it, in applyGroups; ensureLoaded reads it to
     * decide whether a network load is needed.
     */
    public boolean needsLoad = true;

    /**
     * The first call builds the instance, and the constructor registers it with GroupTipsManager,
     * so that first call also starts the tips subscription.
     */
    public static GroupInfoManager getInstance() {
        synchronized (GroupInfoManager.class) {
            if (instance == null) {
                synchronized (GroupInfoManager.class) {
                    if (instance == null) {
                        instance = new GroupInfoManager();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Registration happens here, so it must be undone through release, which both unregisters and
     * drops the singleton.
     */
    public GroupInfoManager() {
        GroupTipsManager.getInstance().addListener(this);
    }

    @Override
    public void onGroupTipsReceived(TIMGroupTipsElem timGroupTipsElem) {
        GroupTipsHelper.onGroupTipsReceived(this, timGroupTipsElem);
    }

    @Override
    public void onGroupTipsAdded(TIMGroupTipsElem timGroupTipsElem) {
        // Added, removed and updated tips all reload every group instead of patching the affected
        // one.
        refresh();
    }

    @Override
    public void onGroupTipsRemoved(TIMGroupTipsElem timGroupTipsElem) {
        refresh();
    }

    @Override
    public void onGroupTipsUpdated(TIMGroupTipsElem timGroupTipsElem) {
        refresh();
    }


    /**
     * The subscriber does nothing because the cache is already updated in the map step of
     * loadGroups; subscribing is only what starts the lazy pipeline.
     */
    public void refresh() {
        loadGroups().subscribe(new ApiObserverNew<Boolean>() {
            @Override
            public void onSuccess(Boolean loaded) {
            }
        });
    }

    /**
     * Before the first successful load this returns the full load; after that it emits TRUE at
     * once without any request.
     */
    public Observable<Boolean> ensureLoaded() {
        if (needsLoad) {
            return loadGroups();
        }
        return Observable.just(Boolean.TRUE);
    }

    /**
     * Nothing runs until subscribed. toList waits for every batch, so applyGroups sees all batches
     * together; if any batch fails the error ends the stream before applyGroups runs, leaving the
     * old list and needsLoad as they were.
     */
    public final Observable<Boolean> loadGroups() {
        return GroupInfoLoader.getAllGroupIds()
                .flatMap(GroupInfoManager::batchGroupIds)
                .flatMap(this::fetchGroups)
                .toList()
                .toObservable()
                .map(this::applyGroups);
    }

    /**
     * The argument holds one map per batch. Example: 120 group ids give maps of 50, 50 and 20
     * profiles, and the list is refilled with all 120.
     */
    private Boolean applyGroups(List<Map<String, GroupProfile>> groupProfiles) throws Exception {
        needsLoad = false;
        this.groupProfiles.clear();
        for (Map<String, GroupProfile> map: groupProfiles) this.groupProfiles.addAll(map.values());
        return true;
    }

    /**
     * Checks the static instance rather than this object. After it runs, the next getInstance
     * builds a fresh manager that registers for tips again and needs a load.
     */
    public void release() {
        if (instance == null) return;

        groupProfiles.clear();
        GroupTipsManager.getInstance().removeListener(this);
        instance = null;
    }

    /**
     * Profiles are built from the details first, so only groups that returned details get a
     * self-info request.
     */
    public final Observable<Map<String, GroupProfile>> fetchGroups(List<String> ids) {
        return GroupInfoLoader.getGroupDetails(ids)
                .map(GroupInfoManager::toProfiles)
                .flatMap(GroupInfoManager::fetchSelfInfo);
    }

    /**
     * The self-info request uses exactly the keys of profiles, which is what makes mergeSelfInfo's
     * precondition hold.
     */
    public static ObservableSource<Map<String, GroupProfile>> fetchSelfInfo(Map<String, GroupProfile> profiles) throws Exception {
        return GroupInfoLoader
                .getSelfInfos(new ArrayList<>(profiles.keySet()))
                .map(m -> mergeSelfInfo(profiles, m));
    }

    /**
     * Precondition: every key of selfInfos is a key of profiles, because the self-info request in
     * fetchSelfInfo is built from the keys of profiles.
     */
    public static Map<String, GroupProfile> mergeSelfInfo(Map<String, GroupProfile> profiles,
                                    Map<String, TIMGroupSelfInfo> selfInfos) throws Exception {
        // Writes into the given profiles in place and returns the same map; a profile with no
        // matching self-info entry keeps a null selfInfo.
        for (Map.Entry<String, TIMGroupSelfInfo> entry: selfInfos.entrySet()) {
            profiles.get(entry.getKey()).setSelfInfo(entry.getValue());
        }
        return profiles;
    }

    /**
     * Only the keys of the map are used. Example with 120 ids: i=0 takes 0..50, i=1 takes 50..100,
     * i=2 takes 100..120, and i=3 stops because 150 is not below 120. An empty map gives no
     * batches, so the load clears the list.
     */
    public static ObservableSource<List<String>> batchGroupIds(Map<String, ?> map) throws Exception {
        List<String> ids = new ArrayList<>(map.keySet());
        List<List<String>> batches = new ArrayList<>();

        final int BATCH_SIZE = 50;
        for (int i = 0; i * BATCH_SIZE < ids.size(); i++) {
            batches.add(ids.subList(i * BATCH_SIZE, Math.min((i + 1) * BATCH_SIZE, ids.size())));
        }
        return Observable.fromIterable(batches);
    }

    /**
     * Each detail entry becomes one profile under the same key, with self info still unset at this
     * point.
     */
    public static Map<String, GroupProfile> toProfiles(Map<String, TIMGroupDetailInfo> groups) throws Exception {
        Map<String, GroupProfile> profiles = new HashMap<>();
        for (Map.Entry<String, TIMGroupDetailInfo> entry: groups.entrySet()) {
            profiles.put(entry.getKey(), new GroupProfile(entry.getValue()));
        }
        return profiles;
    }

    /**
     * Groups that are not cached report NotReceive.
     */
    public TIMGroupReceiveMessageOpt getMessageOpt(String groupId) {
        for (GroupProfile groupProfile : groupProfiles) {
            if (groupProfile.getGroupInfo().getGroupId().equals(groupId)) {
                return groupProfile.getMessagOpt();
            }
        }
        return TIMGroupReceiveMessageOpt.NotReceive;
    }

    /**
     * Groups that are not cached report role 0.
     */
    public int getRole(String groupId) {
        for (GroupProfile groupProfile : groupProfiles) {
            if (groupProfile.getGroupInfo().getGroupId().equals(groupId)) {
                return groupProfile.getRole();
            }
        }
        return 0;
    }

    /**
     * Groups that are not cached report an empty name.
     */
    public String getGroupName(String groupId) {
        for (GroupProfile groupProfile : groupProfiles) {
            if (groupProfile.getGroupInfo().getGroupId().equals(groupId)) {
                return GroupInfoUtils.getGroupName(groupProfile.getGroupInfo());
            }
        }
        return "";
    }

    /**
     * Reflects only the last load or refreshGroup, so it is false for every group until a load has
     * finished.
     */
    public boolean isInGroup(String groupId) {
        for (GroupProfile groupProfile : groupProfiles) {
            if (groupProfile.getGroupInfo().getGroupId().equals(groupId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches just this group. It replaces the cached entry with the same id in place, or appends
     * it if none exists; if the result lacks the id, the list is unchanged. needsLoad is not
     * touched.
     */
    public void refreshGroup(String groupId) {
        fetchGroups(Collections.singletonList(groupId)).subscribe(new ApiObserverNew<Map<String, GroupProfile>>() {
            @Override
            public void onSuccess(Map<String, GroupProfile> map) {
                if (map.containsKey(groupId)) {
                    for (int i = 0; i < groupProfiles.size(); i++) {
                        if (groupProfiles.get(i).getIdentify().equals(groupId)) {
                            groupProfiles.set(i, map.get(groupId));
                            return;
                        }
                    }
                    groupProfiles.add(map.get(groupId));
                }
            }
        });
    }

    /**
     * getMessagOpt and getRole read selfInfo, which stays null until mergeSelfInfo sets it.
     */
    public static class GroupProfile extends BaseData {
        private final TIMGroupDetailInfo groupInfo;
        private TIMGroupSelfInfo selfInfo;

        public GroupProfile(TIMGroupDetailInfo groupInfo) {
            this.groupInfo = groupInfo;
        }

        public TIMGroupDetailInfo getGroupInfo() {
            return groupInfo;
        }

        public String getIdentify() {
            return groupInfo.getGroupId();
        }

        public TIMGroupReceiveMessageOpt getMessagOpt() {
            return selfInfo.getRecvOpt();
        }

        public int getRole() {
            return selfInfo.getRole();
        }

        public void setSelfInfo(TIMGroupSelfInfo selfInfo) {
            this.selfInfo = selfInfo;
        }
    }
}
