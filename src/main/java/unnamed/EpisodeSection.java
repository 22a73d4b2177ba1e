/*
 * List section that, once its deferred init runs, watches the repository for the solution's id and
 * shows the episode stored under kind 1 as a titled video section. Each map the repository emits
 * rebuilds the holder creator, so a later value with a different kind-1 episode leads to a new
 * video render. The render is built from the activity and owner captured at construction.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.exercise.objective.solution.SolutionParams;
import com.vallenix.android.question.common.render.SectionRender;
import com.vallenix.android.question.common.render.TxyVideoRender;
import com.vallenix.android.video.VideoPlayerManager;

import java.util.Map;

/** A "名师点评" section playing the remark episode (kind 1) of a question, once its episodes are loaded. */
public class EpisodeSection extends ListPresenter {
    public final String tiCourse;
    public final Solution solution;
    public final SolutionParams solutionParams;
    public final VideoPlayerManager videoManager;

    public EpisodeSection(String tiCourse, Solution solution, SolutionParams solutionParams, FragmentActivity activity,
            LifecycleOwner owner, VideoPlayerManager videoManager, EpisodeRepository<Long, Map<Integer, Episode>> episodes) {
        super(EpisodeSection.class.hashCode());
        this.tiCourse = tiCourse;
        this.solution = solution;
        this.solutionParams = solutionParams;
        this.videoManager = videoManager;
        deferredInit = p -> {
            episodes.get(solution.id).observe(owner, kinds -> {
                // A null map, or a map without key 1, hides the section, so episodes of other
                // kinds alone show nothing here.
                Episode episode = kinds == null ? null : kinds.get(1);
                if (episode == null) {
                    setVisible(false);
                    return;
                }
                // The render is created inside the creator, so each holder it makes gets its own
                // TxyVideoRender for the same episode.
                viewHolderCreator = group -> ViewHolders.create(new SectionRender(group.getContext(), "名师点评",
                        new TxyVideoRender(activity, owner, episode)));
                setVisible(true);
            });
            return kotlin.Unit.INSTANCE;
        };
    }
}
