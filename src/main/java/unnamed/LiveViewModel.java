/*
 * Holds one immutable State in LiveData. Each setter reads the current state, copies every field
 * except the one it changes into a new State, and posts it with setValue, so observers always
 * receive a complete snapshot. Because setValue is used, the setters must run on the main thread.
 * Two of the setters tie input to chat, so that input can only be on while chat is on.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The screen state of a green room: portrait or landscape, the video expanded over the page, the
 * message panel expanded, and whether chat and its switch are enabled. Each change posts a new
 * state that the room applies as a whole.
 */
public class LiveViewModel extends ViewModel {

    /**
     * Immutable, so a change always means a new instance. chatEnabled and chatSwitchEnabled have
     * no getters and are read through their fields.
     */
    public static class State {
        public final boolean portrait;
        public final boolean expanded;
        public final boolean inputEnabled;
        public final boolean chatExpanded;
        public final boolean chatEnabled;
        public final boolean chatSwitchEnabled;

        public State(boolean portrait, boolean expanded, boolean inputEnabled, boolean chatExpanded,
                boolean chatEnabled, boolean chatSwitchEnabled) {
            this.portrait = portrait;
            this.expanded = expanded;
            this.inputEnabled = inputEnabled;
            this.chatExpanded = chatExpanded;
            this.chatEnabled = chatEnabled;
            this.chatSwitchEnabled = chatSwitchEnabled;
        }

        public boolean isPortrait() {
            return portrait;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public boolean isInputEnabled() {
            return inputEnabled;
        }

        public boolean isChatExpanded() {
            return chatExpanded;
        }
    }

    /**
     * Starts in portrait, not expanded, with input on, the chat panel collapsed, and chat and its
     * switch on, so the first setter call already has a state to copy.
     */
    public final MutableLiveData<State> state =
            new MutableLiveData<>(new State(true, false, true, false, true, true));

    public LiveData<State> getState() {
        return state;
    }

    /**
     * Every setter builds on this value, which is the latest one set, even before observers have
     * run.
     */
    public State current() {
        return state.getValue();
    }

    public void setPortrait(boolean portrait) {
        State s = current();
        state.setValue(new State(portrait, s.expanded, s.inputEnabled, s.chatExpanded, s.chatEnabled,
                s.chatSwitchEnabled));
    }

    public void setExpanded(boolean expanded) {
        State s = current();
        state.setValue(new State(s.portrait, expanded, s.inputEnabled, s.chatExpanded, s.chatEnabled,
                s.chatSwitchEnabled));
    }

    /** Input shows only while chat is enabled. */
    public void setInputEnabled(boolean inputEnabled) {
        State s = current();
        // While chat is off this is forced to false: with chatEnabled false, setInputEnabled(true)
        // gives true && false = false.
        state.setValue(new State(s.portrait, s.expanded, inputEnabled && s.chatEnabled, s.chatExpanded,
                s.chatEnabled, s.chatSwitchEnabled));
    }

    public void setChatExpanded(boolean chatExpanded) {
        State s = current();
        state.setValue(new State(s.portrait, s.expanded, s.inputEnabled, chatExpanded, s.chatEnabled,
                s.chatSwitchEnabled));
    }

    /** Chat off also takes the input away. */
    public void setChatEnabled(boolean chatEnabled) {
        State s = current();
        // Turning chat back on does not restore input. After chat is turned off, input is false,
        // and setChatEnabled(true) gives false && true = false, so setInputEnabled(true) must be
        // called afterwards.
        state.setValue(new State(s.portrait, s.expanded, s.inputEnabled && chatEnabled, s.chatExpanded,
                chatEnabled, s.chatSwitchEnabled));
    }

    public void setChatSwitchEnabled(boolean chatSwitchEnabled) {
        State s = current();
        state.setValue(new State(s.portrait, s.expanded, s.inputEnabled, s.chatExpanded, s.chatEnabled,
                chatSwitchEnabled));
    }
}
