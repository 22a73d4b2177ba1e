/*
 * Reuses the user-posts list to show a teacher's posts, only adding its own empty-state image and
 * text. `onCreateContentView` keeps the view made by the parent class so that `onActivityCreated`
 * can attach the empty view to it.
 */
package com.vallenix.android.ke.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.ke.R;
import com.vallenix.android.moment.post.homepage.post.UserPostsFragment;

import unnamed.EmptyViewConfig;

public class TeacherPostListFragment extends UserPostsFragment {

    public View rootView;

    public static TeacherPostListFragment newInstance(int userId) {
        Bundle arguments = new Bundle();
        // The int user id is widened and stored as a long under the key the parent class reads.
        arguments.putLong("user.id", userId);
        TeacherPostListFragment fragment = new TeacherPostListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The empty view is set only when content creation produced a view.
        if (rootView != null) {
            pagingHelper.setEmptyView(new EmptyViewConfig(rootView, R.drawable.ke_teacher_empty_post, "暂无动态"));
        }
    }

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView = super.onCreateContentView(inflater, container, savedInstanceState);
    }
}
