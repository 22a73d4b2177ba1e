/*
 * Shows the original post inside a forward. That means the author's name in bold followed by the
 * text, the images, at most one question, article or lecture card chosen by post type, and any
 * extra views. bindOrigin is the entry point: it hides the whole view for a null post, or else
 * binds content and images, hides all three cards, shows the card for type 3, 4 or 5, and lets
 * PostViewUtils fill the extra containers. The annotated fields are bound in init and must be in
 * place before any bind call.
 */
package com.vallenix.android.moment.post.forward;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Lecture;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.business.moment.utils.PostImageUtil;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.viewholder.ForwardSecondArticleView;
import com.vallenix.android.moment.lecture.LectureContentView;
import com.vallenix.android.moment.post.LinkStatisticInfo;
import com.vallenix.android.moment.post.question.QuestionPostViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.function.BiConsumer;
import unnamed.ContentFragParser;
import unnamed.PostActionDialog;
import unnamed.PostViewUtils;
import unnamed.SpacingItemDecoration;

public class ForwardPostCommonView extends FbLinearLayout {
    @BindView(R.id.origin_post_content)
    public TextView originPostContent;
    @BindView(R.id.origin_post_images)
    public RecyclerView originImagesView;
    @BindView(R.id.origin_extra_container)
    public View originExtraView;
    @BindView(R.id.origin_jpb_extra_container)
    public View originJpbExtraView;
    @BindView(R.id.forward_second_article_view)
    public ForwardSecondArticleView originArticleView;
    @BindView(R.id.origin_question)
    public View originQuestionContainer;
    @BindView(R.id.origin_lecture_view)
    public LectureContentView originLectureView;

    public ForwardPostCommonView(Context context) {
        this(context, null);
    }

    public ForwardPostCommonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForwardPostCommonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // With attachToRoot true, inflate returns this view itself, so ButterKnife binds the
        // fields against this view.
        ButterKnife.bind(inflater.inflate(R.layout.moment_forward_post_common_view, this, true));
    }

    public void bindOrigin(Post originPost, PostActionDialog dialog, View.OnClickListener imageClickListener) {
        if (originPost == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            bindPostContent(originPost, dialog);
            bindImages(originPost, dialog, imageClickListener);
            // All three cards are hidden before the type check, so a card from an earlier bind
            // does not stay visible.
            originQuestionContainer.setVisibility(View.GONE);
            originArticleView.setVisibility(View.GONE);
            originLectureView.setVisibility(View.GONE);
            // Type 3 shows a question, 4 an article summary and 5 a lecture, and other types show
            // no card. Each card method also hides its card when the nested object is null.
            if (originPost.getPostType() == 3) {
                bindQuestion(originPost.getQuestion());
            } else if (originPost.getPostType() == 4) {
                bindArticle(originPost.getArticleSummary());
            } else if (originPost.getPostType() == 5) {
                bindLecture(originPost.getLecture());
            }
            PostViewUtils.bindExtraViews(originPost, originExtraView, originJpbExtraView, null, dialog);
        }
    }

    public final void bindArticle(Article article) {
        if (article == null) {
            originArticleView.setVisibility(View.GONE);
        } else {
            originArticleView.setVisibility(View.VISIBLE);
            originArticleView.bind(article);
        }
    }

    public final void bindPostContent(Post post, PostActionDialog dialog) {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append(post.getUserInfo().getDisplayName())
                .append("：");
        // Both spans are added before the content is appended and have exclusive ends, so the
        // black bold style covers only "name：".
        sp.setSpan(new ForegroundColorSpan(Utils.getApp().getResources().getColor(R.color.fb_black)),
                0, sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.append(
                ContentFragParser.parse(ContentFragParser.getContentFrags(post)).toSpannable()
        );
        // The link movement method is needed for clickable spans in the text to react to taps.
        originPostContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The decorated result is assigned back because decorateContent returns the builder that
        // gets displayed.
        sp = PostViewUtils.decorateContent(
                post,
                sp,
                "转发",
                dialog
        );
        // Without tail text the content is limited to three lines. With tail text the full content
        // is shown.
        if (post.getTailInfo() == null || TextUtils.isEmpty(post.getTailInfo().getText())) {
            originPostContent.setMaxLines(3);
        } else {
            originPostContent.setMaxLines(Integer.MAX_VALUE);
        }


        // Tapping the text runs this view's own click handler through performClick, so a listener
        // on the whole view also gets taps on the text.
        originPostContent.setOnClickListener(view -> onOriginClick(view));

        originPostContent.setVisibility(View.VISIBLE);
        originPostContent.setText(sp);
    }

    public final void bindLecture(Lecture lecture) {
        if (lecture == null) {
            originLectureView.setVisibility(View.GONE);
        } else {
            originLectureView.setVisibility(View.VISIBLE);
            originLectureView.bind(lecture);
        }
    }

    @SensorsDataInstrumented
    private void onOriginClick(View view) {
        performClick();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Does nothing when the dialog has no link-click callback. Otherwise it reports the post with
     * a LinkStatisticInfo built from 3 and the URL.
     */
    public static void trackLinkClick(PostActionDialog dialog, Post post, String url) {
        BiConsumer<Post, LinkStatisticInfo> callback = dialog.linkClickLogCallback;
        if (callback != null) callback.accept(
                post,
                new LinkStatisticInfo(3, url));
    }

    public final void bindImages(Post originPost, PostActionDialog dialog, View.OnClickListener listener) {
        // This method is the only code here that adds a decoration, so at most one exists.
        // Removing it at index 0 keeps repeated binds from stacking the spacing.
        if (originImagesView.getItemDecorationCount() > 0) {
            originImagesView.removeItemDecorationAt(0);
        }
        int spacing = PostImageUtil.SPACING;
        originImagesView.addItemDecoration(
                new SpacingItemDecoration.Builder()
                        .withVerticalSpace(spacing)
                        .withHorizontalSpace(spacing)
                        .build());

        // Both the dialog's image listener and the caller's listener are passed on, with the true
        // flag as given.
        PostViewUtils.bindImages(
                originImagesView,
                originPost,
                true,
                dialog.imageClickListener,
                listener
        );
    }

    public final void bindQuestion(Question question) {
        if (question == null) {
            originQuestionContainer.setVisibility(View.GONE);
        } else {
            originQuestionContainer.setVisibility(View.VISIBLE);
            // Each bind builds a new holder around the same container and fills it from the
            // question.
            QuestionPostViewHolder holder = new QuestionPostViewHolder(originQuestionContainer);
            holder.bind(question);
        }
    }
}
