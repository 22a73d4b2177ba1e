/*
 * Builds the route table for the ke package, covering comments, downloads, favorites, history,
 * lecture detail and sale pages, payment, calendar and teacher home. routeList creates a fresh
 * list on each call and appends one RouteMeta per path, and every entry is Type.ACTIVITY. Many
 * paths begin with the brace-wrapped segment {kePrefix}. Several Activities are reachable from
 * more than one path form, so retargeting one class can mean editing several entries.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.ke.calendar.CalendarActivity;
import com.vallenix.android.ke.comment.episode.EpisodeCommentListActivity;
import com.vallenix.android.ke.comment.episode.edit.EpisodeCommentEditActivity;
import com.vallenix.android.ke.comment.lecture.LectureCommentListActivity;
import com.vallenix.android.ke.download.episode.DownloadEpisodeListActivity;
import com.vallenix.android.ke.download.material.DownloadMaterialListActivity;
import com.vallenix.android.ke.download.note.DownloadNoteListActivity;
import com.vallenix.android.ke.download.teacher_note.DownloadTeacherNoteListActivity;
import com.vallenix.android.ke.favorite.FavoriteEpisodeListActivity;
import com.vallenix.android.ke.history.HistoryEpisodeListActivity;
import com.vallenix.android.ke.my.detail.MyLectureDetailActivity;
import com.vallenix.android.ke.my.detail.exercise.LectureExerciseListActivity;
import com.vallenix.android.ke.my.detail.extra.ExtraEpisodeListActivity;
import com.vallenix.android.ke.my.detail.extra.ExtraEpisodeSetListActivity;
import com.vallenix.android.ke.my.detail.help.JoinQQGroupHelpActivity;
import com.vallenix.android.ke.my.detail.help.JoinWechatGroupHelpActivity;
import com.vallenix.android.ke.my.detail.mark.LectureMarkListActivity;
import com.vallenix.android.ke.my.hidden.HiddenLectureListActivity;
import com.vallenix.android.ke.my.home.MyLectureHomeActivity;
import com.vallenix.android.ke.my.partrefund.detail.MyPartRefundLectureDetailActivity;
import com.vallenix.android.ke.my.partrefund.list.MyPartRefundLectureListActivity;
import com.vallenix.android.ke.my.search.MyLectureSearchActivity;
import com.vallenix.android.ke.pay.huabei.PayActivity;
import com.vallenix.android.ke.publicclass.PublicClassHomeActivity;
import com.vallenix.android.ke.sale.detail.LectureDetailActivity;
import com.vallenix.android.ke.sale.detail.LectureSPUDetailActivity;
import com.vallenix.android.ke.sale.home.LectureSetListActivity;
import com.vallenix.android.ke.sale.search.SearchLectureActivity;
import com.vallenix.android.ke.teacher.TeacherHomeActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_ke implements RouteProvider {

	/**
	 * Returns a newly built list on each call, and its entry order follows the add calls below.
	 */
	@Override
	public List<RouteMeta> routeList() {
        List<RouteMeta> routes = new ArrayList<>();

        // The two episode comment routes and /lecture/search are the only entries in this table
        // that pass 1 instead of Integer.MAX_VALUE as the int argument.
        routes.add(new RouteMeta("/{kePrefix}/episode/comment/list/{episodeId}",1,EpisodeCommentListActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/{kePrefix}/episode/comment/edit/{episodeId}",1,EpisodeCommentEditActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/{kePrefix}/lecture/comment/{lectureId}",Integer.MAX_VALUE,LectureCommentListActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/{kePrefix}/lecture/{lectureId}/mark/list",Integer.MAX_VALUE,LectureMarkListActivity.class, RouteMeta.Type.ACTIVITY));				
        // MyLectureDetailActivity is registered under two forms: this one, with a literal
        // /lecture/mine/detail prefix ahead of {kePrefix}, and the next, which starts at
        // {kePrefix} and ends in /episode/list.
        routes.add(new RouteMeta("/lecture/mine/detail/{kePrefix}/lecture/{lectureId}",Integer.MAX_VALUE,MyLectureDetailActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/{kePrefix}/lecture/{lectureId}/episode/list",Integer.MAX_VALUE,MyLectureDetailActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/{kePrefix}/lecture/{lectureId}/extra_episode_set/list",Integer.MAX_VALUE,ExtraEpisodeSetListActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/{kePrefix}/lecture/{lectureId}/extra_episode/list",Integer.MAX_VALUE,ExtraEpisodeListActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/{kePrefix}/lecture/exercise/{lectureId}",Integer.MAX_VALUE,LectureExerciseListActivity.class, RouteMeta.Type.ACTIVITY));				
        // The wechat help path takes two brace-wrapped segments, {courseId} and {contentId}, while
        // the qq help path below takes none.
        routes.add(new RouteMeta("/episode/joinGroup/help/wechat/{courseId}/{contentId}",Integer.MAX_VALUE,JoinWechatGroupHelpActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/episode/joinGroup/help/qq",Integer.MAX_VALUE,JoinQQGroupHelpActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/lecture/mine/hidden",Integer.MAX_VALUE,HiddenLectureListActivity.class, RouteMeta.Type.ACTIVITY));				
        // MyLectureHomeActivity is reachable both with and without a leading {kePrefix} segment,
        // while the nearby /lecture/mine/hidden, /part_refund and /search paths each map to their
        // own Activity.
        routes.add(new RouteMeta("/lecture/mine",Integer.MAX_VALUE,MyLectureHomeActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/{kePrefix}/lecture/mine",Integer.MAX_VALUE,MyLectureHomeActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/lecture/mine/part_refund",Integer.MAX_VALUE,MyPartRefundLectureListActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/{kePrefix}/my/part_refund/lecture_detail/{lectureId}",Integer.MAX_VALUE,MyPartRefundLectureDetailActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/lecture/mine/search",Integer.MAX_VALUE,MyLectureSearchActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/public/class/home",Integer.MAX_VALUE,PublicClassHomeActivity.class, RouteMeta.Type.ACTIVITY));				
        // Three path forms reach LectureDetailActivity: one that starts with {kePrefix}, a
        // /web/coursedetail form and a /#/lecturedetail form. The last two place {kePrefix} after
        // the literal prefix, and all three keep {lectureId} as the final segment.
        routes.add(new RouteMeta("/{kePrefix}/lecture/detail/{lectureId}",Integer.MAX_VALUE,LectureDetailActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/web/coursedetail/{kePrefix}/{lectureId}",Integer.MAX_VALUE,LectureDetailActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/#/lecturedetail/{kePrefix}/{lectureId}",Integer.MAX_VALUE,LectureDetailActivity.class, RouteMeta.Type.ACTIVITY));				
        // LectureSPUDetailActivity follows the same three-form layout as the lecture detail
        // entries above, with {lectureSPUId} in place of {lectureId}.
        routes.add(new RouteMeta("/{kePrefix}/lecturespus/detail/{lectureSPUId}",Integer.MAX_VALUE,LectureSPUDetailActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/web/coursespu/{kePrefix}/{lectureSPUId}",Integer.MAX_VALUE,LectureSPUDetailActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/#/coursespu/{kePrefix}/{lectureSPUId}",Integer.MAX_VALUE,LectureSPUDetailActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/{kePrefix}/lecture/set/{lectureSetId}/list",Integer.MAX_VALUE,LectureSetListActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/lecture/search",1,SearchLectureActivity.class, RouteMeta.Type.ACTIVITY));				
        // Two paths, with favorite and episode in either order, both target
        // FavoriteEpisodeListActivity.
        routes.add(new RouteMeta("/favorite/episode/list",Integer.MAX_VALUE,FavoriteEpisodeListActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/episode/favorite/list",Integer.MAX_VALUE,FavoriteEpisodeListActivity.class, RouteMeta.Type.ACTIVITY));				
        // The leading brace-wrapped segment here is {keCourse}, not {kePrefix} as in the other
        // lecture routes.
        routes.add(new RouteMeta("/{keCourse}/lecture/pay/{lectureId}",Integer.MAX_VALUE,PayActivity.class, RouteMeta.Type.ACTIVITY));				
        // Each of these four /download routes names a separate list Activity, and the group-file
        // download route is registered in the im table instead.
        routes.add(new RouteMeta("/download/material",Integer.MAX_VALUE,DownloadMaterialListActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/download/note",Integer.MAX_VALUE,DownloadNoteListActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/download/lecture",Integer.MAX_VALUE,DownloadEpisodeListActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/download/teacherNote",Integer.MAX_VALUE,DownloadTeacherNoteListActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/episode/calendar",Integer.MAX_VALUE,CalendarActivity.class, RouteMeta.Type.ACTIVITY));				
        // HistoryEpisodeListActivity has three entries here: /my/episodeHistory,
        // /history/episode/list and /my/history/episode/list.
        routes.add(new RouteMeta("/my/episodeHistory",Integer.MAX_VALUE,HistoryEpisodeListActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/history/episode/list",Integer.MAX_VALUE,HistoryEpisodeListActivity.class, RouteMeta.Type.ACTIVITY));				
        routes.add(new RouteMeta("/my/history/episode/list",Integer.MAX_VALUE,HistoryEpisodeListActivity.class, RouteMeta.Type.ACTIVITY));				
        // This is the only route here whose first segment is the literal /ke, and it takes
        // {teacherId}.
        routes.add(new RouteMeta("/ke/teacher/home/{teacherId}",Integer.MAX_VALUE,TeacherHomeActivity.class, RouteMeta.Type.ACTIVITY));				
		return routes;
	}
}
