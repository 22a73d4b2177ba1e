/*
 * Pages one user's watched questions by pointing the inherited paged request at the watch-list
 * path. The nested factory lets a ViewModelProvider build it with that user id.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** The questions that one user watches, paged. */
public class WatchListRequest extends UserQuestionsViewModel {
    public WatchListRequest(long userId) {
        super(userId);
    }

    @Override
    public String getRequestPath() {
        return "/qa/user/watch/list";
    }

    public static class WatchListFactory implements ViewModelProvider.Factory {
        public final long userId;

        public WatchListFactory(long userId) {
            this.userId = userId;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The cast is unchecked: whatever class is asked for, a WatchListRequest for the
            // stored user id comes back.
            return (T) new WatchListRequest(userId);
        }
    }
}
