/*
 * Header card for a purchased lecture's detail page that shows the title, a date range and a row
 * of up to three action buttons for homework, the class group and the assistant teacher. bind
 * stores the source page and lecture data, writes the text, and calls renderFunctions.
 * renderFunctions asks buildFunctions for the items, restyles their names and adds one of three
 * layouts to the function container. buildFunctions captures the lecture data in click listeners
 * that route to pages and send tracking events. trackExposure reads the fields that bind stored,
 * so bind must run before it.
 */
package com.vallenix.android.snke.my.detail.header;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SpanUtils;
import com.vallenix.android.business.advert.assistant.AssistantLink;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.ke.data.LectureSummary;
import com.vallenix.android.ke.utils.ActivityUtil;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.snke.R;
import com.vallenix.android.snke.databinding.SnMyLectureDetailTitleCardBinding;
import com.vallenix.android.snke.my.detail.data.SnLecture;
import com.vallenix.android.snke.my.detail.data.SnStat;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateRangeFormat;
import unnamed.ArrayJoiner;
import unnamed.ActivityFinder;
import unnamed.FunctionListener;
import unnamed.ActionItem;
import unnamed.DimenUtils;
import unnamed.ExposureItem;
import unnamed.AssistantTeacherService;
import unnamed.TrackingHelper;
import unnamed.LectureTracker;
import unnamed.Router;

public class SnMyLectureDetailTitleCard extends ShadowConstraintLayout implements ExposureItem {

    /**
     * Set by bind and read later by trackExposure for its tracking call.
     */
    public String sourcePage;
    public Lecture lecture;
    public LectureSummary lectureSummary;
    public SnMyLectureDetailTitleCardBinding binding;

    public SnMyLectureDetailTitleCard(Context context) {
        super(context);
        init(context);
    }

    public SnMyLectureDetailTitleCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SnMyLectureDetailTitleCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each constructor calls this after the super constructor; it inflates the layout into this
     * view, then sets the card's size, margins and look. Worked example: the 0.5dp border at a
     * density of 3 is 1.5px, which Math.round turns into 2px.
     */
    public void init(Context context) {
        inflate(context, R.layout.sn_my_lecture_detail_title_card, this);
        binding = SnMyLectureDetailTitleCardBinding.bind(this);
        // Full parent width, content height, 15dp margins left and right and none above or below.
        ViewGroup.MarginLayoutParams lp = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int hMargin = DimenUtils.dpToPx(15);
        lp.setMargins(hMargin, 0, hMargin, 0);
        setLayoutParams(lp);
        // Shadow, border and white fill, then a 16dp corner radius, give the card its look.
        setShadow(DimenUtils.dpToPx(20), 0, 0,
                DimenUtils.dpToPx(5), 0x0a1d1e58, (byte) 15, BlurMaskFilter.Blur.NORMAL);
        setBorderColor(-1447437);
        setBorderWidth(Math.round(DimenUtils.dpToPxF(0.5f)));
        setBorder((byte) 15, (byte) 1);
        setFillColor(Color.WHITE);
        setRadius(DimenUtils.dpToPx(16));
    }

    /**
     * Fills the card; stat may be null, and then the homework action is left out.
     */
    public void bind(@NonNull String sourcePage, @NonNull Lecture lecture,
                     @NonNull SnLecture lectureSummary, @Nullable SnStat stat) {
        this.sourcePage = sourcePage;
        this.lecture = lecture;
        this.lectureSummary = lectureSummary;
        binding.title.setText(lecture.getTitle());
        // Formats the lecture's start and end times as one range string for the time line.
        binding.time.setText(DateRangeFormat.formatRange(lecture.getStartTime(),
                lecture.getEndTime()));

        renderFunctions(sourcePage, lecture, lectureSummary, stat);
    }

    /**
     * Builds the action items, rewrites each item's name as styled text, then adds views in one of
     * three layouts chosen by the item count; with no items the container is hidden.
     */
    public final void renderFunctions(@NonNull String sourcePage,
                                      @NonNull Lecture lecture,
                                      @NonNull SnLecture snLecture,
                                      @Nullable SnStat stat) {
        List<ActionItem> functions =
                buildFunctions(sourcePage, lecture, snLecture, stat);

        ViewGroup functionContainer = binding.functionContainer;
        // Made visible first, then hidden again below only when the list is empty.
        functionContainer.setVisibility(View.VISIBLE);

        if (!functions.isEmpty()) {
            for (ActionItem item : functions) {
                SpanUtils spu = new SpanUtils();
                spu.append(item.getName());
                // With one or two items each name gets a second line; with three items the names
                // stay on one line.
                if (functions.size() < 3) {
                    spu.appendLine();
                    // Only the homework item gets a pending count, e.g. 4 unfinished exercises
                    // adds (4个待完成) in the secondary text color at 12dp. That item is only built
                    // when stat is non-null with a positive total, so stat is non-null here.
                    if (item.getName().equals("课程作业")) {
                        spu.append(String.format("(%s个待完成)", stat.getUnFinishExerciseCount()))
                                .setForegroundColor(getResources().getColor(R.color.textColorSecondary)).setFontSize(12, true);
                    }
                }
                // Replaces the plain name with the built span, so the views bound below show the
                // styled text.
                item.setName(spu.create());
            }
        }


        if (functions.isEmpty()) {
            functionContainer.setVisibility(View.GONE);
        } else if (functions.size() == 1) {
            // Single item: one cell from the single-item layout with 20dp side padding.
            int padding = DimenUtils.dpToPx(20);
            FunctionView functionView = new FunctionView(getContext(),
                    R.layout.sn_my_lecture_funtion);
            functionView.setPadding(padding, 0, padding, 0);
            functionView.setLayoutParams(createItemLayoutParams());
            functionContainer.addView(functionView);
            functionView.bind(functions.get(0));
        } else if (functions.size() == 2) {
            // Two items: each uses the two-item layout, and a divider layout is inflated straight
            // into the container between them, so the order of the three adds sets the on-screen
            // order.
            ViewGroup functionView = new FunctionView(getContext(),
                    R.layout.sn_my_lecture_funtion2).bind(functions.get(0));
            functionView.setLayoutParams(createItemLayoutParams());
            functionContainer.addView(functionView);
            LayoutInflater.from(getContext()).inflate(R.layout.sn_my_lecture_function_divicer,
                    functionContainer);
            functionView =
                    new FunctionView(getContext(), R.layout.sn_my_lecture_funtion2).bind(functions.get(1));
            functionView.setLayoutParams(createItemLayoutParams());
            functionContainer.addView(functionView);
        } else {
            // Three items, the most buildFunctions can return: each uses the three-item layout.
            for (ActionItem item : functions) {
                ViewGroup functionView = new FunctionView(getContext(), R.layout.sn_my_lecture_funtion3).bind(item);
                functionView.setLayoutParams(createItemLayoutParams());
                // Overrides the 53dp height from createItemLayoutParams with 65dp for this layout.
                functionView.getLayoutParams().height = DimenUtils.dpToPx(65);
                functionContainer.addView(functionView);
            }
        }


        binding.getRoot().invalidate();

    }

    /**
     * Collects actions in a fixed order of homework, class group and assistant teacher, each added
     * only when its condition holds, so the result has zero to three items. The listeners capture
     * the arguments passed in, not the fields.
     */
    public final List<ActionItem> buildFunctions(@NonNull String sourcePage,
                                                 @NonNull Lecture lecture,
                                                 @NonNull SnLecture snLecture,
                                                 @Nullable SnStat stat) {
        List<ActionItem> functions = new ArrayList<>();

        // Homework needs a stat with at least one exercise; a null stat or a total of 0 skips it.
        if (stat != null && stat.getTotalExerciseCount() > 0) {
            functions.add(new ActionItem(R.drawable.sn_my_lecture_detail_func_homework_ic, "课程作业",
                    new FunctionListener() {
                        @Override
                        public void onClick(@NonNull View view) {
                            // Routes to the exercise home by lecture id, e.g. id 123 gives
                            // /sn/exercise/home/123, then tracks the click.
                            Router.getInstance().open(view.getContext(), "/sn/exercise/home/" + lecture.getId());
                            LectureTracker.trackHomeworkClick(lecture);
                        }

                        @Override
                        public void onInfoClick() {

                        }
                    }));
        }

        // The group action needs a group object with a non-empty mini-program URL.
        if (snLecture.getWechatGroup() != null &&
                ArrayJoiner.isNotEmpty(snLecture.getWechatGroup().getWxMiniUrl())) {
            // The host activity is resolved and cast once, when the list is built, and both
            // callbacks capture it.
            FbActivity activity = (FbActivity) ActivityFinder.getActivity(getContext());

            functions.add(new ActionItem(R.drawable.sn_my_lecture_detail_func_wechat_group_ic,
                    "加入班群", new FunctionListener() {
                @Override
                public void onInfoClick() {
                    // The info icon opens the group help page and the main click routes to the
                    // URL; each path tracks its own action name, wechat.help or wechat, passing
                    // -1L.
                    ActivityUtil.openWechatGroupHelp(activity, snLecture.getCourseId(), snLecture.getLectureId());
                    TrackingHelper.trackClick(sourcePage, lecture.getTitle(), lecture.getId(), -1L, "wechat.help");
                }

                @Override
                public void onClick(@NonNull View view) {
                    Router.getInstance()
                            .open(activity, snLecture.getWechatGroup().getWxMiniUrl());
                    TrackingHelper.trackClick(sourcePage, lecture.getTitle(), lecture.getId(), -1L, "wechat");
                }
            }, R.drawable.sn_ke_detail_qa_ic));
        }

        // Added only when the lecture's redirect-to-instructor-after-paid flag is set.
        if (snLecture.getHasRedirectInstructorAfterPaid()) {
            FbActivity activity = (FbActivity) ActivityFinder.getActivity(getContext());

            functions.add(new ActionItem(R.drawable.sn_my_lecture_detail_func_assistant_teacher_ic, "添加助教",
                    new FunctionListener() {
                        @Override
                        public void onClick(@NonNull View view) {
                            // The link is fetched asynchronously on each click and opened on
                            // success; a failure goes only to the base observer's handling, so
                            // nothing opens.
                            AssistantTeacherService.getInstance()
                                    .getAssistantLink(lecture.getCourseId(),
                                            lecture.getContentType(),
                                            lecture.getId())
                                    .subscribe(new BaseRspObserver<AssistantLink>() {
                                        @Override
                                        public void onFailed(int code, Throwable e) {
                                            super.onFailed(code, e);
                                        }

                                        @Override
                                        public void onSuccess(@NonNull AssistantLink assistantLink) {
                                            Router.getInstance()
                                                    .open(activity, assistantLink.getLink());
                                        }
                                    });
                        }

                        @Override
                        public void onInfoClick() {

                        }
                    }, 0, R.drawable.sn_ke_get_material_icon));
        }
        return functions;
    }

    @Override
    public int getIndex() {
        // Fixed index reported to the exposure contract; the total view reports 4.
        return 0;
    }

    public View getView() {
        return this;
    }

    @Override
    public void trackExposure() {
        // Exposure is tracked only for group type 3 with a non-empty mini-program URL, the same
        // URL check that adds the group action.
        if (lectureSummary.getGroupType() == 3 &&
                lectureSummary.getWechatGroup() != null &&
                !ArrayJoiner.isEmpty(lectureSummary.getWechatGroup().getWxMiniUrl())) {
            TrackingHelper.trackExposure(sourcePage, lecture.getTitle(), lecture.getId(), -1L, "wechat");
        }
    }

    /**
     * Zero width with weight 1 gives each item an equal share of a LinearLayout's width; the
     * height is 53dp.
     */
    public final LinearLayout.LayoutParams createItemLayoutParams() {
        return new LinearLayout.LayoutParams(0, DimenUtils.dpToPx(53), 1f);
    }
}
