/*
 * List section that, when analysis is visible, watches the repository for its question's episodes
 * and fills the section with their titles, one per line. The observation is set up in deferredInit
 * rather than in the constructor, so it starts only when deferredInit is invoked. Each new value
 * rebuilds the holder creator and sets visibility again.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.data.Episode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A "相关视频" section naming every video episode of a question, when the exercise shows its
 * analysis; a question without episodes shows nothing.
 */
public class EpisodeMiscPresenter extends ListPresenter {
    public final String tiCourse;
    public final long questionId;
    public final BaseActivity baseActivity;

    public EpisodeMiscPresenter(String tiCourse, long questionId, ExerciseOptions options,
            EpisodeRepository<Long, Map<Integer, Episode>> episodes, LifecycleOwner owner, BaseActivity baseActivity) {
        super(EpisodeMiscPresenter.class.hashCode());
        this.tiCourse = tiCourse;
        this.questionId = questionId;
        this.baseActivity = baseActivity;
        if (!options.isAnalysisVisible()) {
            setVisible(false);
            return;
        }
        deferredInit = p -> {
            episodes.get(questionId).observe(owner, kinds -> {
                List<String> titles = new ArrayList<>();
                if (kinds != null) {
                    for (Episode episode : kinds.values()) {
                        // An episode without a title is listed by its id, so no line is blank.
                        titles.add(episode.getTitle() != null ? episode.getTitle() : String.valueOf(episode.getId()));
                    }
                }
                // Hides the section both for a null map and for a map with no episodes.
                if (titles.isEmpty()) {
                    setVisible(false);
                    return;
                }
                viewHolderCreator = group -> SolutionContent.textHolder(group, "相关视频", String.join("\n", titles));
                setVisible(true);
            });
            return kotlin.Unit.INSTANCE;
        };
    }
}
