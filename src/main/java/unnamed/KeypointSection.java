/*
 * The constructor decides where the keypoints come from. A non-empty solution.keypoints array is
 * shown at once. Otherwise the lookup waits in deferredInit, which observes the repository entry
 * for the solution id under the given owner. Both paths end in show, which turns the list into
 * names and hides the section when there are none.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.business.question.data.IdName;
import com.vallenix.android.business.question.data.Solution;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A "考点" section naming a question's keypoints: those of its solution, else those loaded for it. */
public class KeypointSection extends ListPresenter {
    public final String tiCourse;
    public final Solution solution;
    public final FragmentActivity activity;

    public KeypointSection(String tiCourse, Solution solution, EpisodeRepository<Long, List<IdName>> keypoints,
            LifecycleOwner owner, FragmentActivity activity) {
        super(KeypointSection.class.hashCode());
        this.tiCourse = tiCourse;
        this.solution = solution;
        this.activity = activity;
        if (solution.keypoints != null && solution.keypoints.length > 0) {
            show(Arrays.asList(solution.keypoints));
            return;
        }
        // Runs only when deferredInit is invoked, and is set only after the early return above, so
        // the repository is asked only when the solution carries no keypoints.
        deferredInit = p -> {
            keypoints.get(solution.id).observe(owner, this::show);
            return kotlin.Unit.INSTANCE;
        };
    }

    private void show(List<IdName> keypoints) {
        List<String> names = new ArrayList<>();
        if (keypoints != null) {
            for (IdName keypoint : keypoints) {
                names.add(keypoint.getName());
            }
        }
        // A null or empty list leaves names empty, which hides the section instead of showing an
        // empty line.
        if (names.isEmpty()) {
            setVisible(false);
            return;
        }
        // Names are joined with 、, so the keypoints A and B show as "A、B".
        viewHolderCreator = group -> SolutionContent.textHolder(group, "考点", String.join("、", names));
        setVisible(true);
    }
}
