package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import com.vallenix.android.business.question.data.IdName;
import com.vallenix.android.business.question.data.Solution;
import java.util.List;

/** A solution's keypoints section. */
public final class KeypointSectionFactory implements Factory<KeypointSection> {
    private final Provider<String> courseProvider;
    private final Provider<Solution> solutionProvider;
    private final Provider<EpisodeRepository<Long, List<IdName>>> keypointsProvider;
    private final Provider<LifecycleOwner> ownerProvider;
    private final Provider<FragmentActivity> fragmentActivityProvider;

    public KeypointSectionFactory(Provider<String> courseProvider, Provider<Solution> solutionProvider, Provider<EpisodeRepository<Long, List<IdName>>> keypointsProvider, Provider<LifecycleOwner> ownerProvider, Provider<FragmentActivity> fragmentActivityProvider) {
        this.courseProvider = courseProvider;
        this.solutionProvider = solutionProvider;
        this.keypointsProvider = keypointsProvider;
        this.ownerProvider = ownerProvider;
        this.fragmentActivityProvider = fragmentActivityProvider;
    }

    public static KeypointSectionFactory create(Provider<String> courseProvider, Provider<Solution> solutionProvider, Provider<EpisodeRepository<Long, List<IdName>>> keypointsProvider, Provider<LifecycleOwner> ownerProvider, Provider<FragmentActivity> fragmentActivityProvider) {
        return new KeypointSectionFactory(courseProvider, solutionProvider, keypointsProvider, ownerProvider, fragmentActivityProvider);
    }

    @Override
    public KeypointSection get() {
        return new KeypointSection(courseProvider.get(), solutionProvider.get(), keypointsProvider.get(), ownerProvider.get(), fragmentActivityProvider.get());
    }
}
