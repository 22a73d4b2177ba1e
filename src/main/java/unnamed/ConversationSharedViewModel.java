/*
 * Holds observable values that the lists on one page read and write, so a change made in one list
 * reaches the others. Selection changes never alter the held set: they copy it, change the copy
 * and set it back. The refresh counter matters only because it changes on each call.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import com.vallenix.android.im.data.conversation.Conversation;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * State that the conversation and group lists of one page share: the search keyword, multi-select
 * mode and the conversations picked, and a counter that asks every list to reload.
 */
public class ConversationSharedViewModel extends ViewModel {
    private final ObservableValue<String> searchKeyword = new ObservableValue<>();
    private final ObservableValue<Boolean> selectMode = new ObservableValue<>(false);
    /**
     * The set starts empty rather than null, so the selection methods can copy it without a null
     * check. Being insertion-ordered, it keeps the order in which conversations were picked.
     */
    private final ObservableValue<Set<Conversation>> selectedConversations = new ObservableValue<>(new LinkedHashSet<>());
    private final ObservableValue<Integer> refreshEvent = new ObservableValue<>();

    public ObservableValue<String> getSearchKeyword() {
        return searchKeyword;
    }

    public ObservableValue<Boolean> getSelectMode() {
        return selectMode;
    }

    /**
     * Returns false while the value is null as well as when it is false.
     */
    public boolean isSelectMode() {
        return Boolean.TRUE.equals(selectMode.getValue());
    }

    public ObservableValue<Set<Conversation>> getSelectedConversations() {
        return selectedConversations;
    }

    public ObservableValue<Integer> getRefreshEvent() {
        return refreshEvent;
    }

    public void selectConversations(Collection<Conversation> conversations) {
        // Copying first means a set an observer already holds is not changed under it. Re-adding a
        // conversation that is already picked changes nothing, because the set ignores duplicates.
        Set<Conversation> selected = new LinkedHashSet<>(selectedConversations.getValue());
        selected.addAll(conversations);
        selectedConversations.setValue(selected);
    }

    public void unselectConversations(Collection<Conversation> conversations) {
        Set<Conversation> selected = new LinkedHashSet<>(selectedConversations.getValue());
        selected.removeAll(conversations);
        selectedConversations.setValue(selected);
    }

    public void notifyRelationChanged() {
        Integer count = refreshEvent.getValue();
        // A null value becomes 1, then 2, 3 and so on. Only the difference from the last value
        // carries meaning, not the number itself.
        refreshEvent.setValue(count == null ? 1 : count + 1);
    }
}
