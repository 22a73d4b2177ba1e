/*
 * Adds a list section that plays a question's video episode. On deferred start it observes the
 * repository's episode map for the question. Each emission either hides the presenter, or installs
 * a holder factory that wraps a TxyVideoRender in a SectionRender titled "视频解析" and then shows it.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.question.common.render.SectionRender;
import com.vallenix.android.question.common.render.TxyVideoRender;
import com.vallenix.android.video.VideoPlayerManager;

import java.util.Map;

/**
 * Shows a "视频解析" section for a question's video episode (key 3 of its episodes), once they are
 * loaded; a question without one shows nothing.
 */
public class EpisodeVideoPresenter extends ListPresenter {
    public final long questionId;
    public final VideoPlayerManager videoManager;
    public final LifecycleOwner owner;
    public final FragmentActivity activity;

    public EpisodeVideoPresenter(long questionId, EpisodeRepository<Long, Map<Integer, Episode>> repository,
            VideoPlayerManager videoManager, LifecycleOwner owner, FragmentActivity activity) {
        // The view type is the identity hash of this Class object, so every instance in one
        // process shares the same view type.
        super(EpisodeVideoPresenter.class.hashCode());
        this.questionId = questionId;
        this.videoManager = videoManager;
        this.owner = owner;
        this.activity = activity;
        deferredInit = p -> {
            // LiveData delivers to onEpisodesLoaded only while owner is active and drops the
            // observer when owner is destroyed. Each new map runs the hide-or-show choice again.
            repository.get(questionId).observe(owner, this::onEpisodesLoaded);
            return kotlin.Unit.INSTANCE;
        };
    }

    private void onEpisodesLoaded(Map<Integer, Episode> episodes) {
        Episode episode = episodes == null ? null : episodes.get(3);
        if (episode == null) {
            setVisible(false);
            return;
        }
        viewHolderCreator = group -> createHolder(episode, group);
        setVisible(true);
    }

    private RecyclerView.ViewHolder createHolder(Episode episode, android.view.ViewGroup group) {
        TxyVideoRender render = new TxyVideoRender(activity, owner, episode);
        return ViewHolders.create(new SectionRender(group.getContext(), "视频解析", render));
    }
}
