/*
 * Creates views for related ads and related recommendations, all bound to one activity.
 * createAdView picks a layout from the ad count and fills each slot through bindAdView, whose
 * click handler routes to the ad's jump URL. createRecommendView picks a view by recommendation
 * type, using the type codes 1, 3 and 14 that buildLabelText turns into label words.
 * buildLabelText is static and needs no activity.
 */
package unnamed;


import com.vallenix.android.moment.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.business.moment.bean.RelatedAd;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.moment.databinding.MomentRelatedAdOneBinding;
import com.vallenix.android.moment.databinding.MomentRelatedAdTwoBinding;
import com.vallenix.android.moment.home.feed.examexperience.ExamZhaokaoView;
import com.vallenix.android.moment.lecture.LectureContentView;
import com.vallenix.android.moment.relatedobject.RelatedExamArticleView;
import com.vallenix.android.moment.relatedobject.RelatedExamPostView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class RelatedObjectViewFactory {
    /**
     * Used as the inflater context, as the router host for ad clicks, and as the context of every
     * view created here.
     */
    public FbActivity activity;

    public RelatedObjectViewFactory(FbActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns null for a null or empty list and for three or more ads. One ad fills the single
     * large layout, and two ads fill the first and second slots of the small layout.
     */
    public View createAdView(List<RelatedAd> relatedAds) {
        if (CollectionUtils.isEmpty(relatedAds)) {
            return null;
        }

        if (relatedAds.size() == 1) {
            // 大图样式
            MomentRelatedAdOneBinding binding = MomentRelatedAdOneBinding.inflate(LayoutInflater.from(this.activity));
            bindAdView(relatedAds.get(0), true, binding.icon, binding.name, binding.desc, binding.getRoot());
            return binding.getRoot();
        } else if (relatedAds.size() == 2) {
            // 小图样式
            MomentRelatedAdTwoBinding binding = MomentRelatedAdTwoBinding.inflate(LayoutInflater.from(this.activity));
            bindAdView(relatedAds.get(0), false, binding.firstIcon, binding.firstName, binding.firstDesc, binding.firstContainer);
            bindAdView(relatedAds.get(1), false, binding.secondIcon, binding.secondName, binding.secondDesc, binding.secondContainer);
            return binding.getRoot();
        }
        return null;
    }

    /**
     * A non-empty picUrl is loaded remotely. Without one, id 1 selects the vip drawable and any
     * other id the assist drawable, each in big or small size according to isBig. Only container
     * gets the click handler.
     */
    public final void bindAdView(RelatedAd relatedAd, boolean isBig,
            ImageView icon, TextView name, TextView desc,
            View container) {
        if (!TextUtils.isEmpty(relatedAd.picUrl)) {
            ImageLoader.load(icon, relatedAd.picUrl);
        } else {
            if (relatedAd.id == 1) {
                if (isBig) {
                    icon.setImageResource(R.drawable.moment_related_vip_big);
                } else {
                    icon.setImageResource(R.drawable.moment_related_vip_small);
                }
            } else {
                if (isBig) {
                    icon.setImageResource(R.drawable.moment_related_assist_big);
                } else {
                    icon.setImageResource(R.drawable.moment_related_assist_small);
                }
            }
        }
        name.setText(relatedAd.name);
        desc.setText(relatedAd.desc);
        container.setOnClickListener(v -> onAdClick(relatedAd, v));
    }

    /**
     * Opens the jump URL first, then reports the click to analytics.
     */
    @SensorsDataInstrumented
    private void onAdClick(RelatedAd ad, View v) {
        Router.getInstance().open(this.activity, ad.jumpUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 主标签：type = 1 干货，type = 3 帖子，type = 14 课程
     * 标签：[干货/帖子/课程, 会员, 辅导员]
     */
    public static String buildLabelText(int type, List<RelatedAd> relatedAds) {
        // Starts with at most one main label from type, then adds one label per ad with id 1 or 2,
        // in list order. Other ids add nothing, and repeated ids repeat their label. For type 3
        // with ad ids 2 and 1, the list is 帖子, 辅导员, 会员 before it is joined with a comma.
        List<String> labels = new ArrayList<>();
        if (type == 1) {
            labels.add("干货");
        } else if (type == 3) {
            labels.add("帖子");
        } else if (type == 14) {
            labels.add("课程");
        }

        // A null or empty ad list leaves only the main label, or no labels at all when type is not
        // 1, 3 or 14.
        if (!CollectionUtils.isEmpty(relatedAds)) {
            for (RelatedAd ad : relatedAds) {
                if (ad.id == 1) {
                    labels.add("会员");
                } else if (ad.id == 2) {
                    labels.add("辅导员");
                }
            }
        }

        return ArrayJoiner.join(labels, ",");
    }

    /**
     * Type 1 uses ExamZhaokaoView when Article.isZhaoKao accepts the article's category, and
     * RelatedExamArticleView otherwise, including when the article is null. Each article view gets
     * a new ArticleActionHelper with logContext as its page id, and its actions are built with no
     * listener, no parent view and dislike off. Type 3 binds the post with a PostActionPresenter
     * dialog, type 14 binds the lecture, and any other type returns null.
     */
    public View createRecommendView(RecommendInfo recommendInfo, String logContext) {
        if (recommendInfo.getType() == 1) {
            Article article = recommendInfo.getArticle();
            if (article != null && Article.isZhaoKao(article.getCategory())) {
                ExamZhaokaoView examZhaokaoView = new ExamZhaokaoView(activity);
                examZhaokaoView.bind(article, new ArticleActionHelper(activity, logContext)
                        .buildActions(null, null, false), false);
                return examZhaokaoView;
            } else {
                RelatedExamArticleView articleView = new RelatedExamArticleView(activity);
                articleView.bind(article, new ArticleActionHelper(activity, logContext)
                        .buildActions(null, null, false));
                return articleView;
            }
        } else if (recommendInfo.getType() == 3) {
            RelatedExamPostView postView = new RelatedExamPostView(activity);
            postView.bind(recommendInfo.getPost(), new PostActionPresenter(activity, logContext)
                    .createDialog(null, null, false));
            return postView;
        } else if (recommendInfo.getType() == 14) {
            LectureContentView lectureContentView = new LectureContentView(activity);
            lectureContentView.bind(recommendInfo.getLecture());
            return lectureContentView;
        }
        return null;
    }
}
