/*
 * Builds the list of chat conversations for the UI. It takes the IM SDK's conversations, keeps
 * single and group chats, and keys them by peer. User profiles and friend data fill in the single
 * chats; group details and server summaries fill in the groups. It then hides entries with missing
 * data, sorts newest first and posts the result to conversationList. After register, the
 * conversation-manager and group-tips callbacks rerun the whole load; only onGroupTipsReceived is
 * handed to GroupTipsHelper. The listeners stay in place until unregister is called.
 */
package com.vallenix.android.im.relation.conversition;

import com.vallenix.android.im.data.conversation.Conversation;
import com.vallenix.android.im.data.group.ImUserGroupSummary;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.ConversationManager;
import unnamed.ConversationRefreshListener;
import unnamed.GroupInfoLoader;
import unnamed.GroupInfoUtils;
import unnamed.GroupTipsHelper;
import unnamed.GroupTipsListener;
import unnamed.GroupTipsManager;
import unnamed.FriendUtils;
import unnamed.FriendshipFetcher;
import unnamed.MessageConverter;
import unnamed.ObservableValue;
import io.reactivex.Observable;
import unnamed.RelationApi;
import unnamed.ConversationLogger;
import unnamed.StringUtils;

public class ConversationListViewModel implements ConversationRefreshListener, GroupTipsListener {

    /**
     * The last message time is stored multiplied by 1000, so a timestamp of 1,600 becomes
     * 1,600,000. Without a last message, the time keeps the Conversation default.
     */
    private static Conversation toConversation(TIMConversation timConversation) throws Exception {
        Conversation conversation = new Conversation(timConversation);
        TIMMessage message = timConversation.getLastMsg();
        if (message != null) {
            conversation.setLastMessage(MessageConverter.convert(message));
            conversation.setLastMessageTime(message.timestamp() * 1_000L);
        }
        return conversation;
    }

    /**
     * Any conversation type other than C2C or Group is dropped before conversion.
     */
    private boolean isChatConversation(TIMConversation c) throws Exception {
        return c.getType() == TIMConversationType.C2C || c.getType() == TIMConversationType.Group;
    }

    /**
     * Joins the peers with "-" for the load log, so peers a, b and c give "a-b-c" with a count of
     * 3.
     */
    public final void logConversationPeers(List<Conversation> conversations) {
        StringBuilder detail = new StringBuilder();
        for (Conversation sub : conversations) {
            if (!StringUtils.isEmpty(detail.toString())) {
                detail.append("-");
            }
            detail.append(sub.getPeer());
        }
        ConversationLogger.logLoaded(conversations.size(), detail.toString());
    }

    /**
     * Written with postValue from the load observer, so the result may arrive off the main thread.
     */
    public final ObservableValue<List<Conversation>> conversationList = new ObservableValue<>();

    public void register() {
        ConversationManager.getInstance().addListener(this);
        GroupTipsManager.getInstance().addListener(this);
    }

    public void unregister() {
        ConversationManager.getInstance().removeListener(this);
        GroupTipsManager.getInstance().removeListener(this);
    }

    public void loadConversations() {
        // A null SDK list is treated as empty, so the pipeline still completes and posts an empty
        // list.
        List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
        if (conversations == null) {
            conversations = Collections.emptyList();
        }
        // Keying by peer lets the two fetch steps look conversations up by id and mutate them in
        // place; with a duplicate peer, toMap keeps the last one. Both fetch steps return the same
        // map, and the isShow filter runs only after both have set visibility.
        Observable.fromIterable(conversations)
                .filter(this::isChatConversation)                        // 只保留单聊和群聊会话
                .map(ConversationListViewModel::toConversation)          // 转换为 Conversation
                .toMap(Conversation::getPeer).toObservable()
                .flatMap(this::fetchC2CConversations)                    // 查询并绑定「单聊」信息
                .flatMap(this::fetchGroupConversations)                  // 查询并绑定「群聊」信息
                .flatMap(ConversationListViewModel::flattenValues)       // Map -> Observable
                .filter(Conversation::isShow)                            // 过滤掉无效的会话
                .toSortedList(ConversationListViewModel::compareByLastMessageTime)
                .toObservable()
                .subscribe(new ApiObserverNew<List<Conversation>>() {
                    // A failure at any step, such as a throwing conversion or fetch, posts an
                    // empty list so the screen is cleared rather than left stale, and logs the
                    // message.
                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        conversationList.postValue(new ArrayList<>());
                        ConversationLogger.logLoadFailed(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<Conversation> list) {
                        conversationList.postValue(list);
                        logConversationPeers(list);
                    }
                });
    }

    /**
     * 查询「群聊」相应的一批群信息
     *
     * @param conversations 会话记录
     * @return 绑定群信息后的会话记录
     */
    public final Observable<Map<String, Conversation>> fetchGroupConversations(Map<String, Conversation> conversations) {
        // The group ids come from the map's own keys, so fetchGroupInfo is called even when the
        // list is empty and its lookups always find a conversation.
        return Observable.fromIterable(conversations.values()).filter(Conversation::isGroup).map(Conversation::getPeer)
                .toList().toObservable().flatMap(groupIds -> fetchGroupInfo(conversations, groupIds));
    }

    /**
     * 查询「单聊」相应的一批用户信息
     *
     * @param conversations 会话记录
     * @return 绑定用户信息后的会话记录
     */
    public final Observable<Map<String, Conversation>> fetchC2CConversations(Map<String, Conversation> conversations) {
        return Observable.fromIterable(conversations.values()).filter(Conversation::isC2C).map(Conversation::getPeer)
                .toList().toObservable().flatMap(userIds -> fetchFriendProfiles(conversations, userIds));
    }

    /**
     * 拉取好友信息
     */
    private static Observable<Map<String, Conversation>> fetchFriendProfiles(Map<String, Conversation> conversationMap, List<String> userIds) throws Exception {
        // zip waits for both the profile map and the friend map. A user with no profile is hidden.
        // Otherwise the name falls back to the user id when the nickname is empty, and FriendUtils
        // then turns it into the display name using the friend entry, which may be null.
        return Observable.zip(
                FriendshipFetcher.fetchUserProfiles(userIds, true),
                FriendshipFetcher.getFriendsInBatches(userIds),
                (Map<String, TIMUserProfile> userProfileMap, Map<String, TIMFriend> friendMap) -> {
                    for (String userId : userIds) {
                        Conversation conversation = conversationMap.get(userId);
                        TIMUserProfile userProfile = userProfileMap.get(userId);
                        TIMFriend friend = friendMap.get(userId);
                        if (userProfile == null) {
                            conversation.setShow(false);
                            continue;
                        }
                        conversation.setShow(true);
                        conversation.setName(StringUtils.isEmpty(userProfile.getNickName()) ? userId : userProfile.getNickName());
                        conversation.setName(FriendUtils.getDisplayName(conversation.getName(), friend));
                        conversation.setAvatarUrl(userProfile.getFaceUrl());
                        conversation.setTeacherType(FriendUtils.getTeacherType(friend));
                        conversation.setNickColor(FriendUtils.getNickColor(friend));
                    }
                    return conversationMap;
                }
        );
    }

    /**
     * 拉取群组信息
     */
    private static Observable<Map<String, Conversation>> fetchGroupInfo(Map<String, Conversation> conversationMap, List<String> groupIds) throws Exception {
        // Combines three sources, with the server summaries turned into a map keyed by group id. A
        // group is shown only when both SDK infos exist and GroupInfoUtils allows it. The at-me
        // flag needs a summary with a count above zero, so a count of 0 or no summary gives false.
        return Observable.zip(
                GroupInfoLoader.getAllGroupIds(),
                GroupInfoLoader.getGroupDetails(groupIds),
                RelationApi.getApi().getUserGroupSummaries().map(BaseRsp::getData).flatMap(Observable::fromIterable).toMap(ImUserGroupSummary::getGroupId).toObservable(),
                (Map<String, TIMGroupBaseInfo> groupBaseInfo, Map<String, TIMGroupDetailInfo> groupDetailInfo, Map<String, ImUserGroupSummary> imUserGroupInfo) -> {
                    for (String groupId : groupIds) {
                        Conversation conversation = conversationMap.get(groupId);
                        TIMGroupBaseInfo info = groupBaseInfo.get(groupId);
                        TIMGroupDetailInfo detailInfo = groupDetailInfo.get(groupId);
                        ImUserGroupSummary summary = imUserGroupInfo.get(groupId);

                        if (info != null && detailInfo != null) {
                            conversation.setShow(GroupInfoUtils.isVisible(detailInfo));
                            conversation.setName(GroupInfoUtils.getGroupName(detailInfo));
                            conversation.setAvatarUrl(detailInfo.getFaceUrl());
                            conversation.setHasUnreadAtMe(summary != null && summary.getUnreadAtMeMessageCount() > 0);
                        } else {
                            conversation.setShow(false);
                        }
                    }
                    return conversationMap;
                }
        );
    }

    /**
     * 支持按最新消息降序排列
     */
    private static int compareByLastMessageTime(Conversation c1, Conversation c2) {
        // Null entries sort first. Otherwise the order is descending by time: with t1 = 200 and t2
        // = 100, Long.compare(100, 200) returns -1, so c1 comes first.
        if (c1 == null && c2 == null) {
            return 0;
        }
        if (c1 == null) {
            return -1;
        }
        if (c2 == null) {
            return 1;
        }
        long t1 = c1.getLastMessageTime();
        long t2 = c2.getLastMessageTime();
        return Long.compare(t2, t1);
    }

    /**
     * convert Map to Observable
     */
    private static Observable<Conversation> flattenValues(Map<String, Conversation> map) throws Exception {
        // Turns the enriched map back into a stream, so the conversations can be filtered and
        // sorted one by one.
        return Observable.fromIterable(map.values());
    }

    /**
     * Any change to group tips reloads every conversation rather than patching one entry.
     */
    @Override
    public void onGroupTipsAdded(TIMGroupTipsElem timGroupTipsElem) {
        loadConversations();
    }

    @Override
    public void onGroupTipsRemoved(TIMGroupTipsElem timGroupTipsElem) {
        loadConversations();
    }

    @Override
    public void onGroupTipsUpdated(TIMGroupTipsElem timGroupTipsElem) {
        loadConversations();
    }

    @Override
    public void onGroupTipsReceived(TIMGroupTipsElem timGroupTipsElem) {
        // A received tip goes to GroupTipsHelper along with this view model, instead of reloading
        // directly.
        GroupTipsHelper.onGroupTipsReceived(this, timGroupTipsElem);
    }

    @Override
    public void onRefresh() {
        loadConversations();
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> list) {
        loadConversations();
    }

    public ObservableValue<List<Conversation>> getConversationList() {
        return conversationList;
    }

}
