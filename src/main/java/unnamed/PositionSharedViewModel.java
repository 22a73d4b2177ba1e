package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.moment.home.zhaokao.data.DeleteMyPositionRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The state that the saved-position screen shares with its tabs: edit mode, select-all with the
 * ids left out of it, the ids picked one by one, the exam type whose first page just loaded, and
 * the last delete the server confirmed.
 */
public class PositionSharedViewModel extends ViewModel {
    private final MutableLiveData<Boolean> editMode = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> selectAll = new MutableLiveData<>(false);
    private final MutableLiveData<List<Long>> selectedIds = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<List<Long>> excludedIds = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Integer> loadedExamType = new MutableLiveData<>();
    private final MutableLiveData<DeleteMyPositionRequest> deleteRequest = new MutableLiveData<>();

    public MutableLiveData<Boolean> getEditMode() {
        return editMode;
    }

    public MutableLiveData<Boolean> getSelectAll() {
        return selectAll;
    }

    public MutableLiveData<List<Long>> getSelectedIds() {
        return selectedIds;
    }

    public MutableLiveData<List<Long>> getExcludedIds() {
        return excludedIds;
    }

    public MutableLiveData<Integer> getLoadedExamType() {
        return loadedExamType;
    }

    public MutableLiveData<DeleteMyPositionRequest> getDeleteRequest() {
        return deleteRequest;
    }
}
