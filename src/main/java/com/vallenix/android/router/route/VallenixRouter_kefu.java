/*
 * Builds the route table for the kefu package, returning three RouteMeta entries in a new list on
 * each routeList call.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.kefu.KefuRouter;
import com.vallenix.android.kefu.chat.ChatActivity;
import com.vallenix.android.kefu.udesk.home.KefuWebActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_kefu implements RouteProvider {

	@Override
	public List<RouteMeta> routeList() {
        List<RouteMeta> routes = new ArrayList<>();

        routes.add(new RouteMeta("/kefu/chat/real",Integer.MAX_VALUE,ChatActivity.class, RouteMeta.Type.ACTIVITY));				
        // Only /kefu/chat is Type.ROUTING, going through KefuRouter, while /kefu/chat/real targets
        // this package's ChatActivity, which is not the im class of that name.
        routes.add(new RouteMeta("/kefu/chat",Integer.MAX_VALUE,KefuRouter.class, RouteMeta.Type.ROUTING));				
        routes.add(new RouteMeta("/kefu/web",Integer.MAX_VALUE,KefuWebActivity.class, RouteMeta.Type.ACTIVITY));				
		return routes;
	}
}
