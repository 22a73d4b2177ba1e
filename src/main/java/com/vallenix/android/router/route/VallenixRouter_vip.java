/*
 * Declares the membership module's twenty-five activity routes, every one passing
 * Integer.MAX_VALUE. They cover member lectures and episode lists, articles, rights and benefit
 * pages, cram home, payment, a group of ebook screens, radio and video analysis. The last four
 * entries all open MemberRightsActivity, through two fixed paths and two paths that start with a
 * placeholder. Each call builds the list afresh in the order written.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_vip implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        // This episode-list path and the later "/{kePrefix}/member/lecture/{courseId}" share their
        // leading placeholder, the "member/lecture" segments and an id segment. The longer one is
        // added first, and the shorter one names its id courseId rather than lectureId.
        routeMetaList.add(new RouteMeta("/{kePrefix}/member/lecture/{lectureId}/episode/list", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.course.activity.MemberEpisodeListActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/member/article/list", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.article.ArticleListActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/rights/benefit", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.rights.RightsBenefitActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/teacherPump/browser", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.rights.teacherencourage.EncourageWebBrowseActivity.class, RouteMeta.Type.ACTIVITY));
        // The final segment is the {type} placeholder, so this one entry stands for the whole
        // family of /systemClass/rights/ paths that open SystemClassRightsActivity.
        routeMetaList.add(new RouteMeta("/systemClass/rights/{type}", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.systemclassrighits.SystemClassRightsActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/{tiCourse}/member/cram/home", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.cram.home.CramActivity.class, RouteMeta.Type.ACTIVITY));
        // This PayActivity is the one in the vip huabei package, distinct from the snke
        // PayActivity; full qualification keeps the two apart.
        routeMetaList.add(new RouteMeta("/member/pay", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.pay.huabei.PayActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/member/ebook/list", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.ebook.list.EBookActivity.class, RouteMeta.Type.ACTIVITY));
        // Ebook detail has two entries. This one, with an {ebookId} placeholder, opens
        // PrimeEBookDetailActivity, while the fixed "/member/ebook/detail" path opens
        // EBookDetailActivity.
        routeMetaList.add(new RouteMeta("/prime/ebook/{ebookId}/detail", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.ebook.detail.PrimeEBookDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/member/ebook/detail", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.ebook.detail.EBookDetailActivity.class, RouteMeta.Type.ACTIVITY));
        // The create and list comment paths both end in the {bookId} placeholder and differ only
        // in the word before it.
        routeMetaList.add(new RouteMeta("/ebook/comment/create/{bookId}", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.ebook.comment.CommentActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/ebook/comment/list/{bookId}", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.ebook.comment.CommentListActivity.class, RouteMeta.Type.ACTIVITY));
        // Three reader entries follow. "/ebook/view" and "/epub/view" are fixed paths, while
        // "/vip/ebook/{bookId}" takes the book id in the path and opens EbookPdfViewActivity.
        routeMetaList.add(new RouteMeta("/ebook/view", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.ebook.read.EbookViewActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/epub/view", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.ebook.read.EpubViewActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/vip/ebook/{bookId}", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.ebook.read.EbookPdfViewActivity.class, RouteMeta.Type.ACTIVITY));
        // The pay, mybag and member-day ebook entries follow. Only the member-day path carries a
        // placeholder, {moduleId}.
        routeMetaList.add(new RouteMeta("/member/ebook/pay", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.ebook.pay.EBookPayActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/member/ebook/mybag", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.ebook.mybag.MyBagActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/member_day/ebook/{moduleId}", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.ebook.memberday.MemberDayEbookActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/{kePrefix}/member/lecture/{courseId}", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.course.activity.MemberLectureActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/member/radio/list", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.radio.RadioMainActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/vip/video/analysis", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.rights.videoanalysis.VideoAnalysisActivity.class, RouteMeta.Type.ACTIVITY));
        // From here on, four paths open MemberRightsActivity: the fixed "/member/rights" and
        // "/member/center", and two whose first segment is a placeholder, named coursePrefix and
        // coursePrefix2 respectively.
        routeMetaList.add(new RouteMeta("/member/rights", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.rights.MemberRightsActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/{coursePrefix}/member/center", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.rights.MemberRightsActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/{coursePrefix2}/member", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.rights.MemberRightsActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/member/center", Integer.MAX_VALUE,
                com.vallenix.android.module.vip.rights.MemberRightsActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
