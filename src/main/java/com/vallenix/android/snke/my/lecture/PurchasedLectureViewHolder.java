/*
 * List item for a purchased lecture. bind stores the item, writes the title, class-time hint and
 * teachers, then shows a bottom bar with remaining lessons and homework. The click listener set in
 * the constructor reads the stored item, so a click before bind, or on an item without a lecture,
 * only records the tap.
 */
package com.vallenix.android.snke.my.lecture;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.ke.utils.ActivityUtil;
import com.vallenix.android.snke.databinding.SnHomeCourseItemBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.ActivityFinder;
import unnamed.LectureTracker;
import unnamed.LectureViewUtils;
import unnamed.ViewHolderBase;

public class PurchasedLectureViewHolder extends ViewHolderBase<SnHomeCourseItemBinding> {

    public PurchasedLecture purchasedLecture;

    public PurchasedLectureViewHolder(@NonNull ViewGroup parent) {
        super(parent, SnHomeCourseItemBinding.class);
        // One listener per holder; it reads purchasedLecture at click time, so it follows whatever
        // bind last stored.
        itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (purchasedLecture == null || purchasedLecture.getLecture() == null) {
                    // The analytics call runs on both paths, so every tap is recorded.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                Lecture lecture = purchasedLecture.getLecture();
                // Opens the detail page from the view's activity with the source tag shjn, the
                // same tag the list loads with.
                ActivityUtil.openLectureDetail(ActivityFinder.getActivityOfView(itemView),
                        "shjn", lecture);
                LectureTracker.trackLectureClick(lecture);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void bind(PurchasedLecture purchasedLecture) {
        // Stored before the null check, so the click handler sees this item even when it has no
        // lecture.
        this.purchasedLecture = purchasedLecture;
        Lecture lecture = purchasedLecture.getLecture();
        if (lecture == null) {
            return;
        }

        binding.title.setText(lecture.getTitle());
        Lecture.LectureStat lectureStat = lecture.getLectureStat();
        // The hint shows the class time only when the lecture has a stat.
        if (lectureStat != null) {
            // E.g. the formatted class time followed by | 24课时 when the lecture has 24 class
            // hours.
            binding.hint.setText(LectureViewUtils.formatClassTime(lectureStat.getClassStartTime(),
                            lectureStat.getClassStopTime()) + " | "
                    + lecture.getClassHours() + "课时");
        } else {
            binding.hint.setText("");
        }


        LectureViewUtils.showTeachers(lecture.getTeachers(),
                binding.teacherAvatar,
                binding.teacherName);

        PurchasedLecture.Stat stat = purchasedLecture.getStat();
        // The bottom bar is hidden when there is no stat or neither count is positive, and the
        // method stops there.
        if (stat == null ||
                (stat.getUnFinishLessonCount() <= 0 && stat.getUnFinishExerciseCount() <= 0)) {
            binding.bottomContainer.setVisibility(View.GONE);
            return;
        }

        binding.bottomContainer.setVisibility(View.VISIBLE);
        // Shown at first; each branch below hides it when its count is 0 or less, so it stays only
        // when both labels show.
        binding.bottomDividerLine.setVisibility(View.VISIBLE);
        if (stat.getUnFinishLessonCount() > 0) {
            SpanUtils spu = new SpanUtils();
            // E.g. 3 unfinished lessons gives a bold colored 3 followed by 节课未学.
            spu.append(String.valueOf(stat.getUnFinishLessonCount()))
                    .setForegroundColor(0xfffe8609)
                    .setBold()
                    .append(" 节课未学");
            binding.remainClass.setText(spu.create());
            binding.remainClass.setVisibility(View.VISIBLE);
        } else {
            binding.remainClass.setVisibility(View.GONE);
            binding.bottomDividerLine.setVisibility(View.GONE);
        }

        if (stat.getUnFinishExerciseCount() > 0) {
            SpanUtils spu = new SpanUtils();
            // Same styling for the homework count, e.g. 2 gives a bold 2 followed by 个作业未完成.
            spu.append(String.valueOf(stat.getUnFinishExerciseCount()))
                    .setForegroundColor(0xfffe8609)
                    .setBold()
                    .append(" 个作业未完成");
            binding.homeWork.setText(spu.create());
            binding.homeWork.setVisibility(View.VISIBLE);
        } else {
            binding.homeWork.setVisibility(View.GONE);
            binding.bottomDividerLine.setVisibility(View.GONE);
        }
    }
}
