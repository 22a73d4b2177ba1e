package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.question.data.Exercise;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The episodes of the legacy interview renders, shared by a screen: for an episode id, the
 * episodes that go with it by kind (1 remark, 2 member video, 3 video), loaded once and kept.
 */
public class LegacyMnmsViewModel extends ViewModel {

    private final Map<Long, MutableLiveData<Map<Integer, Episode>>> episodes = new HashMap<>();

    private final CompositeDisposable disposables = new CompositeDisposable();

    private String tiCourse;

    private Exercise exercise;

    public void setTiCourse(String tiCourse) {
        this.tiCourse = tiCourse;
    }

    public void setExercise(Exercise exercise) {
        this.exercise = exercise;
    }

    public LiveData<Map<Integer, Episode>> getEpisodesLiveData(long episodeId) {
        MutableLiveData<Map<Integer, Episode>> liveData = episodes.get(episodeId);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            episodes.put(episodeId, liveData);
        }
        return liveData;
    }

    public boolean hasEpisodes(long episodeId) {
        return getEpisodesLiveData(episodeId).getValue() != null;
    }

    public Episode getEpisode(long episodeId, int kind) {
        Map<Integer, Episode> kinds = getEpisodesLiveData(episodeId).getValue();
        return kinds == null ? null : kinds.get(kind);
    }

    /** A failed load publishes an empty map, so the renders waiting on it hide their section. */
    public void loadEpisodes(long episodeId) {
        MutableLiveData<Map<Integer, Episode>> liveData = (MutableLiveData<Map<Integer, Episode>>) getEpisodesLiveData(episodeId);
        disposables.add(ExerciseApi.create(tiCourse).getEpisodeKinds(episodeId)
                .subscribeOn(Schedulers.io())
                .subscribe(rsp -> liveData.postValue(rsp.getData() != null ? rsp.getData() : new HashMap<>()),
                        error -> liveData.postValue(new HashMap<>())));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }
}
