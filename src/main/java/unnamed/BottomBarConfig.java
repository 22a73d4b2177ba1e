package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.business.moment.bean.Question;

import java.util.function.Function;

/**
 * What the action bar under a question card does, for the screen (owner) that shows the card: a
 * tap on like hands the question to likeAction, on the author's home its home tab id to homeAction,
 * on "not interested" the question to dislikeAction and on the card the question to detailAction.
 */
public class BottomBarConfig {
    public final LifecycleOwner owner;
    public final Function<Question, Boolean> likeAction;
    public final Function<Long, Boolean> homeAction;
    public final Function<Question, Boolean> dislikeAction;
    public final Function<Question, Boolean> detailAction;

    private BottomBarConfig(Builder builder, LifecycleOwner owner) {
        this.owner = owner;
        this.likeAction = builder.likeAction;
        this.homeAction = builder.homeAction;
        this.dislikeAction = builder.dislikeAction;
        this.detailAction = builder.detailAction;
    }

    public static class Builder {
        private Function<Question, Boolean> likeAction;
        private Function<Long, Boolean> homeAction;
        private Function<Question, Boolean> dislikeAction;
        private Function<Question, Boolean> detailAction;

        public Builder onLikeClick(Function<Question, Boolean> likeAction) {
            this.likeAction = likeAction;
            return this;
        }

        public Builder setHomeClickListener(Function<Long, Boolean> homeAction) {
            this.homeAction = homeAction;
            return this;
        }

        public Builder setDislikeClickListener(Function<Question, Boolean> dislikeAction) {
            this.dislikeAction = dislikeAction;
            return this;
        }

        public Builder setDetailClickListener(Function<Question, Boolean> detailAction) {
            this.detailAction = detailAction;
            return this;
        }

        public BottomBarConfig build(LifecycleOwner owner) {
            return new BottomBarConfig(this, owner);
        }
    }
}
