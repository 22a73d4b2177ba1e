package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.business.moment.bean.Question;

import java.util.function.Function;

/**
 * What the action bar under a question card does, for the screen (owner) that shows the card: a
 * tap on like hands the question to likeAction.
 */
public class BottomBarConfig {
    public final LifecycleOwner owner;
    public final Function<Question, Boolean> likeAction;

    private BottomBarConfig(Builder builder, LifecycleOwner owner) {
        this.owner = owner;
        this.likeAction = builder.likeAction;
    }

    public static class Builder {
        private Function<Question, Boolean> likeAction;

        public Builder onLikeClick(Function<Question, Boolean> likeAction) {
            this.likeAction = likeAction;
            return this;
        }

        public BottomBarConfig build(LifecycleOwner owner) {
            return new BottomBarConfig(this, owner);
        }
    }
}
