/*
 * Shows one status-filtered task list inside QuestionHomeActivity. Once the view exists, the
 * fragment reads the lecture id and status, configures its QuestionFragmentViewModel, and builds a
 * paging helper that joins the RecyclerView, TaskAdapter and view model, with pull-down refresh on
 * top. A progress dialog shown at start is closed by the first load result, whether it succeeds or
 * fails. Total counts from the view model go to the host activity's header. Tapping a task opens
 * its exercise, and a RESULT_OK return reloads the list from the first page.
 */
package com.vallenix.android.snquestion.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.paging2.PagingFooterAdapter;
import com.vallenix.android.snquestion.databinding.SnquestionHomeFragmentBinding;
import com.vallenix.android.viewbinding.ViewBinding;

import unnamed.LoadState;
import unnamed.PagingRecyclerHelper;
import unnamed.PullDownRefreshBinder;
import unnamed.Router;

public class QuestionHomeFragment extends BaseFragment {

    private static final String ARG_LECTURE_ID = "arg_lecture_id";
    private static final String ARG_STATUS = "arg_status";
    /**
     * Used for both navigations that expect a result back.
     */
    private static final int REQ_CODE_EXERCISE = 10000;

    @ViewBinding
    public SnquestionHomeFragmentBinding binding;

    public PagingRecyclerHelper<Task, Integer, TaskAdapter.TaskViewHolder> pagingHelper;

    public long lectureId;
    public int status;

    public QuestionFragmentViewModel viewModel;

    /**
     * Returns false when the task has no exercise, or when a select exercise lacks its tiku
     * details; otherwise returns true after starting navigation.
     */
    private Boolean handleTaskClick(TaskAdapter.TaskViewHolder taskViewHolder) {
        Task.Exercise exercise = taskViewHolder.getTask().getExercise();
        if (exercise == null) {
            return false;
        }

        // Select exercises build their route from prefix and id. With prefix "abc" and id 42, a
        // status below STATUS_FINISHED (10) opens "/abc/exercise/42" for a result, and statuses
        // 10, 11 and 12 open "/abc/exercise/42/report?disableShare=true".
        if (exercise.isSelectExercise()) {
            Task.TikuExercise tikuExercise = exercise.getTikuExercise();
            if (tikuExercise == null) {
                return false;
            }
            if (taskViewHolder.getTask().getStatus() < Task.STATUS_FINISHED) {
                Router.getInstance().navigateForResult(this,
                        String.format("/%s/exercise/%s",
                                tikuExercise.getTikuPrefix(),
                                tikuExercise.getTikuExerciseId()),
                        REQ_CODE_EXERCISE
                );
            } else {
                Router.getInstance().navigateTo(this,
                        String.format("/%s/exercise/%s/report?disableShare=true",
                                tikuExercise.getTikuPrefix(),
                                tikuExercise.getTikuExerciseId()));
            }
        } else {
            // Every other exercise opens by its user exercise id and expects a result, so a
            // completed attempt can refresh the list.
            Router.getInstance().navigateForResult(this,
                    "/sn/exercise/" + exercise.getUserExerciseId(),
                    REQ_CODE_EXERCISE);
        }
        return true;
    }

    private void updateTotalCount(Integer totalCount) {
        // Only a QuestionHomeActivity host shows the count; any other host ignores it.
        FragmentActivity activity = requireActivity();
        if (activity instanceof QuestionHomeActivity) {
            ((QuestionHomeActivity) activity).showTotalCount(totalCount);
        }
    }

    public static QuestionHomeFragment newInstance(long lectureId, int status) {
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_LECTURE_ID, lectureId);
        bundle.putInt(ARG_STATUS, status);
        QuestionHomeFragment questionHomeFragment = new QuestionHomeFragment();
        questionHomeFragment.setArguments(bundle);
        return questionHomeFragment;
    }

    public Integer getTotalCount() {
        // Null until an initial load has stored a total; the activity displays that as 0.
        return viewModel.getTotalCountLiveData().getValue();
    }

    /**
     * Arguments take priority over saved state. With neither, the fields keep their current
     * values, which are 0 on a new instance.
     */
    public void loadArguments(Bundle savedInstanceState) {
        Bundle bundle;
        if (getArguments() != null) {
            bundle = getArguments();
        } else {
            if (savedInstanceState != null) {
                bundle = savedInstanceState;
            } else {
                return;
            }
        }
        lectureId = bundle.getLong(ARG_LECTURE_ID);
        status = bundle.getInt(ARG_STATUS);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored under the argument keys so loadArguments can read them back from
        // savedInstanceState when arguments are absent.
        outState.putLong(ARG_LECTURE_ID, lectureId);
        outState.putInt(ARG_STATUS, status);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any successful return reloads the first page, whatever the request code; other results,
        // or a result before the helper exists, go to the default handling.
        if (resultCode == Activity.RESULT_OK) {
            if (pagingHelper != null) {
                pagingHelper.loadFirstPage(false);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before the view model is configured, or it would receive the default 0 values.
        loadArguments(savedInstanceState);

        // Scoped to this fragment, so the same view model is returned after a configuration
        // change, and the lecture and status are simply set again.
        viewModel = new ViewModelProvider(this).get(QuestionFragmentViewModel.class);
        viewModel.setLectureAndStatus(lectureId, status);

        this.pagingHelper = new PagingRecyclerHelper.Builder<Task, Integer, TaskAdapter.TaskViewHolder>()
                .setLifecycleOwner(this)
                .setRecyclerView(binding.recyclerView)
                .setPagingViewModel(viewModel)
                .setPagingAdapter(new TaskAdapter(this::handleTaskClick))
                .addLoadStateListener(
                        new PagingRecyclerHelper.LoadStateListener() {
                            @Override
                            public void onLoading(@NonNull LoadState.Loading result) {

                            }

                            @Override
                            public void onLoadFailed(@NonNull LoadState.Failed result) {
                                // Failures also close the dialog, so a failed first load does not
                                // leave it open.
                                QuestionHomeFragment.this.getDialogManager().dismissProgress();
                            }

                            @Override
                            public void onLoaded(@NonNull LoadState.Loaded result) {
                                QuestionHomeFragment.this.getDialogManager().dismissProgress();
                            }
                        })
                .setFooterViewHolderCreator(new PagingFooterAdapter.FooterViewHolderCreator() {
                    @Override
                    public String getFooterText() {
                        return "";
                    }
                })
                .build();

        // Pulling down the refresh layout triggers a reload through the paging helper.
        new PullDownRefreshBinder(binding.refreshLayout, this.pagingHelper).bindListeners();

        // Stays visible until the first load reports loaded or failed through the listener above.
        getDialogManager().showProgress(requireActivity(), "");
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.getTotalCountLiveData().observe(getViewLifecycleOwner(), totalCount -> {
            updateTotalCount(totalCount);
        });
    }
}
