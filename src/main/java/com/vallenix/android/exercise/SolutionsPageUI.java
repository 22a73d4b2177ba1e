/*
 * Shows a page whose questions come from an observable. render subscribes, turns each list the
 * observable emits into stems and draws them with the exercise page layout, without a score. The
 * subscription is kept so destroy can end it when the screen goes.
 */
package com.vallenix.android.exercise;

import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Solution;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import unnamed.ContainerUi;

/** A page that loads its questions once it is shown, then shows the title and their stems. */
public class SolutionsPageUI implements ContainerUi {
    private final String title;
    private final Observable<List<Solution>> solutions;
    private Disposable loading;

    public SolutionsPageUI(String title, Observable<List<Solution>> solutions) {
        this.title = title;
        this.solutions = solutions;
    }

    @Override
    public void render(ViewGroup parent) {
        loading = solutions.subscribe(list -> {
            List<String> stems = new ArrayList<>();
            for (Solution solution : list) {
                stems.add(solution.content == null ? "" : solution.content);
            }
            new ExercisePageUI(title, stems, null).render(parent);
        }, error -> ToastUtils.showShort(R.string.exercise_load_failed));
    }

    @Override
    public void destroy(BaseActivity activity) {
        // Disposing keeps a result that arrives later from drawing into the views of a screen that
        // is gone.
        loading.dispose();
    }
}
