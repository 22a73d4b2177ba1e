/*
 * Shows a keynote page image with drawing layers on top: keynote strokes and graphs go to the
 * stroke and graph views, while resource strokes and graphs go to the shenlunComment views next to
 * a user card. The presenter pushes content through the KeynoteView methods, and each of them
 * forwards to one child view. Sizing takes two steps. setKeynoteSize stores the page size, and
 * onLayout resizes the image to that aspect ratio inside this view. It then sizes the stroke layer
 * to the image, shrinking it and scaling it back up when its drawing cache would be too large.
 */
package com.vallenix.android.module.video.play.common.keynote;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.log.logback.ExternalMarker;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.VideoKeynoteViewBinding;
import com.vallenix.android.truman.common.data.Graph;
import com.vallenix.android.truman.common.data.GraphDelete;
import com.vallenix.android.truman.common.data.ResourceInfo;
import com.vallenix.android.truman.common.data.Stroke;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollapseHelper;
import com.bumptech.glide.request.RequestOptions;
import unnamed.LogHolder;
import unnamed.ScreenUtils;

/**
 * 白板
 */
public class VideoKeynoteView extends FbLinearLayout implements KeynotePresenter.KeynoteView {

    /**
     * Assigned in initView; the methods below dereference it without a null check.
     */
    public VideoKeynoteViewBinding binding;
    /**
     * Page size from the presenter; while it is null, fitImageView leaves the image as laid out.
     */
    public Point keynoteSize;

    public VideoKeynoteView(Context context) {
        super(context);
    }

    public VideoKeynoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoKeynoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, @Nullable AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        binding = VideoKeynoteViewBinding.inflate(inflater, this, true);
        CollapseHelper.bind(binding.shenlunCommentCollapse, binding.shenlunCommentExpand, binding.shenlunCommentStudentInfoContent);
    }

    @Override
    public void setImage(Bitmap bitmap) {
        // Frames are dropped once the hosting activity is finishing, so nothing is pushed into a
        // view that is going away.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        // A recycled bitmap would throw when drawn, so null or recycled frames are skipped and the
        // last good image stays.
        if (bitmap != null && !bitmap.isRecycled()) {
            binding.image.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setKeynoteSize(@NonNull Point keynoteSize) {
        this.keynoteSize = keynoteSize;

        // Before the first layout the root reports 0×0 and fitImageView returns at once; onLayout
        // applies the stored size later.
        fitImageView(binding.getRoot().getWidth(), binding.getRoot().getHeight(), keynoteSize, binding.image);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs on every layout pass. The image is fitted first, then the stroke layer is sized
        // from the image's width and height as of this pass. A params change in either requests
        // another layout, and this repeats until the sizes stop changing.
        fitImageView(right - left, bottom - top, keynoteSize, binding.image);
        fitStrokeView(binding.image.getWidth(), binding.image.getHeight());
    }

    @Override
    public void clearStrokeView() {
        binding.stroke.clearStrokes();
    }

    @Override
    public void addKeynoteStroke(Stroke stroke) {
        binding.stroke.addStroke(stroke);
    }

    @Override
    public void setStrokes(List<Stroke> strokes) {
        binding.stroke.setStrokes(strokes);
    }

    @Override
    public void addGraph(Graph graph) {
        binding.graph.addGraph(graph);
    }

    @Override
    public void setGraphs(List<Graph> graphs) {
        binding.graph.setGraphList(graphs);
    }

    @Override
    public void clearGraphs() {
        binding.graph.clearGraphs();
    }

    @Override
    public void deleteGraph(GraphDelete delete) {
        binding.graph.deleteGraph(delete);
    }

    /**
     * This clearStrokes/addStroke pair targets the comment stroke layer, not the keynote stroke
     * layer used by clearStrokeView and addKeynoteStroke.
     */
    @Override
    public void clearStrokes() {
        binding.shenlunCommentStroke.clearStrokes();
    }

    @Override
    public void addStroke(Stroke stroke) {
        binding.shenlunCommentStroke.addStroke(stroke);
    }

    @Override
    public void addDrawnGraph(Graph graph) {
        // Drawn graphs go to the comment text layer, while resource graphs below go to the comment
        // graph layer.
        binding.shenlunCommentText.addGraph(graph);
    }

    @Override
    public void addResourceGraph(Graph graph) {
        binding.shenlunCommentGraph.addGraph(graph);
    }

    @Override
    public void clearResourceGraphs() {
        binding.shenlunCommentGraph.clearGraphs();
    }

    @Override
    public void deleteResourceGraph(GraphDelete delete) {
        binding.shenlunCommentGraph.deleteGraph(delete);
    }

    @Override
    public void setResourceStrokes(List<Stroke> resourceStrokes) {
        binding.shenlunCommentStroke.setStrokes(resourceStrokes);
    }

    @Override
    public void setResourceGraphs(List<Graph> graphs) {
        binding.shenlunCommentGraph.setGraphList(graphs);
    }

    @Override
    public void hideUserCard() {
        binding.shenlunCommentGraphGroup.setVisibility(View.GONE);
    }

    @Override
    public void showUserInfo(ResourceInfo info) {
        // The card is shown before the null checks, so a missing context or user leaves it visible
        // with whatever it held before.
        binding.shenlunCommentGraphGroup.setVisibility(View.VISIBLE);
        final ResourceInfo.ResourceContext context = info.getContext();
        if (context == null) {
            return;
        }
        final ResourceInfo.ResourceContext.UserInfo user = context.getUser();
        if (user == null) {
            return;
        }
        //  设置 用户头像、昵称
        Glide.with(getContext())
                .load(user.getAvatarUrl())
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.user_avatar_default))
                .into(binding.shenlunCommentStudentAvatar);
        binding.shenlunCommentStudentNickName.setText(user.getNickName());
        //  设置 排名、分数
        binding.shenlunCommentStudentRank.setText(String.valueOf(context.getRank()));
        // One decimal place: a score of 92 shows as 92.0 and 85.46 as 85.5.
        binding.shenlunCommentStudentScore.setText(new DecimalFormat("0.0").format(context.getScore()));
    }

    /**
     * Sizes imageView to the largest box with size's aspect ratio that fits inside viewWidth ×
     * viewHeight. Zero or negative dimensions, or a null size, leave the params untouched.
     */
    public final void fitImageView(int viewWidth, int viewHeight, Point size, @NonNull ImageView imageView) {
        if (viewWidth <= 0 || viewHeight <= 0 || size == null || size.x <= 0 || size.y <= 0) {
            return;
        }
        double expectedRatio = size.x * 1.0 / size.y;
        double actualRatio = viewWidth * 1.0 / viewHeight;
        int targetWidth = viewWidth, targetHeight = viewHeight;
        // Example: size 16×9 (ratio about 1.78) in a 1000×500 view (ratio 2.0) keeps height 500
        // and narrows width to 888. In a 900×900 view (ratio 1.0) width stays 900 and height
        // becomes 506.
        if (actualRatio >= expectedRatio) {
            // width over height
            targetWidth = (int) (viewHeight * expectedRatio);
        } else {
            // height over width
            targetHeight = (int) (viewWidth / expectedRatio);
        }
        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
        // Params are only written when they differ, so calling this from onLayout stops requesting
        // layout once the size has settled.
        if (imageParams != null) {
            if (imageParams.width != targetWidth || imageParams.height != targetHeight) {
                imageParams.width = targetWidth;
                imageParams.height = targetHeight;
                imageView.setLayoutParams(imageParams);
            }
        }
    }

    public ImageView getImageView() {
        return binding.image;
    }

    public View getKeynoteGraphStrokeView() {
        return binding.keynoteGraphStroke;
    }

    /**
     * 笔迹 View 的绘制缓存超出上限时，缩小其尺寸并放大显示
     */
    private void fitStrokeViewSizeIfNeeded(int imageViewWidth, int imageViewHeight) {
        float scale = 1.0f;
        int realPixelSize = imageViewWidth * imageViewHeight * 4;

        // Device limit in bytes; realPixelSize counts 4 bytes per pixel so the two can be
        // compared.
        int scaledMaximumDrawingCacheSize = ViewConfiguration.get(getContext()).getScaledMaximumDrawingCacheSize();
        // Height that keeps the image's aspect ratio while width × height × 4 stays within the
        // limit. Example: a limit of 4,000,000 and a 2000×1000 image that needs 8,000,000 give
        // bestHeight = sqrt(4,000,000 / 4 / 2) = 707 and scale = 1000 / 707 ≈ 1.414. The stroke
        // view becomes about 1414×707 and is scaled by 1.414 on both axes.
        int bestHeight = (int) Math.sqrt(scaledMaximumDrawingCacheSize / 4.0f
                / (imageViewWidth * 1.0f / imageViewHeight));
        if (realPixelSize > scaledMaximumDrawingCacheSize) {
            scale = imageViewHeight * 1f / bestHeight;
        } else {
            // Within the limit the stroke view matches the image exactly, at scale 1.
            bestHeight = imageViewHeight;
        }
        int strokeWidth = scale == 1 ? imageViewWidth : (int) (imageViewWidth / scale);
        int strokeHeight = scale == 1 ? imageViewHeight : bestHeight;
        ViewGroup.LayoutParams strokeLayoutParams = binding.stroke.getLayoutParams();
        // When the scale and the size are unchanged, params are left as they are. This also stops
        // repeated layout requests from onLayout.
        if (scale == binding.stroke.getScaleX() && strokeLayoutParams.width == strokeWidth
                && strokeLayoutParams.height == strokeHeight) {
            return;
        }
        binding.stroke.setScaleX(scale);
        binding.stroke.setScaleY(scale);
        strokeLayoutParams.width = strokeWidth;
        strokeLayoutParams.height = strokeHeight;
        binding.stroke.setLayoutParams(strokeLayoutParams);

        // Only the oversized case is logged, with the inputs and the chosen size. The message
        // gains a SoSmall suffix when bestHeight is below 960.
        if (realPixelSize > scaledMaximumDrawingCacheSize) {
            Map<String, String> data = new HashMap<>();
            data.put("image_view_width", String.valueOf(imageViewWidth));
            data.put("image_view_height", String.valueOf(imageViewHeight));
            data.put("needs_size", String.valueOf(realPixelSize));
            data.put("available_size", String.valueOf(scaledMaximumDrawingCacheSize));
            data.put("best_height", String.valueOf(bestHeight));
            data.put("scale", String.valueOf(scale));
            LogHolder.logger.debug(ExternalMarker.create("fit_stroke", data),
                    String.format("fitStrokeViewSizeIfNeeded%s", bestHeight >= 960 ? "" : "SoSmall"));
        }
    }

    public final void fitStrokeView(int imageViewWidth, int imageViewHeight) {
        // Zero sizes occur before the image has been laid out. Skipping them keeps
        // fitStrokeViewSizeIfNeeded from computing a ratio with a zero side.
        if (imageViewWidth == 0 || imageViewHeight == 0) {
            return;
        }
        fitStrokeViewSizeIfNeeded(imageViewWidth, imageViewHeight);
    }

    public void switchView(int orientation) {
        // Rank and score rows appear only in portrait; this method leaves the rest of the card as
        // it is.
        boolean port = ScreenUtils.isPortrait(orientation);
        binding.shenlunCommentStudentRankGroup.setVisibility(port? VISIBLE : GONE);
        binding.shenlunCommentStudentScoreGroup.setVisibility(port? VISIBLE : GONE);
    }
}
