/*
 * Shows the shared part of a post detail page, which is the author info, the post content and an
 * optional video, and logs a detail-page event. bindPost drives the sequence: it turns on
 * IP-region display, binds user info and content with the shared action dialog, clears this
 * layout's click listener, sets up the video, then tracks. The player is inflated from a ViewStub
 * the first time a post has a video source and is then kept in videoPlayer for later binds.
 * pauseVideoIfPlaying lets the host stop playback and learn whether anything was playing.
 */
package com.vallenix.android.moment.post.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.viewholder.PostContentForDetailView;
import com.vallenix.android.moment.home.feed.viewholder.PostUserInfoView;
import com.vallenix.android.moment.post.data.ClientExtra;
import com.vallenix.android.videoplayer.FbVideoPlayerView;

import unnamed.DensityUtils;
import com.bumptech.glide.request.RequestOptions;
import unnamed.PostActionDialog;
import unnamed.PostViewUtils;
import unnamed.RelatedObjectViewFactory;
import unnamed.Tracker;
import unnamed.ViewHelper;

public class PostDetailCommonView extends FbLinearLayout {
    @BindView(R.id.post_userinfo_view)
    public PostUserInfoView postUserInfoView;
    @BindView(R.id.post_content_view)
    public PostContentForDetailView postContentView;
    public FbVideoPlayerView videoPlayer;

    public PostDetailCommonView(Context context) {
        super(context);
    }

    public PostDetailCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostDetailCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // The two annotated fields are only filled here, so this must run before bindPost uses
        // them.
        ButterKnife.bind(inflater.inflate(R.layout.moment_post_detail_common_view, this));
    }

    public void bindPost(Post post, PostActionDialog dialog) {
        postUserInfoView.setShowIpRegion(true);
        bindUserInfo(post, dialog);
        postContentView.bind(post, dialog);
        // Removes any click listener left on this container by earlier code.
        setOnClickListener(null);
        setupVideo(post);
        trackDetailPage(post);
    }

    public void bindUserInfo(Post post, PostActionDialog dialog) {
        postUserInfoView.bind(post, dialog);
    }

    public final void trackDetailPage(Post post) {
        // Passes the related object's type, or 0 when the post has none, together with the post's
        // related ads.
        String labelName = RelatedObjectViewFactory.buildLabelText(
                post.getRelatedObject() != null ? post.getRelatedObject().getType() : 0, post.getRelatedAds());
        Tracker.create().put("current_page", "帖子")
                .put("recommend_page", labelName)
                .track("fb_feeds_detail");
    }

    public final void setupVideo(Post post) {
        ViewHelper viewHelper = new ViewHelper(this);
        // The group is hidden first, so a post without a video never shows a player left from an
        // earlier bind.
        viewHelper.setVisibility(R.id.video_group, View.GONE);

        // Leaves the group hidden when there is no video object, or when its source URL is null or
        // empty.
        if (post.getVideo() == null
                || TextUtils.isEmpty(post.getVideo().getSourceURL())) return;

        if (videoPlayer == null) {
            ViewStub videoStub = findViewById(R.id.video_container);
            // An inflated ViewStub has no parent, and inflating it again would throw. If that
            // state is reached while videoPlayer is still null, the method stops with the group
            // hidden.
            if (videoStub.getParent() == null) return;
            ViewGroup inflate = (ViewGroup) videoStub.inflate();
            // The found player is cached so later calls skip the stub and reuse it.
            videoPlayer = inflate.findViewById(R.id.video);
        }
        viewHelper.setVisibility(R.id.video_group, View.VISIBLE);
        ConstraintLayout viewContainer = videoPlayer.findViewById(R.id.content_container);

        // The container's current constraints are cloned, the ratio is changed below, and the
        // result is applied back in applyTo.
        ConstraintSet set = new ConstraintSet();
        set.clone(viewContainer);

        // Study room videos are shown in a fixed portrait ratio
        boolean isStudyRoom = TextUtils.equals(
                ClientExtra.TYPE_STUDY_ROOM,
                PostViewUtils.getExtraType(post));

        if (isStudyRoom) {
            // 222:278 is width to height, so the frame is taller than it is wide, about 1.25 units
            // of height per unit of width. The player width is fixed at 222dp, converted to
            // pixels.
            set.setDimensionRatio(R.id.video_container, "222:278");
            videoPlayer.getLayoutParams().width = DensityUtils.dp2px(222.0F);
        } else {
            // Other videos fill the width at 16:9, so a frame 1080px wide gets a height of 1080 ×
            // 9 / 16 = 607.5px.
            set.setDimensionRatio(R.id.video_container, "16:9");
            videoPlayer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        set.applyTo(viewContainer);
        // The video carries only the source URL. Study-room videos also get a 222x278 size that
        // matches the portrait ratio set above.
        FbVideoPlayerView.Video fbVideo = new FbVideoPlayerView.Video(null, post.getVideo().getSourceURL());
        if (isStudyRoom) {
            fbVideo.setSize(222, 278);
        }
        videoPlayer.setVideo(fbVideo, null, null);
        // The cover shows the placeholder while loading. If loading fails, study-room posts get
        // their own cover drawable and other posts keep the placeholder.
        Glide.with(videoPlayer)
                .load(post.getVideo().getCoverURL())
                .apply(
                        new RequestOptions()
                                .placeholder(R.drawable.moment_place_holder)
                                .error(isStudyRoom ? R.drawable.moment_zixi_cover : R.drawable.moment_place_holder)
                ).into(videoPlayer.getCoverView());
    }

    /**
     * Returns true only when a player exists and was playing, after pausing it. It returns false
     * when no video was ever inflated.
     */
    public boolean pauseVideoIfPlaying() {
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
            return true;
        }
        return false;
    }
}
