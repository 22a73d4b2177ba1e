package com.vallenix.android.im.search.common;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.StringUtils;
import io.reactivex.Observable;
import unnamed.GroupInfoUtils;
import unnamed.FriendUtils;
import unnamed.GroupInfoLoader;
import unnamed.FriendshipFetcher;

public class SearchResultLoader {
    /**
     * Registers the item under its identify. Group message groups go to groups and everything else
     * to profileList. A duplicate id moves the earlier item to a separate internal key and is listed twice. The same
     * profileList instance is returned every time.
     */
    public static List<String> indexItem(Map<String, SearchResult.SearchItem> id2ItemMap,
                                 List<String> groups,
                                 List<String> profileList,
                                 SearchResult.SearchItem item) throws Exception {
        SearchResult.SearchItem previous = id2ItemMap.put(item.getIdentify(), item);
        if (previous != null && previous != item) {
            id2ItemMap.put("\u0000" + id2ItemMap.size(), previous);
        }
        if (item instanceof SearchResult.MessageGroup && ((SearchResult.MessageGroup) item).isGroup()) {
            groups.add(item.getIdentify());
        } else {
            profileList.add(item.getIdentify());
        }
        return profileList;
    }

    /**
     * Fetches profiles and friend entries for the same ids together. The name is nickname, else
     * identifier, then passed through FriendUtils.getDisplayName. Ids with no item or no profile
     * are left untouched. Returns groups for the next stage.
     */
    public static Observable<List<String>> loadProfiles(Map<String, SearchResult.SearchItem> id2ItemMap,
                                              List<String> groups,
                                              List<String> profileList) throws Exception {
        return Observable.zip(FriendshipFetcher.getUserProfiles(profileList),
                FriendshipFetcher.getFriendsInBatches(profileList), (idProfiles, idFriendsMap) -> {
                    for (SearchResult.SearchItem item : id2ItemMap.values()) {
                        TIMUserProfile profile = item != null ? idProfiles.get(item.getIdentify()) : null;
                        TIMFriend friend = item != null ? idFriendsMap.get(item.getIdentify()) : null;
                        if (item != null && profile != null) {
                            item.setAvatar(profile.getFaceUrl());
                            item.setItemName(!StringUtils.isEmpty(profile.getNickName()) ? profile.getNickName() : profile.getIdentifier());
                            item.setItemName(FriendUtils.getDisplayName(item.getItemName(), friend));
                        }
                    }
                    return groups;
                });
    }

    /**
     * Mutates the indexed items in place and returns the same result object.
     */
    public static SearchResult fillGroupInfo(Map<String, SearchResult.SearchItem> id2ItemMap,
                                             SearchResult result,
                                             Map<String, TIMGroupDetailInfo> groups) throws Exception {
        for (Map.Entry<String, TIMGroupDetailInfo> entry : groups.entrySet()) {
            SearchResult.SearchItem item = id2ItemMap.get(entry.getKey());
            if (item != null && entry.getValue() != null) {
                item.setAvatar(entry.getValue().getFaceUrl());
                item.setItemName(GroupInfoUtils.getGroupName(entry.getValue()));
            }
        }
        return result;
    }

    public static Observable<SearchResult> loadResultDetails(SearchResult result) {
        // Fresh per call, filled synchronously by indexItem before last emits.
        Map<String, SearchResult.SearchItem> id2ItemMap = new HashMap<>();
        List<String> profileList = new ArrayList<>();
        List<String> groups = new ArrayList<>();

        // user profiles are resolved first, then the details of the collected group ids
        return Observable.merge(Observable.fromIterable(result.getFriendItems()),
                Observable.fromIterable(result.getMessageGroupItems()))
                .map((SearchResult.SearchItem item) -> indexItem(id2ItemMap, groups, profileList, item))
                .last(profileList)
                .toObservable()
                .flatMap(profileListParam -> loadProfiles(id2ItemMap, groups, profileListParam))
                .flatMap(GroupInfoLoader::getGroupDetails)
                .map(idGroupDetailInfos -> fillGroupInfo(id2ItemMap, result, idGroupDetailInfos));
    }
}
