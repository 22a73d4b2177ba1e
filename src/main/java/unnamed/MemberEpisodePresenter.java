/*
 * Shows one course episode as a video section in a list, holding it back for members when needed.
 * The constructor only stores a deferredInit callback, and ListPresenter decides when to run it.
 * When it runs, the presenter observes the repository's LiveData for the course. On each emission
 * it picks the episode under key 0. Episodes that anyone can watch are shown at once with no
 * member state. Other episodes follow the subject's membership LiveData and are re-shown whenever
 * the member flag flips. Video flag changes from the render go to the updater, keyed by courseId.
 */
package unnamed;

import androidx.lifecycle.Observer;

import androidx.lifecycle.LifecycleOwner;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.exercise.objective.MemberShipState;
import com.vallenix.android.question.common.render.MemberVideoRender;
import com.vallenix.android.question.common.render.SectionRender;
import com.vallenix.android.video.VideoPlayerManager;

import java.util.Map;

public class MemberEpisodePresenter extends ListPresenter {

    public final String subject;
    public final long courseId;
    public final FragmentActivity activity;
    public final LifecycleOwner owner;
    public final VideoPlayerManager videoPlayer;
    public final MemberShipState memberState;
    public final MemberUpdater updater;

    public MemberEpisodePresenter(
            String subject, long courseId,
            FragmentActivity activity,
            LifecycleOwner owner,
            MemberShipState memberState,
            EpisodeRepository<Long, Map<Integer, Episode>> repository,
            VideoPlayerManager videoPlayer,
            MemberUpdater updater
    ) {
        // The id passed up is the class object's hash code, so every instance of this presenter
        // passes the same value.
        super(MemberEpisodePresenter.class.hashCode());

        this.subject = subject;
        this.courseId = courseId;
        this.activity = activity;
        this.owner = owner;
        this.memberState = memberState;
        this.videoPlayer = videoPlayer;
        this.updater = updater;

        // Loading waits until ListPresenter invokes this callback. It returns Unit.INSTANCE
        // because the callback is a Kotlin function type called from Java.
        deferredInit = p -> {
            loadEpisodes(repository, courseId, owner, p);
            return kotlin.Unit.INSTANCE;
        };
    }

    private void loadEpisodes(
            EpisodeRepository<Long, Map<Integer, Episode>> repository, long courseId,
            LifecycleOwner owner,
            ListPresenter p
    ) {
        // The observer is bound to owner, so it follows the owner's lifecycle. Every later
        // emission for the course runs onEpisodesLoaded again.
        repository.get(courseId)
                .observe(owner, this::onEpisodesLoaded);
    }

    private void onEpisodesLoaded(Map<Integer, Episode> episodes) {
        // Nothing is shown when the utility reports the episode map empty.
        if (StringUtils.isEmpty(episodes)) {
            return;
        }

        // Zero is a map key here, not a position. If no entry has key 0, get returns null and
        // checkMemberAndPlay ignores it.
        checkMemberAndPlay(episodes.get(0));
    }

    public final void checkMemberAndPlay(@Nullable Episode episode) {
        if (null == episode) { return; }
        // Episodes that pass this check skip the membership lookup entirely and render with a null
        // member state.
        if (MemberVideoRender.canWatchEpisode(episode)) {
            showEpisode(episode, null);
            return;
        }

        memberState.getMemberState(subject)
                .observe(owner, new Observer<UserMemberState>() {
                    // Remembers the state last shown by this one observer. Each call to
                    // checkMemberAndPlay registers a new observer with its own lastState.
                    public UserMemberState lastState;

                    @Override
                    public void onChanged(UserMemberState state) {
                        // The first emission always shows the episode. After that, only a change
                        // in isMember() rebuilds it. For emissions non-member, non-member, member,
                        // the episode is shown twice.
                        if (null != lastState && lastState.isMember() == state.isMember()) {
                            return;
                        }
                        lastState = state;
                        showEpisode(episode, state);
                    }
                });
    }

    public final void showEpisode(Episode episode, UserMemberState memberState) {
        // Only replaces the holder factory. The holder itself is built later, when the list asks
        // for one, using the episode and state captured here.
        viewHolderCreator = group ->
                createEpisodeHolder(episode, memberState, group);
        setVisible(true);
    }

    private RecyclerView.ViewHolder createEpisodeHolder(
            Episode episode,
            UserMemberState state,
            ViewGroup group
    ) {
        MemberVideoRender render =
                new MemberVideoRender(
                        subject,
                        courseId,
                        activity,
                        owner,
                        episode,
                        state,
                        videoPlayer,
                        this::onVideoFlagChanged
                );
        SectionRender section =
                new SectionRender(
                        group.getContext(),
                        "解析视频", render
                );
        return ViewHolders.create(section);
    }

    /**
     * Adds courseId to the two flags the render reports and passes all three to the updater.
     */
    private void onVideoFlagChanged(Boolean came, Boolean fake) {
        updater.update(courseId, came, fake);
    }
}
