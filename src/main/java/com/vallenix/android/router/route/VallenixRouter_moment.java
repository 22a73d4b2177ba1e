/*
 * Builds the route table for the moment group of screens. Its one method, routeList, creates a new
 * ArrayList, adds one RouteMeta per path string and returns the list. Each entry pairs the path
 * with an activity class, the constant 2147483647 and RouteMeta.Type.ACTIVITY. No state is kept
 * between calls, so each call builds its own list of 68 entries in the order written. Several
 * activities are reached by more than one path, and many paths carry brace segments such as
 * {userId} or {device}.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.home.moment.noprivacy.DiscoveryBasicConfigActivity;
import com.vallenix.android.moment.article.activity.ArticleDetailActivity;
import com.vallenix.android.moment.article.homepage.ColumnHomeActivity;
import com.vallenix.android.moment.article.review.ArticleReviewActivity;
import com.vallenix.android.moment.article.share.ShareArticleActivity;
import com.vallenix.android.moment.article.share.ShareExamLectureActivity;
import com.vallenix.android.moment.comment.add.AddCommentLargeModeActivity;
import com.vallenix.android.moment.comment.add.AddCommentSmallModeActivity;
import com.vallenix.android.moment.comment.detail.CommentDetailActivity;
import com.vallenix.android.moment.comment.detail.NotificationCommentDetailActivity;
import com.vallenix.android.moment.community.camp.CampCommunityActivity;
import com.vallenix.android.moment.home.feed.signin.SignInActivity;
import com.vallenix.android.moment.home.zhaokao.calendar.CalendarActivity;
import com.vallenix.android.moment.home.zhaokao.enroll.EnrollListActivity;
import com.vallenix.android.moment.home.zhaokao.enroll.detail.EnrollDetailActivity;
import com.vallenix.android.moment.home.zhaokao.gonggao.related.GongGaoRelatedListActivity;
import com.vallenix.android.moment.home.zhaokao.notify.ZhaokaoNotifyActivity;
import com.vallenix.android.moment.home.zhaokao.position.assist.PositionAssistActivity;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchcondition.SearchConditionActivity;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchresult.PositionAssistResultActivity;
import com.vallenix.android.moment.home.zhaokao.position.compare.PositionCompareActivity;
import com.vallenix.android.moment.home.zhaokao.position.detail.PositionDetailActivity;
import com.vallenix.android.moment.home.zhaokao.position.homelist.HomePositionListActivity;
import com.vallenix.android.moment.home.zhaokao.position.match.MatchDetailActivity;
import com.vallenix.android.moment.home.zhaokao.position.match.MatchFeedbackActivity;
import com.vallenix.android.moment.home.zhaokao.position.my.MyPositionActivity;
import com.vallenix.android.moment.home.zhaokao.position.norecommend.NoRecommendPositionActivity;
import com.vallenix.android.moment.home.zhaokao.position.search.PositionSearchActivity;
import com.vallenix.android.moment.home.zhaokao.region.RegionSelectActivity;
import com.vallenix.android.moment.home.zhaokao.resume.ResumeActivity;
import com.vallenix.android.moment.notifications.list.NotificationsActivity;
import com.vallenix.android.moment.post.create.CreatePostActivity;
import com.vallenix.android.moment.post.create.CreatePostQuietActivity;
import com.vallenix.android.moment.post.create.at.AtSearchUserListActivity;
import com.vallenix.android.moment.post.create.at.AtUserListActivity;
import com.vallenix.android.moment.post.detail.PostDetailActivity;
import com.vallenix.android.moment.post.forward.ForwardPostActivity;
import com.vallenix.android.moment.post.homepage.UserHomeActivity;
import com.vallenix.android.moment.post.homepage.blacklist.BlackListActivity;
import com.vallenix.android.moment.post.homepage.fansfollow.FansFollowActivity;
import com.vallenix.android.moment.post.homepage.fund.FundActivity;
import com.vallenix.android.moment.post.homepage.usersetting.UserSettingActivity;
import com.vallenix.android.moment.post.richpost.CreateRichPostActivity;
import com.vallenix.android.moment.question.answer.AnswerQuestionActivity;
import com.vallenix.android.moment.question.create.CreateQuestionActivity;
import com.vallenix.android.moment.question.detail.QuestionDetailActivity;
import com.vallenix.android.moment.question.detail.QuestionEvaluateActivity;
import com.vallenix.android.moment.question.pay.focus.FocusPayActivity;
import com.vallenix.android.moment.question.pay.question.QuestionPayActivity;
import com.vallenix.android.moment.question.reject.RejectActivity;
import com.vallenix.android.moment.question.replier.all.AllReplierListActivity;
import com.vallenix.android.moment.question.replier.tag.TagReplierListActivity;
import com.vallenix.android.moment.question.share.ShareQuestionActivity;
import com.vallenix.android.moment.search.SearchActivity;
import com.vallenix.android.moment.topic.TopicActivity;
import com.vallenix.android.moment.topic.createpost.CreatePostForHotSearchActivity;
import com.vallenix.android.moment.topic.examexperience.ExamExperienceActivity;
import com.vallenix.android.moment.topic.hot.TopicHotActivity;
import com.vallenix.android.moment.topic.rank.HotSearchRankActivity;
import com.vallenix.android.moment.topic.select.SelectTopicActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

/**
 * Has no fields. Its only link to the rest of the program is the RouteProvider method below, so
 * adding or removing a screen route here means editing just the list built there.
 */
public class VallenixRouter_moment implements RouteProvider {
    /**
     * Builds the list from scratch on every call, so a caller that changes the returned ArrayList
     * does not affect the list any later call returns.
     */
    @Override
    public List<RouteMeta> routeList() {
        // ArrayList keeps insertion order, so the entries come out in the same sequence as the add
        // calls below.
        List<RouteMeta> routeMeta = new ArrayList<>();
        // Constructor arguments run: path pattern, an int equal to Integer.MAX_VALUE (2147483647),
        // target activity class, then entry type. Every entry in this list repeats the same int
        // and the same ACTIVITY type, so only the path and the class tell entries apart.
        routeMeta.add(new RouteMeta("/moment/comment/detail", 2147483647, CommentDetailActivity.class, RouteMeta.Type.ACTIVITY));
        // Differs from the path above only by the extra notification segment and points at a
        // separate activity class, so the two detail screens can be changed independently.
        routeMeta.add(new RouteMeta("/moment/notification/comment/detail", 2147483647, NotificationCommentDetailActivity.class, RouteMeta.Type.ACTIVITY));
        // The small_mode path here and the large_mode path below are siblings under
        // /moment/comment/add, each with its own activity class.
        routeMeta.add(new RouteMeta("/moment/comment/add/small_mode", 2147483647, AddCommentSmallModeActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/comment/add/large_mode", 2147483647, AddCommentLargeModeActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/article/review", 2147483647, ArticleReviewActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/share/exam_lecture", 2147483647, ShareExamLectureActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/share/article", 2147483647, ShareArticleActivity.class, RouteMeta.Type.ACTIVITY));
        // Starts with a {device} segment instead of the fixed moment prefix. This entry and the
        // next both lead to ColumnHomeActivity, so a change to that class affects both paths.
        routeMeta.add(new RouteMeta("/{device}/column/article_list/page", 2147483647, ColumnHomeActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/column/articleList", 2147483647, ColumnHomeActivity.class, RouteMeta.Type.ACTIVITY));
        // {communityId} is the only brace segment in this path, in the last position; the rest of
        // the path is fixed text.
        routeMeta.add(new RouteMeta("/moment/community/{communityId}", 2147483647, CampCommunityActivity.class, RouteMeta.Type.ACTIVITY));
        // Paired with the next entry: PostDetailActivity is listed both with and without a
        // trailing {postId} segment, so a path of either length has an entry for it.
        routeMeta.add(new RouteMeta("/{device}/post/detail", 2147483647, PostDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/{device}/post/detail/{postId}", 2147483647, PostDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/post/forward", 2147483647, ForwardPostActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/post/rich/create", 2147483647, CreateRichPostActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/post/create", 2147483647, CreatePostActivity.class, RouteMeta.Type.ACTIVITY));
        // Adds one quiet segment to the /moment/post/create path of the previous entry and targets
        // its own activity class.
        routeMeta.add(new RouteMeta("/moment/post/create/quiet", 2147483647, CreatePostQuietActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/at/user", 2147483647, AtUserListActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/at/search/user", 2147483647, AtSearchUserListActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/user_setting", 2147483647, UserSettingActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/black_list", 2147483647, BlackListActivity.class, RouteMeta.Type.ACTIVITY));
        // {userId} sits in the last segment here and in the next entry, so the fixed words
        // fansfollow and home are what tell the two paths apart.
        routeMeta.add(new RouteMeta("/moment/fansfollow/{userId}", 2147483647, FansFollowActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/home/{userId}", 2147483647, UserHomeActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/fund", 2147483647, FundActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/notification/list", 2147483647, NotificationsActivity.class, RouteMeta.Type.ACTIVITY));
        // The /moment/position entries run from here through the list entry. The ones ending in a
        // brace segment ({id} or {articleId}) are the detail, search and match detail screens.
        routeMeta.add(new RouteMeta("/moment/position/detail/{id}", 2147483647, PositionDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/position/compare", 2147483647, PositionCompareActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/position/my", 2147483647, MyPositionActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/position/norecommend", 2147483647, NoRecommendPositionActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/position/search/{articleId}", 2147483647, PositionSearchActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/position/match/detail/{id}", 2147483647, MatchDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/position/match/feedback", 2147483647, MatchFeedbackActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/position/list", 2147483647, HomePositionListActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/zhaokao/resume", 2147483647, ResumeActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/region/select", 2147483647, RegionSelectActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/zhaokao/calendar", 2147483647, CalendarActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/zhaokao/notify", 2147483647, ZhaokaoNotifyActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/signin", 2147483647, SignInActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/search", 2147483647, SearchActivity.class, RouteMeta.Type.ACTIVITY));
        // Same with-and-without pattern as the post detail pair: QuestionDetailActivity appears
        // under the {device} form both with and without a {questionId} tail.
        routeMeta.add(new RouteMeta("/{device}/question/detail", 2147483647, QuestionDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/{device}/question/detail/{questionId}", 2147483647, QuestionDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/question/evaluate", 2147483647, QuestionEvaluateActivity.class, RouteMeta.Type.ACTIVITY));
        // Reject and answer both take {questionId} in their last segment, the same name as the
        // tail of the question detail path above.
        routeMeta.add(new RouteMeta("/moment/question/reject/{questionId}", 2147483647, RejectActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/question/answer/{questionId}", 2147483647, AnswerQuestionActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/replier/list/all", 2147483647, AllReplierListActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/replier/list/tag", 2147483647, TagReplierListActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/focus/pay", 2147483647, FocusPayActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/question/pay", 2147483647, QuestionPayActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/question/create", 2147483647, CreateQuestionActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/share/question", 2147483647, ShareQuestionActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/topic/select", 2147483647, SelectTopicActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/search/topic_rank", 2147483647, HotSearchRankActivity.class, RouteMeta.Type.ACTIVITY));
        // In Java source the \\d+ escape puts \d+ into the string, so the stored pattern reads
        // {topicId:\d+}. In regular-expression notation \d+ allows only one or more digits, which
        // the word hot in the next entry's segment at the same position is not.
        routeMeta.add(new RouteMeta("/moment/topic/{topicId:\\d+}", 2147483647, TopicActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/topic/hot", 2147483647, TopicHotActivity.class, RouteMeta.Type.ACTIVITY));
        // A second, shorter path to TopicHotActivity without the moment prefix; this entry and the
        // one above lead to the same screen.
        routeMeta.add(new RouteMeta("/hotTopic/list", 2147483647, TopicHotActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/experience/detail", 2147483647, ExamExperienceActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/hotsearch/post/create", 2147483647, CreatePostForHotSearchActivity.class, RouteMeta.Type.ACTIVITY));
        // Uses a discovery prefix and targets the only activity imported here from outside the
        // com.vallenix.android.moment packages, from home.moment.noprivacy.
        routeMeta.add(new RouteMeta("/discovery/basic/mode", 2147483647, DiscoveryBasicConfigActivity.class, RouteMeta.Type.ACTIVITY));
        // ArticleDetailActivity has four paths in a row: {device}/article/detail with and without
        // {articleId}, a fixed /article/detail with no prefix, and a {device} preview form. All
        // four open the same class.
        routeMeta.add(new RouteMeta("/{device}/article/detail", 2147483647, ArticleDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/{device}/article/detail/{articleId}", 2147483647, ArticleDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/article/detail", 2147483647, ArticleDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/{device}/article/preview/detail", 2147483647, ArticleDetailActivity.class, RouteMeta.Type.ACTIVITY));
        // {articleId} also ends the enroll detail path further down, and {examId} ends the assist
        // condition path on the next line.
        routeMeta.add(new RouteMeta("/moment/gonggao/related/{articleId}", 2147483647, GongGaoRelatedListActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/position/assist/condition/{examId}", 2147483647, SearchConditionActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/position/assist/result", 2147483647, PositionAssistResultActivity.class, RouteMeta.Type.ACTIVITY));
        // This entry and the next one, /moment/positionAssistant, both lead to
        // PositionAssistActivity.
        routeMeta.add(new RouteMeta("/moment/position/assist/home", 2147483647, PositionAssistActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/positionAssistant", 2147483647, PositionAssistActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/gonggao/enroll/detail/{articleId}", 2147483647, EnrollDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/gonggao/enroll/list", 2147483647, EnrollListActivity.class, RouteMeta.Type.ACTIVITY));
        // Returns the list just built. Nothing is cached, so any change to the add calls shows up
        // in every list built after it.
        return routeMeta;
    }
}
