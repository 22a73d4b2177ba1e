/*
 * Read-only display of a submitted exercise. showSolution inflates the solution view with the same
 * transparent status bar, insets padding and fading title bar as the answer screen. It then fills
 * in the question, the submitted text and images, and the teacher's comment section. The comment
 * section has three states: hidden when the sheet needs no comment, a waiting state when the
 * comment is absent or not yet given, and the full remark otherwise.
 */
package com.vallenix.android.snquestion.exercise;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.snmanage.commom.ResourceCleaner;
import com.vallenix.android.snquestion.R;
import com.vallenix.android.snquestion.databinding.SnSolutionViewBinding;

import unnamed.DensityUtil;
import unnamed.QuestionImageAdapter;
import unnamed.ImageLoader;
import unnamed.StatusBarUtils;
import unnamed.StringUtils;
import unnamed.TimeFormatUtils;

public class SolutionRenderer {
    public final BaseActivity activity;
    
    public SolutionRenderer(BaseActivity activity) {
        this.activity = activity;
    }

    public void showSolution(ViewGroup parent, SNQuestion question) {
        SnSolutionViewBinding binding = SnSolutionViewBinding.inflate(activity.getLayoutInflater(), parent, true);
        
        StatusBarUtils.setTransparentStatusBar(activity.getWindow());
        binding.container.setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPadding(v.getPaddingLeft(), insets.getSystemWindowInsetTop(), v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });

        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateTitleAlpha(binding, v, scrollX, scrollY, oldScrollX, oldScrollY));
        binding.titleBar.getBackImageView().setImageResource(R.drawable.title_bar_back);

        bindContent(question, binding);
        bindComment(question, binding);
    }


    private void updateTitleAlpha(SnSolutionViewBinding binding, NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The same fade formula as QuestionUI: scroll offset over the title bar's bottom edge,
        // capped at 1, then scaled to 0–255 alpha on white.
        float ratio = Math.min(1f, (float) scrollY / (binding.titleBar.getTop() + binding.titleBar.getMeasuredHeight()));
        int alpha = (int) (ratio * 0xff);
        int bg = Color.argb(alpha, 0xff, 0xff, 0xff);
        binding.titleBar.setBackgroundColor(bg);

        StatusBarUtils.setStatusBarColor(activity.getWindow(), bg);
    }

    public final void bindContent(@NonNull SNQuestion question, SnSolutionViewBinding binding) {
        ResourceCleaner cleaner = new ResourceCleaner(activity);
        // A separate adapter shows the submitted images, and its items are set straight from the
        // question.
        QuestionImageAdapter imageList = new QuestionImageAdapter(activity.getActivityLauncher(), cleaner);
        imageList.attachTo(binding.imageInput);
        imageList.setItems(question.images);

        // The submitted answer text is shown in the input view.
        binding.input.setText(question.text);
        binding.question.setText(question.sheet.title);
        QuestionUI.loadHtml(binding.questionBrief, question.sheet.brief);
    }

    public final void bindComment(@NonNull SNQuestion question, SnSolutionViewBinding binding) {
        if (!question.sheet.needComment) {
            binding.remarkPart.setVisibility(View.GONE);
            return;
        }

        binding.remarkPart.setVisibility(View.VISIBLE);

        // A null comment and an unfinished comment both show the waiting group and hide the remark
        // group and its images.
        if (question.comment == null || !question.comment.isComment()) {
            binding.remarkGroup.setVisibility(View.GONE);
            binding.waitingRemarkGroup.setVisibility(View.VISIBLE);
            binding.remarkImgList.setVisibility(View.GONE);
        } else {
            // An adapter for the remark images is created only when the comment has images.
            // Otherwise the list is simply hidden.
            if (StringUtils.isNotEmpty(question.comment.images)) {
                ResourceCleaner cleaner = new ResourceCleaner(activity);
                QuestionImageAdapter imageList = new QuestionImageAdapter(activity.getActivityLauncher(), cleaner);
                imageList.attachTo(binding.remarkImgList);
                imageList.setItems(question.comment.images);

                binding.remarkImgList.setVisibility(View.VISIBLE);
            } else {
                binding.remarkImgList.setVisibility(View.GONE);
            }

            binding.remarkGroup.setVisibility(View.VISIBLE);
            binding.waitingRemarkGroup.setVisibility(View.GONE);

            binding.remark.setText(question.comment.text);
            // Without a teacher, the teacher row is hidden while the remark text still shows.
            if (question.comment.teacher == null) {
                binding.remarkTeacher.setVisibility(View.GONE);
            } else {
                binding.remarkTeacher.setVisibility(View.VISIBLE);
                // The avatar URL is requested for 36dp converted to pixels.
                ImageLoader.load(binding.teacherAvatar, question.comment.teacher.getAvatarUrl(DensityUtil.dp(36)));
                binding.teacherName.setText(question.comment.teacher.getName());
                // Shows the formatted comment time after the "点评于" prefix.
                binding.teacherRemarkTime.setText(String.format("点评于%s", TimeFormatUtils.format(question.comment.commentTime)));
            }
        }
    }
}
