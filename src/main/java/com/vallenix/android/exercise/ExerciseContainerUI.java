package com.vallenix.android.exercise;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.exercise.R;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.ContainerUi;

/**
 * Runs an exercise loader for a screen: once the loader has the exercise, renders the component's
 * UI as the screen's content; a failed load closes the screen with a hint.
 */
public class ExerciseContainerUI {
    private final ExerciseLoader loader;
    private ContainerUi ui;

    public ExerciseContainerUI(ExerciseLoader loader) {
        this.loader = loader;
    }

    public void attach(BaseActivity activity, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(activity);
        content.setId(R.id.exercise_container);
        activity.setContentView(content);
        loader.getExercise(activity.getViewModelStore()).observe(activity, rsp -> {
            if (rsp == null || rsp.getData() == null) {
                ToastUtils.showShort(R.string.exercise_load_failed);
                activity.finish();
                return;
            }
            ui = loader.createExerciseEntryPoint(rsp.getData(), activity).create();
            ui.render(content);
        });
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                if (ui != null) {
                    ui.destroy(activity);
                }
            }
        });
    }
}
