/*
 * Hosts a fragment flow for choosing favourite quizzes. A subject list comes first, then a quiz
 * list for multi-quiz subjects or a course set page; each is placed in the container and pushed on
 * the back stack. The fragments report back through the SubjectSelectCallback methods, which add
 * picks to the shared SubjectViewModel, pop back and ask the server for related quizzes to offer
 * in a confirm dialog. Pressing back on the root page checks the view model for unsaved changes
 * and may save before finishing or going home.
 */
package com.vallenix.android.module.course.subject;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.common.model.CourseSet;
import com.vallenix.android.business.common.model.Quiz;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.common.AppManager;
import com.vallenix.android.module.course.R;
import com.vallenix.android.module.course.subject.courseset.CourseSetSelectFragment;
import com.vallenix.android.module.course.subject.quiz.QuizSelectFragment;
import com.vallenix.android.module.course.subject.subject.SubjectSelectFragment;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import java.util.LinkedList;
import java.util.List;

import unnamed.ListUtils;
import unnamed.SubjectSelectCallback;
import unnamed.TikuApiProvider;
import unnamed.TransitionUtils;
import unnamed.StatusBarUtils;

@Route(value = "/subject/select", priority = 1)
public class SubjectSelectActivity extends BaseActivity implements
        SubjectSelectCallback {

    @BindView(R.id.container)
    public FrameLayout container;

    /**
     * Read by onSaveResult: true sends the user home after a successful save, and false returns
     * RESULT_OK to the caller instead.
     */
    @RequestParam
    public boolean gotoHome;

    public SubjectViewModel viewModel;

    @Override
    public String getPageId() {
        return "course.edit";
    }

    @Override
    public void setupStatusBar() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setNavigationBarTransparent(getWindow());
        StatusBarUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_select_subject_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider keeps the same SubjectViewModel for this activity across configuration
        // changes, so edits survive recreation.
        viewModel = new ViewModelProvider(this).get(SubjectViewModel.class);

        // The first fragment is added only on a fresh start. After recreation the FragmentManager
        // restores the stack, and onAttachFragment reconnects the callbacks.
        if (savedInstanceState == null) {
            SubjectSelectFragment fragment = new SubjectSelectFragment();
            fragment.setCallback(this);
            // Adding the root page to the back stack makes the entry count 1 on the subject page,
            // which onBackPressed uses to detect the root.
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).addToBackStack(SubjectSelectFragment.class.getSimpleName()).commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Fragments rebuilt by the FragmentManager do not pass through the creation code here, so
        // each known page type gets this activity as its callback as it attaches.
        if (fragment instanceof SubjectSelectFragment) {
            ((SubjectSelectFragment) fragment).setCallback(this);
        } else if (fragment instanceof QuizSelectFragment) {
            ((QuizSelectFragment) fragment).setCallback(this);
        } else if (fragment instanceof CourseSetSelectFragment) {
            ((CourseSetSelectFragment) fragment).setCallback(this);
        }
    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onSubjectClick(View sharedView, Subject subject) {
        // Multi-quiz course sets open the quiz page with a shared-element transition on the
        // clicked view. Other subjects count as picked with no quiz, so onQuizSelected pops only
        // once.
        if (subject.getAppItemVO().getCourseSet().isMultiQuiz()) {
            String transitionName = TransitionUtils.getTransitionName(sharedView);
            QuizSelectFragment quizSelectFragment = QuizSelectFragment.newInstance(subject, transitionName);
            quizSelectFragment.setCallback(this);

            getSupportFragmentManager().beginTransaction()
                    .addSharedElement(sharedView, transitionName)
                    .replace(R.id.container, quizSelectFragment)
                    .addToBackStack(QuizSelectFragment.class.getSimpleName()).commit();
        } else {
            onQuizSelected(subject, null);
        }
    }

    @Override
    public void onQuizSelected(Subject subject, Quiz quiz) {

        // Built from the subject's AppItem: the course set, the chosen quiz (null for single-quiz
        // subjects), the liveConfigItem course set and the icon.
        FavoriteQuiz favoriteQuiz = new FavoriteQuiz(
                subject.getAppItemVO().getCourseSet(),
                quiz,
                subject.getAppItemVO().getKeCourseSet(),
                subject.getAppItemVO().getIcon());
        viewModel.addFavoriteQuiz(favoriteQuiz, true);
        // The related-quiz request completes asynchronously, so its dialog can appear after the
        // pages below have been popped.
        fetchRelatedQuizzes(favoriteQuiz);
        getSupportFragmentManager().popBackStack();

        if (quiz != null) { // a quiz was picked on the quiz page, so pop once more
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void openCourseSetSelect(View sharedView, Subject subject) {
        StatusBarUtils.setLightStatusBar(getWindow());

        String transitionName = TransitionUtils.getTransitionName(sharedView);
        CourseSetSelectFragment courseSetSelectFragment = CourseSetSelectFragment.newInstance(subject, transitionName);
        courseSetSelectFragment.setCallback(this);
        getSupportFragmentManager().beginTransaction()
                .addSharedElement(sharedView, transitionName)
                .replace(R.id.container, courseSetSelectFragment)
                .addToBackStack(CourseSetSelectFragment.class.getSimpleName()).commit();
    }

    public final void fetchRelatedQuizzes(FavoriteQuiz quiz) {
        TikuApiProvider.getTikuApi().getRelatedQuizzes(quiz.getCourseSet().getPrefix(), quiz.getQuizId()).subscribe(new ApiObserver<List<RelatedQuiz>>(this) {
            @Override
            public void onSuccess(List<RelatedQuiz> relatedQuizzes) {
                if (!ListUtils.isEmpty(relatedQuizzes)) {
                    showAddRelatedQuizzesDialog(relatedQuizzes, quiz);
                }
            }
        });
    }

    /**
     * Builds a FavoriteQuiz from the ids and names of each related quiz and keeps those the view
     * model does not already hold. It then asks once whether to add them all.
     */
    public final void showAddRelatedQuizzesDialog(List<RelatedQuiz> relatedQuizzes, FavoriteQuiz quiz) {
        List<FavoriteQuiz> missingQuizzes = new LinkedList<>();

        for (RelatedQuiz relatedQuiz : relatedQuizzes) {
            CourseSet courseSet = new CourseSet();
            courseSet.setId(relatedQuiz.courseSetId);
            courseSet.setName(relatedQuiz.courseSetName);
            FavoriteQuiz favoriteQuiz = new FavoriteQuiz(
                    courseSet,
                    new Quiz(relatedQuiz.quizId, relatedQuiz.quizName),
                    null, null);
            if (!viewModel.containsQuiz(favoriteQuiz)) {
                missingQuizzes.add(favoriteQuiz);
            }
        }

        if (ListUtils.isEmpty(missingQuizzes)) {
            return;
        }

        String clicked = quiz.getQuiz() == null
                ? quiz.getCourseSet().getName()
                : quiz.getCourseSet().getName() + "-" + quiz.getQuiz().getName();
        StringBuilder names = new StringBuilder();
        StringBuilder quizNames = new StringBuilder();
        // Trace for two missing entries, A with no quiz and B with quiz Q: names becomes A，B， and
        // quizNames becomes 「A」，「B-Q」， before the trailing separators are cut.
        for (FavoriteQuiz q : missingQuizzes) {
            String courseSetName = q.getCourseSet().getName();
            names.append(courseSetName);
            names.append("，");

            quizNames.append("「");
            quizNames.append(courseSetName);
            if (q.getQuiz() != null && !TextUtils.isEmpty(q.getQuiz().getName())) {
                quizNames.append("-").append(q.getQuiz().getName());
            }
            quizNames.append("」");
            quizNames.append("，");
        }
        // Each loop pass ends with one separator character, and the list is non-empty here, so
        // deleting the last character always removes just that trailing separator.
        names.deleteCharAt(names.length() - 1);
        quizNames.deleteCharAt(quizNames.length() - 1);

        new ConfirmDialog.Builder(getActivity()).setDialogManager(dialogManager)
                .setMessage(String.format("%s考试同时考察%s，是否需要帮您添加%s科目呢？", clicked, names, quizNames))
                .setNegativeText(R.string.no)
                .setPositiveText(R.string.yes)
                .setListener(new ConfirmDialog.DialogListener() {
                    @Override
                    public void onPositiveClick() {
                        // Accepting adds every missing entry with singleAdd false, so no per-item
                        // toast appears. Declining does nothing.
                        for (FavoriteQuiz q : missingQuizzes) {
                            viewModel.addFavoriteQuiz(q, false);
                        }
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                })
                .build().show();
    }

    @Override
    public void onBackPressed() {
        // A count of 1 means only the root subject page remains. Back then leaves the activity,
        // going through the save prompt when the view model reports changes; deeper pages pop
        // normally.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            if (viewModel.hasUnsavedChanges()) {
                showUnsavedChangesDialog();
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Offers to leave or to save. Leaving finishes without saving; saving shows a loading
     * indicator and routes the view model's result to onSaveResult.
     */
    public final void showUnsavedChangesDialog() {
        new ConfirmDialog.Builder(this).setDialogManager(dialogManager).setCancelable(true)
                .setMessage("您的设置还没有保存，建议点击保存后离开")
                .setNegativeText("离开")
                .setPositiveText("保存")
                .setListener(new ConfirmDialog.DialogListener() {

                    // Bridges the Boolean callback to onSaveResult. The value is unboxed there, so
                    // it must not be null.
                    private void deliverSaveResult(Boolean success) {
                        SubjectSelectActivity.this.onSaveResult(success);
                    }

                    @Override
                    public void onNegativeClick() {
                        finish();
                    }

                    @Override
                    public void onPositiveClick() {
                        dialogManager.showLoading(getActivity(), "");
                        viewModel.saveFavorites(this::deliverSaveResult);
                    }
                })
                .build().show();
    }

    @Override
    public void onSaveResult(boolean success) {
        // Loading is dismissed for both outcomes. On failure nothing else happens and the activity
        // stays open.
        dialogManager.dismissLoading();
        if (success) {
            if (gotoHome) {
                AppManager.getInstance().navigateHome(this);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
