/*
 * Holds the class exercise's submitted flag for the activity and its answer card. It is built
 * through Factory so the flag can start from the view-mode parameter.
 */
package com.vallenix.android.gwy.question.exercise.ketang;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class KeTangViewModel extends ViewModel {

    public boolean submitted = false;

    public KeTangViewModel(boolean viewMode) {
        // Starts submitted equal to viewMode, so a view-mode session shows the disabled "已提交"
        // button from the start.
        this.submitted = viewMode;
    }

    public static class Factory implements ViewModelProvider.Factory {

        public final boolean viewMode;

        public Factory(boolean viewMode) {
            this.viewMode = viewMode;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Returns a KeTangViewModel whatever modelClass is asked for.
            return (T) new KeTangViewModel(viewMode);
        }
    }

    public boolean isSubmitted() {
        return submitted;
    }
}
