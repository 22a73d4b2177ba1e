/*
 * Loads all relation groups with their friends and publishes the result through an observable
 * value. loadGroups lists the groups, fetches each group's friends in pages, and builds a chat
 * conversation per friend from the IM SDK. It then looks up all friend profiles once and applies
 * teacher type, name colour and display name. A failure anywhere publishes an empty list, and
 * removeGroup edits the published list locally after a deletion.
 */
package com.vallenix.android.im.relation.group;

import com.vallenix.android.im.data.conversation.Conversation;
import com.vallenix.android.im.relation.conversition.RelationGroupFriend;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.FriendUtils;
import unnamed.FriendshipFetcher;
import unnamed.MessageConverter;
import unnamed.ObservableValue;
import unnamed.RelationApi;
import unnamed.StringUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class GroupViewModel {
    public final ObservableValue<List<RelationGroup>> groups = new ObservableValue<>();

    public ObservableValue<List<RelationGroup>> getGroups() {
        return groups;
    }

    public void loadGroups() {
        // flatMap runs the per-group loads independently, so the group order in the final list
        // follows when each load completes and may differ from the server's order.
        RelationApi.getInstance().listGroups()
                .flatMap(relationGroupsBaseRsp -> Observable.fromIterable(relationGroupsBaseRsp.getData()))
                .flatMap(this::loadGroupFriends)
                .toList().toObservable()
                .flatMap(GroupViewModel::enrichGroups)
                .subscribe(new ApiObserverNew<List<RelationGroup>>() {
                    @Override
                    public void onFailed(Throwable e) {
                        groups.setValue(new ArrayList<>());
                    }

                    @Override
                    public void onSuccess(List<RelationGroup> relationGroups) {
                        groups.setValue(relationGroups);
                    }
                });
    }

    /**
     * Pages are collected in request order, and the group's friend list is then set to all of them
     * together.
     */
    private ObservableSource<RelationGroup> loadGroupFriends(RelationGroup group) throws Exception {
        return fetchFriendPages(group)
                .collect(() -> new ArrayList<RelationGroupFriend>(), (friends, rsp) -> {
                    // Attaches conversations to this page's friends; it also sets the group's
                    // friends to just this page, which the map below replaces with the full list.
                    fillFriendConversations(group, rsp);
                    friends.addAll(rsp.getData());
                })
                .map(friends -> {
                    group.setGroupFriends(friends);
                    return group;
                })
                .toObservable();
    }

    // Requests the group's friends in pages of 500 and concatenates the responses
    public final Observable<BaseRsp<List<RelationGroupFriend>>> fetchFriendPages(RelationGroup group) {
        List<Observable<BaseRsp<List<RelationGroupFriend>>>> responses = new ArrayList<>();
        final int size = 500;
        // For a count of 1201, this requests (0, 500), (500, 1000) and (1000, 1201); a count of 0
        // makes no request, and the group ends with an empty friend list.
        for (int begin = 0; begin < group.getFriendsCount(); begin += size) {
            int end = Math.min(begin + size, group.getFriendsCount());
            Observable<BaseRsp<List<RelationGroupFriend>>> response
                    = RelationApi.getInstance().listGroupFriends(group.getId(), begin, end);
            responses.add(response);
        }
        return Observable.concat(responses);
    }

    public static RelationGroup fillFriendConversations(RelationGroup group,
                                                        BaseRsp<List<RelationGroupFriend>> rsp) throws Exception {
        for (RelationGroupFriend friend : rsp.getData()) {
            TIMConversation timConversation = TIMManager.getInstance()
                    .getConversation(TIMConversationType.C2C, friend.getUserId());
            Conversation conversation = new Conversation(timConversation);
            // A non-empty remark is used as the name; otherwise the nickname is used.
            conversation.setName(StringUtils.isEmpty(friend.getRemark())
                    ? friend.getNickName() : friend.getRemark());
            conversation.setAvatarUrl(friend.getAvatarUrl());

            TIMMessage timMessage = conversation.getTimConversation().getLastMsg();
            if (timMessage != null) {
                conversation.setLastMessage(MessageConverter.convert(timMessage));
                // Multiplied by 1000 as a long; for example, 1600 becomes 1600000.
                conversation.setLastMessageTime(timMessage.timestamp() * 1000L);
            }

            friend.setConversation(conversation);
        }

        group.setGroupFriends(rsp.getData());
        return group;
    }

    public static ObservableSource<List<RelationGroup>> enrichGroups(List<RelationGroup> groups) throws Exception {
        // All friend profiles are fetched once for the whole list rather than per group.
        return FriendshipFetcher.getAllFriends().flatMap((profilesRsp) -> applyFriendInfo(groups, profilesRsp));
    }

    public static ObservableSource<List<RelationGroup>> applyFriendInfo(List<RelationGroup> groups,
                                      Map<String, TIMFriend> profilesRsp) throws Exception {
        for (RelationGroup group : groups) {
            for (RelationGroupFriend friend : group.getGroupFriends()) {
                Conversation conversation = friend.getConversation();
                TIMFriend profile = profilesRsp.get(friend.getUserId());
                // Friends without a conversation, or without a profile in the map, keep the values
                // set from the group response.
                if (conversation != null && profile != null) {
                    conversation.setTeacherType(FriendUtils.getTeacherType(profile));
                    conversation.setNickColor(FriendUtils.getNickColor(profile));
                    conversation.setName(FriendUtils.getDisplayName(conversation.getName(), profile));
                }
            }
        }
        return Observable.just(groups);
    }

    public void removeGroup(RelationGroup group) {
        List<RelationGroup> targetGroups = groups.getValue();
        if (targetGroups == null) {
            targetGroups = new ArrayList<>();
        }
        // Removes the first element equal to the given group; if nothing has been loaded yet, an
        // empty list is published.
        targetGroups.remove(group);
        this.groups.setValue(targetGroups);
    }
}
