/*
 * Supplies the video module's fourteen routes. They cover WebRTC replay and live screens in normal
 * and green package variants, an MP4 player, DLNA device search and control, two complaint forms
 * and a device test. Most paths embed the {kePrefix} and {episodeId} placeholders. Several target
 * classes are reached through two different paths. One entry is tagged ROUTING and targets
 * VideoRouter rather than an activity.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_video implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        // Opens the normal-package ReplayActivity. The lecture path below, which adds {bizId} and
        // ends in /video, opens the same class.
        routeMetaList.add(new RouteMeta("/webrtc/offline/{kePrefix}/episode/{episodeId}", Integer.MAX_VALUE,
                com.vallenix.android.module.video.play.webrtc.normal.replay.ReplayActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/{kePrefix}/lecture/{bizId}/episode/{episodeId}/video", Integer.MAX_VALUE,
                com.vallenix.android.module.video.play.webrtc.normal.replay.ReplayActivity.class, RouteMeta.Type.ACTIVITY));
        // These mirror the two replay entries above with the same path shapes, using "live"
        // instead of "offline" and ending in /live instead of /video; both open the normal-package
        // LiveActivity.
        routeMetaList.add(new RouteMeta("/webrtc/live/{kePrefix}/episode/{episodeId}", Integer.MAX_VALUE,
                com.vallenix.android.module.video.play.webrtc.normal.live.LiveActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/{kePrefix}/lecture/{bizId}/episode/{episodeId}/live", Integer.MAX_VALUE,
                com.vallenix.android.module.video.play.webrtc.normal.live.LiveActivity.class, RouteMeta.Type.ACTIVITY));
        // The extra "explore" segment routes to the green-package ReplayActivity and LiveActivity.
        // These share simple names with the normal ones, so only the package part of the fully
        // qualified name tells them apart.
        routeMetaList.add(new RouteMeta("/webrtc/offline/explore/{kePrefix}/episode/{episodeId}", Integer.MAX_VALUE,
                com.vallenix.android.module.video.play.webrtc.green.replay.ReplayActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/webrtc/live/explore/{kePrefix}/episode/{episodeId}", Integer.MAX_VALUE,
                com.vallenix.android.module.video.play.webrtc.green.live.LiveActivity.class, RouteMeta.Type.ACTIVITY));
        // This is the one ROUTING entry in the file. Its target is VideoRouter, not an activity
        // class.
        routeMetaList.add(new RouteMeta("/{kePrefix}/episode/{episodeId}/play", Integer.MAX_VALUE,
                com.vallenix.android.module.video.play.VideoRouter.class, RouteMeta.Type.ROUTING));
        // Mp4Activity is also reached by the "/{kePrefix}/video/replay/{episodeId}" path that
        // follows.
        routeMetaList.add(new RouteMeta("/mp4/player/{kePrefix}/episode/{episodeId}", Integer.MAX_VALUE,
                com.vallenix.android.module.video.play.mp4.Mp4Activity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/{kePrefix}/video/replay/{episodeId}", Integer.MAX_VALUE,
                com.vallenix.android.module.video.play.mp4.Mp4Activity.class, RouteMeta.Type.ACTIVITY));
        // The two DLNA paths are fixed text; searching and control open separate activities.
        routeMetaList.add(new RouteMeta("/video/dlna/searching", Integer.MAX_VALUE,
                com.vallenix.android.module.video.dlna.DLNASearchActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/video/dlna/control", Integer.MAX_VALUE,
                com.vallenix.android.module.video.dlna.DLNAControlActivity.class, RouteMeta.Type.ACTIVITY));
        // This complaint entry passes 2, where every other entry in the file passes
        // Integer.MAX_VALUE.
        routeMetaList.add(new RouteMeta("/ke/complain/video", 2,
                com.vallenix.android.module.video.complain.ComplainVideoActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/ke/complain/comment", Integer.MAX_VALUE,
                com.vallenix.android.module.video.complain.ComplainCommentActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/device/test", Integer.MAX_VALUE,
                com.vallenix.android.module.video.devicetest.DeviceTestActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
