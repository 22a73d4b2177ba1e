/*
 * Lists the teachers of the chosen lecture and opens a teacher's detail page when a row is tapped.
 * The fragment builds a padded RecyclerView with dividers, reads the key prefix from its
 * arguments, and watches the detail LiveData of a SaleDetailProvider host. Each non-null detail
 * sets a new TeacherAdapter over the chosen lecture. The adapter hands each row a click action
 * that routes to the teacher page using the stored key prefix.
 */
package com.vallenix.android.ke.sale.detail.tab.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.sale.detail.LectureSPUDetail;
import com.vallenix.android.ui.RatingBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.CommentAction;
import unnamed.DensityUtils;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ImageUrls;
import unnamed.ListDividerDecoration;
import unnamed.SaleDetailProvider;
import unnamed.ShoppingCartHelper;
import unnamed.StringUtils;

public class LectureTeacherListFragment extends FbFragment {

    public RecyclerView recyclerView;
    /**
     * Stays null when the fragment has no arguments, and is then passed on as null to the teacher
     * route.
     */
    public String keyPrefix;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            keyPrefix = getArguments().getString("KE_PREFIX");
        }
        if (getActivity() instanceof SaleDetailProvider) {
            ((SaleDetailProvider) getActivity()).get().getLiveData().observe(getViewLifecycleOwner(), this::onDetailLoaded);
        }
    }

    private void onDetailLoaded(LectureSPUDetail detail) {
        if (detail != null) {
            // The chosen lecture may be null; loadTeachers returns early in that case.
            loadTeachers(keyPrefix, detail.getChosenLecture());
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(container.getContext());
        recyclerView.setPadding(0, DensityUtils.dp2px(12f), 0, 0);
        recyclerView.setClipToPadding(false);
        // Dividers are added once here, when the view is created, so repeated detail updates do
        // not stack them.
        recyclerView.addItemDecoration(new ListDividerDecoration(Utils.getApp(), R.drawable.ke_episode_divider, true));
        return recyclerView;
    }

    public final void loadTeachers(String keyPrefix, Lecture lecture) {
        if (lecture == null) {
            return;
        }
        // The layout manager and a new adapter are set on every detail update, so the list always
        // shows the latest chosen lecture.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new TeacherAdapter(lecture, (t) -> openTeacherDetail(keyPrefix, t)));
    }

    /**
     * Returns Void to match CommentAction<Teacher, Void>. A fixed source label is passed along
     * with the teacher id.
     */
    private Void openTeacherDetail(String keyPrefix, Teacher teacher) {
        ShoppingCartHelper.toTeacherDetail(getActivity(), keyPrefix, teacher.getId(), "课程售卖页");
        return null;
    }

    /**
     * Reads lecture.getTeachers() on every call rather than keeping its own list, so counts and
     * bindings follow the lecture object it holds.
     */
    public static class TeacherAdapter extends RecyclerView.Adapter<TeacherViewHolder> {

        public final Lecture lecture;
        public final CommentAction<Teacher, Void> onTeacherClick;

        public TeacherAdapter(Lecture lecture, CommentAction<Teacher, Void> onTeacherClick) {
            this.lecture = lecture;
            this.onTeacherClick = onTeacherClick;
        }

        @Override
        public int getItemCount() {
            // A teachers list that StringUtils.isNotEmpty rejects gives zero rows, so
            // onBindViewHolder never runs for it.
            return StringUtils.isNotEmpty(lecture.getTeachers()) ? lecture.getTeachers().size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull TeacherViewHolder holder, int position) {
            holder.bindTeacher(lecture.getTeachers().get(position), onTeacherClick);
        }

        @NonNull
        @Override
        public TeacherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TeacherViewHolder(parent);
        }
    }


    public static class TeacherViewHolder extends RecyclerView.ViewHolder {

        /**
         * Inflated with attachToRoot false because RecyclerView attaches the row itself.
         */
        public TeacherViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ke_lecture_teacher, parent, false));
        }

        /**
         * Views are looked up on every bind. Each call also replaces the row's click listener, so
         * a reused row acts on the teacher it now shows.
         */
        public void bindTeacher(final Teacher teacher, final CommentAction<Teacher, Void> onTeacherClick) {
            ImageView avatarImageView = itemView.findViewById(R.id.teacher_avatar);
            // The default avatar appears both while the image loads and when loading fails.
            Glide.with(avatarImageView)
                    .load(ImageUrls.getImageUrl(teacher.getAvatar()))
                    .apply(new RequestOptions().placeholder(R.drawable.icon_teacher_avatar_default).error(R.drawable.icon_teacher_avatar_default))
                    .into(avatarImageView);

            TextView nameTextView = itemView.findViewById(R.id.teacher_name);
            nameTextView.setText(teacher.getName());

            TextView briefTextView = itemView.findViewById(R.id.teacher_brief);
            briefTextView.setText(teacher.getBrief());

            TextView descTextView = itemView.findViewById(R.id.teacher_desc);
            descTextView.setText(teacher.getDesc().trim());

            RatingBar ratingBar = itemView.findViewById(R.id.teacher_score_bar);
            ratingBar.setScore(teacher.getScore());

            TextView scoreTextView = itemView.findViewById(R.id.teacher_score);
            // The teacher_score string resource is the format pattern, filled with the same score
            // shown in the rating bar.
            String text = String.format(Utils.getApp().getResources().getString(R.string.teacher_score), teacher.getScore());
            scoreTextView.setText(text);

            // The teacher action runs first, then the click is reported to the analytics helper.
            itemView.setOnClickListener(v -> {
                onTeacherClick.apply(teacher);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
