/*
 * List section that shows a question's video explanation only when its episodes include kind 2.
 * The deferred init observes the question's episode map. Once that episode is present, it sets a
 * view holder creator wrapping a TxyVideoRender in a titled SectionRender, then makes the section
 * visible.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.question.common.render.SectionRender;
import com.vallenix.android.question.common.render.TxyVideoRender;

import java.util.Map;

/** A "视频讲解" section playing a question's member video (kind 2), once its episodes are loaded. */
public class VideoExplainSection extends ListPresenter {
    public final long questionId;

    public VideoExplainSection(FragmentActivity activity, LifecycleOwner owner, long questionId,
            EpisodeRepository<Long, Map<Integer, Episode>> episodes) {
        super(VideoExplainSection.class.hashCode());
        this.questionId = questionId;
        deferredInit = p -> {
            episodes.get(questionId).observe(owner, kinds -> {
                // A null map, or one without key 2, hides the section; a later emission can show
                // it again.
                Episode episode = kinds == null ? null : kinds.get(2);
                if (episode == null) {
                    setVisible(false);
                    return;
                }
                viewHolderCreator = group -> ViewHolders.create(new SectionRender(group.getContext(), "视频讲解",
                        new TxyVideoRender(activity, owner, episode)));
                setVisible(true);
            });
            return kotlin.Unit.INSTANCE;
        };
    }
}
