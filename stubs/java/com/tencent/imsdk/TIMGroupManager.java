// Stand-in for the instant-messaging SDK (no registry serves it): groups and their members, kept
// in memory; lookups answer for the logged-in user.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    private final Map<String, TIMGroupDetailInfo> groups = new LinkedHashMap<>();
    private final Map<String, Map<String, TIMGroupMemberInfo>> members = new LinkedHashMap<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** A new group whose owner is its first member. */
    public synchronized void createGroup(TIMGroupDetailInfo info) {
        groups.put(info.getGroupId(), info);
        members.put(info.getGroupId(), new LinkedHashMap<>());
        TIMGroupMemberInfo owner = new TIMGroupMemberInfo(info.getGroupOwner());
        owner.setRole(400);
        addMember(info.getGroupId(), owner);
    }

    public synchronized void addMember(String groupId, TIMGroupMemberInfo member) {
        members.get(groupId).put(member.getUser(), member);
    }

    private boolean isMember(String groupId) {
        Map<String, TIMGroupMemberInfo> m = members.get(groupId);
        return m != null && m.containsKey(TIMManager.getInstance().getLoginUser());
    }

    /**
     * Every lookup here calls back on the caller's thread before it returns, whereas the SDK
     * answers later, once its server has replied.
     */
    public synchronized void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> callback) {
        List<TIMGroupBaseInfo> list = new ArrayList<>();
        for (TIMGroupDetailInfo info : groups.values()) {
            if (isMember(info.getGroupId())) {
                list.add(new TIMGroupBaseInfo(info.getGroupId(), info.getGroupName()));
            }
        }
        callback.onSuccess(list);
    }

    /** One result per id: code 0 with the details, 10010 for a group that doesn't exist. */
    public synchronized void getGroupInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfoResult>> callback) {
        List<TIMGroupDetailInfoResult> list = new ArrayList<>();
        for (String id : groupIds) {
            TIMGroupDetailInfo info = groups.get(id);
            list.add(new TIMGroupDetailInfoResult(info != null ? info : new TIMGroupDetailInfo(id, "", ""), info != null ? 0 : 10010));
        }
        callback.onSuccess(list);
    }

    public synchronized void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callback) {
        if (!members.containsKey(groupId)) {
            callback.onError(10010, "group not found");
            return;
        }
        callback.onSuccess(new ArrayList<>(members.get(groupId).values()));
    }

    public synchronized void getGroupMembersInfo(String groupId, List<String> users, TIMValueCallBack<List<TIMGroupMemberInfo>> callback) {
        if (!members.containsKey(groupId)) {
            callback.onError(10010, "group not found");
            return;
        }
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        for (String user : users) {
            TIMGroupMemberInfo member = members.get(groupId).get(user);
            if (member != null) {
                list.add(member);
            }
        }
        callback.onSuccess(list);
    }

    public synchronized void getSelfInfo(String groupId, TIMValueCallBack<TIMGroupSelfInfo> callback) {
        if (!isMember(groupId)) {
            callback.onError(10007, "not a member of the group");
            return;
        }
        TIMGroupMemberInfo member = members.get(groupId).get(TIMManager.getInstance().getLoginUser());
        TIMGroupSelfInfo selfInfo = new TIMGroupSelfInfo(member.getUser(), member.getNameCard(), member.getRole(), member.getRecvOpt());
        selfInfo.setSilenceSeconds(member.getSilenceSeconds());
        callback.onSuccess(selfInfo);
    }

    public static class ModifyGroupInfoParam {
        final String groupId;
        TIMGroupAddOpt addOption;

        public ModifyGroupInfoParam(String groupId) {
            this.groupId = groupId;
        }

        public void setAddOption(TIMGroupAddOpt addOption) {
            this.addOption = addOption;
        }
    }

    public static class ModifyMemberInfoParam {
        final String groupId;
        final String user;
        TIMGroupReceiveMessageOpt receiveMessageOpt;

        public ModifyMemberInfoParam(String groupId, String user) {
            this.groupId = groupId;
            this.user = user;
        }

        public void setReceiveMessageOpt(TIMGroupReceiveMessageOpt receiveMessageOpt) {
            this.receiveMessageOpt = receiveMessageOpt;
        }
    }

    /** Only the group's owner or an admin may change it. */
    public synchronized void modifyGroupInfo(ModifyGroupInfoParam param, TIMCallBack callback) {
        TIMGroupMemberInfo self = members.containsKey(param.groupId)
                ? members.get(param.groupId).get(TIMManager.getInstance().getLoginUser()) : null;
        if (self == null || self.getRole() < 300) {
            callback.onError(10004, "no permission");
            return;
        }
        // Only the join option is applied, as this stub's parameter has no other setter; the SDK's
        // ModifyGroupInfoParam also carries the group's name, introduction, notification and face
        // url.
        if (param.addOption != null) {
            groups.get(param.groupId).setAddOption(param.addOption);
        }
        callback.onSuccess();
    }

    /** A member may change their own settings. */
    public synchronized void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack callback) {
        TIMGroupMemberInfo member = members.containsKey(param.groupId) ? members.get(param.groupId).get(param.user) : null;
        if (member == null || !param.user.equals(TIMManager.getInstance().getLoginUser())) {
            callback.onError(10007, "no permission");
            return;
        }
        if (param.receiveMessageOpt != null) {
            member.setRecvOpt(param.receiveMessageOpt);
        }
        callback.onSuccess();
    }
}
