package unnamed;

import com.vallenix.android.moment.invisible.Invisible;

/**
 * What the card of content that is no longer visible does on its like tap (it can only be
 * unliked).
 */
public class InvisibleActions {
    public final ValueCallback2<Invisible> likeAction;

    public InvisibleActions(ValueCallback2<Invisible> likeAction) {
        this.likeAction = likeAction;
    }

    public static class Builder {
        private ValueCallback2<Invisible> likeAction;

        public Builder setLikeAction(ValueCallback2<Invisible> likeAction) {
            this.likeAction = likeAction;
            return this;
        }

        public InvisibleActions build() {
            return new InvisibleActions(likeAction);
        }
    }
}
