package com.vallenix.android.router.route;

import android.content.Context;
import android.os.Bundle;

import com.vallenix.android.im.chat.ChatActivity;
import com.vallenix.android.im.chat.subpage.image.ImagePreviewActivity;
import com.vallenix.android.im.chat.subpage.phrase.edit.PhraseEditActivity;
import com.vallenix.android.im.chat.subpage.phrase.list.PhraseListActivity;
import com.vallenix.android.im.chat.subpage.video.IMVideoActivity;
import com.vallenix.android.im.chat.subpage.text.ViewLongTextActivity;
import com.vallenix.android.im.relation.FriendGroupListActivity;
import com.vallenix.android.im.group.profile.GroupProfileActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuickQuestionRouter;
import unnamed.RouteCallback;
import unnamed.RouteHandler;
import unnamed.RouteProvider;
import unnamed.RouteRequest;
import unnamed.RouteTarget;

/**
 * Test route table, loaded by RouterHub under one of its module names: the im table's
 * /userQuickQuestion/{askId} and built screens' entries (the im module is not built yet) and a target that records
 * what reaches /quickAsk/solution/{askId}.
 */
public class VallenixRouter_uigraphics implements RouteProvider {

    public static RouteRequest lastQuickAsk;

    public static class QuickAskCapture implements RouteTarget {
        @Override
        public boolean handle(Context context, RouteHandler handler, RouteRequest request, Bundle bundle, RouteCallback callback) {
            lastQuickAsk = request;
            return true;
        }
    }

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routes = new ArrayList<>();
        routes.add(new RouteMeta("/userQuickQuestion/{askId}", Integer.MAX_VALUE, QuickQuestionRouter.class, RouteMeta.Type.ROUTING));
        routes.add(new RouteMeta("/im/viewLongText", Integer.MAX_VALUE, ViewLongTextActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/phrase/edit", Integer.MAX_VALUE, PhraseEditActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/phrase/list", Integer.MAX_VALUE, PhraseListActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/video", Integer.MAX_VALUE, IMVideoActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/image/preview", Integer.MAX_VALUE, ImagePreviewActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/friendGroupList", 1, FriendGroupListActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/group/{identify}/profile", Integer.MAX_VALUE, GroupProfileActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/chat/{identify}", Integer.MAX_VALUE, ChatActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/quickAsk/solution/{askId}", Integer.MAX_VALUE, QuickAskCapture.class, RouteMeta.Type.ROUTING));
        return routes;
    }
}
