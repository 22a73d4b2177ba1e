/*
 * Builds the route table for classes in the im, relation, search and vacation packages: each
 * RouteMeta pairs a path pattern with a target class, an int argument and a RouteMeta.Type.
 * routeList builds the whole table on each call and keeps no state between calls. Nineteen entries
 * target an Activity as Type.ACTIVITY, and two target router classes as Type.ROUTING.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.im.chat.ChatActivity;
import com.vallenix.android.im.chat.input.emoticon.ViewEmoticonActivity;
import com.vallenix.android.im.chat.subpage.image.ImagePreviewActivity;
import com.vallenix.android.im.chat.subpage.phrase.edit.PhraseEditActivity;
import com.vallenix.android.im.chat.subpage.phrase.list.PhraseListActivity;
import com.vallenix.android.im.chat.subpage.text.ViewLongTextActivity;
import com.vallenix.android.im.chat.subpage.video.IMVideoActivity;
import com.vallenix.android.im.group.file.download.DownloadGroupFileListActivity;
import com.vallenix.android.im.group.memberlist.GroupMemberActivity;
import com.vallenix.android.im.group.profile.GroupProfileActivity;
import com.vallenix.android.im.relation.FriendGroupListActivity;
import com.vallenix.android.im.search.chat.SearchChatActivity;
import com.vallenix.android.im.search.detail.SearchMessageActivity;
import com.vallenix.android.im.search.home.SearchSummaryActivity;
import com.vallenix.android.im.search.subtype.SearchSubtypeActivity;
import com.vallenix.android.im.vacation.VacationHistoryActivity;
import com.vallenix.android.im.vacation.VacationSettingActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.ForwardImageRouter;
import unnamed.QuickQuestionRouter;
import unnamed.RouteProvider;

public class VallenixRouter_im implements RouteProvider {

	/**
	 * Creates a new ArrayList on every call, so a caller can change the returned list without
	 * affecting later calls, and entries keep the order of the add calls below.
	 */
	@Override
	public List<RouteMeta> routeList() {
        List<RouteMeta> routes = new ArrayList<>();

        routes.add(new RouteMeta("/im/vacation/setting",Integer.MAX_VALUE,VacationSettingActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/im/vacation/history",Integer.MAX_VALUE,VacationHistoryActivity.class, RouteMeta.Type.ACTIVITY));				
        // This is a Type.ROUTING entry that targets QuickQuestionRouter rather than an Activity,
        // under one of only two paths here that do not start with /im.
        routes.add(new RouteMeta("/userQuickQuestion/{askId}",Integer.MAX_VALUE,QuickQuestionRouter.class, RouteMeta.Type.ROUTING));				
        // This path and the next both target the im ChatActivity, which is a different class from
        // the kefu ChatActivity of the same simple name, and they differ only in the /quickAsk
        // literal segment.
        routes.add(new RouteMeta("/im/chat/{identify}",Integer.MAX_VALUE,ChatActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/im/quickAsk/chat/{identify}",Integer.MAX_VALUE,ChatActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/im/video",Integer.MAX_VALUE,IMVideoActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/im/image/preview",Integer.MAX_VALUE,ImagePreviewActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/im/viewLongText",Integer.MAX_VALUE,ViewLongTextActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/im/phrase/list",Integer.MAX_VALUE,PhraseListActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/im/phrase/edit",Integer.MAX_VALUE,PhraseEditActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/im/chat/emoticon/view",Integer.MAX_VALUE,ViewEmoticonActivity.class, RouteMeta.Type.ACTIVITY));				
        // This is the second Type.ROUTING entry, and it targets ForwardImageRouter.
        routes.add(new RouteMeta("/im/forwardMessage/image",Integer.MAX_VALUE,ForwardImageRouter.class, RouteMeta.Type.ROUTING));				
        // These two entries are the only ones in this list that pass 1 instead of
        // Integer.MAX_VALUE as the int argument, and both send different paths to
        // FriendGroupListActivity.
        routes.add(new RouteMeta("/im/friendGroupList",1,FriendGroupListActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/im/conversation/list",1,FriendGroupListActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/im/search/message",Integer.MAX_VALUE,SearchMessageActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/im/search/subtype",Integer.MAX_VALUE,SearchSubtypeActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/im/searchChat/{identify}",Integer.MAX_VALUE,SearchChatActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/im/search/summary",Integer.MAX_VALUE,SearchSummaryActivity.class, RouteMeta.Type.ACTIVITY));				
        // The two group routes name their brace-wrapped segment differently: {identify} here,
        // {groupId} for the member list two lines below.
        routes.add(new RouteMeta("/im/group/{identify}/profile",Integer.MAX_VALUE,GroupProfileActivity.class, RouteMeta.Type.ACTIVITY));				
        // This is the only /download path in this table, and the ke table registers the other
        // /download routes.
        routes.add(new RouteMeta("/download/group/file",Integer.MAX_VALUE,DownloadGroupFileListActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/im/group/{groupId}/member",Integer.MAX_VALUE,GroupMemberActivity.class, RouteMeta.Type.ACTIVITY));				
		return routes;
	}
}
