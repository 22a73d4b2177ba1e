/*
 * Makes view models for one practice, setting each one up with the course string and question id
 * list that Factory holds. Three classes are built by hand with those two values. Any other class
 * asked of the factory is made through its no-argument constructor and gets neither value.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

/** The view models of a practice screen and its pages, made for the practice's course and questions. */
public class ExerciseViewModels {

    public static class Factory implements ViewModelProvider.Factory {
        public final String tiCourse;
        public final List<Long> questionIds;

        public Factory(String tiCourse, List<Long> questionIds) {
            this.tiCourse = tiCourse;
            this.questionIds = questionIds;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Classes are matched by identity, so a subclass of one of these three falls through
            // to the reflective branch.
            if (modelClass == PracticeViewModel.class) {
                return (T) new PracticeViewModel(tiCourse, questionIds);
            }
            if (modelClass == SolutionPageViewModel.class) {
                SolutionPageViewModel collects = new SolutionPageViewModel();
                collects.setTag(tiCourse);
                collects.setQuestionIds(questionIds);
                return (T) collects;
            }
            if (modelClass == QuickAskViewModel.class) {
                QuickAskViewModel quickAsks = new QuickAskViewModel();
                quickAsks.setCourse(tiCourse);
                quickAsks.setQuestionIds(questionIds);
                return (T) quickAsks;
            }
            // The class needs an accessible no-argument constructor. A reflective failure, such as
            // a missing or inaccessible constructor, is rethrown as an IllegalArgumentException
            // named after the class.
            try {
                return modelClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(modelClass.getName(), e);
            }
        }
    }
}
