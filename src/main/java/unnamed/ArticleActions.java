/*
 * Holds an article card's three tap handlers together with the lifecycle owner they belong to. The
 * Builder collects the handlers one at a time, and build attaches the owner, so every field is
 * fixed once the object is made.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.business.moment.bean.Article;

/**
 * What an article card of a list does on its menu, like and share taps; each answers whether it
 * handled the tap.
 */
public class ArticleActions {
    public final LifecycleOwner owner;
    /**
     * A handler never set on the Builder is null here.
     */
    public final CommentAction<Article, Boolean> menuAction;
    public final CommentAction<Article, Boolean> likeAction;
    public final CommentAction<Article, Boolean> shareAction;

    public ArticleActions(LifecycleOwner owner, CommentAction<Article, Boolean> menuAction,
            CommentAction<Article, Boolean> likeAction, CommentAction<Article, Boolean> shareAction) {
        this.owner = owner;
        this.menuAction = menuAction;
        this.likeAction = likeAction;
        this.shareAction = shareAction;
    }

    public static class Builder {
        private CommentAction<Article, Boolean> menuAction;
        private CommentAction<Article, Boolean> likeAction;
        private CommentAction<Article, Boolean> shareAction;

        public Builder setMenuAction(CommentAction<Article, Boolean> menuAction) {
            this.menuAction = menuAction;
            return this;
        }

        public Builder setLikeAction(CommentAction<Article, Boolean> likeAction) {
            this.likeAction = likeAction;
            return this;
        }

        public Builder setShareAction(CommentAction<Article, Boolean> shareAction) {
            this.shareAction = shareAction;
            return this;
        }

        /**
         * The owner is given only at build time, so one Builder can make actions for several
         * owners, each build taking the handlers set so far.
         */
        public ArticleActions build(LifecycleOwner owner) {
            return new ArticleActions(owner, menuAction, likeAction, shareAction);
        }
    }
}
