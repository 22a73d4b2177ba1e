/*
 * Collects six CommentAction<Article, Boolean> callbacks through the nested Builder, then builds
 * the config with either an FbActivity or an FbFragment as its host. The constructor hands the
 * host's activity, and the article-click action when one is set, to ViewConfig. It keeps every
 * action in public final fields for the card's views to read. Each build copies the builder's
 * current actions, so setter calls made afterwards leave configs that are already built unchanged.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.FbFragment;

/**
 * What an article card does when its like, follow, body, column, collect or dislike is tapped, and the page
 * (activity or fragment) that it acts from. An action left unset does nothing.
 */
public class ActionSheetBuilder extends ViewConfig {
    public final LifecycleOwner host;
    public final CommentAction<Article, Boolean> likeAction;
    public final CommentAction<Article, Boolean> followAction;
    public final CommentAction<Article, Boolean> articleClickAction;
    public final CommentAction<Article, Boolean> columnClickAction;
    public final CommentAction<Article, Boolean> collectAction;
    public final CommentAction<Article, Boolean> dislikeAction;

    /**
     * Only the two build methods reach this private constructor, so host is always an FbActivity
     * or an FbFragment.
     */
    private ActionSheetBuilder(Builder builder, LifecycleOwner host) {
        // As a ViewConfig, a tap on an article row goes to the article action.
        super(host instanceof FbActivity ? (FbActivity) host : ((FbFragment) host).getActivity(),
                builder.articleClickAction == null ? null : builder.articleClickAction::apply);
        this.host = host;
        this.likeAction = builder.likeAction;
        this.followAction = builder.followAction;
        this.articleClickAction = builder.articleClickAction;
        this.columnClickAction = builder.columnClickAction;
        this.collectAction = builder.collectAction;
        this.dislikeAction = builder.dislikeAction;
    }

    /**
     * Each setter returns the builder for chaining, and the setters may be called in any order.
     * Calling a setter twice keeps the last action.
     */
    public static class Builder {
        private CommentAction<Article, Boolean> likeAction;
        private CommentAction<Article, Boolean> followAction;
        private CommentAction<Article, Boolean> articleClickAction;
        private CommentAction<Article, Boolean> columnClickAction;
        private CommentAction<Article, Boolean> collectAction;
        private CommentAction<Article, Boolean> dislikeAction;

        public Builder onLike(CommentAction<Article, Boolean> action) {
            this.likeAction = action;
            return this;
        }

        public Builder onFollow(CommentAction<Article, Boolean> action) {
            this.followAction = action;
            return this;
        }

        public Builder onArticleClick(CommentAction<Article, Boolean> action) {
            this.articleClickAction = action;
            return this;
        }

        public Builder onColumnClick(CommentAction<Article, Boolean> action) {
            this.columnClickAction = action;
            return this;
        }

        public Builder onCollect(CommentAction<Article, Boolean> action) {
            this.collectAction = action;
            return this;
        }

        public Builder onDislike(CommentAction<Article, Boolean> action) {
            this.dislikeAction = action;
            return this;
        }

        public ActionSheetBuilder buildForActivity(FbActivity activity) {
            return new ActionSheetBuilder(this, activity);
        }

        public ActionSheetBuilder buildForFragment(FbFragment fragment) {
            return new ActionSheetBuilder(this, fragment);
        }
    }
}
