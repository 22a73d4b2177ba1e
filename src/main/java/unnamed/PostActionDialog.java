/*
 * Immutable bundle of a post card's tap handlers. The nested Builder fills it, and build freezes
 * it together with the lifecycle owner. Several builder methods are aliases that write the same
 * field, so the last one called wins; onFollow, setFollowAction and followCallback all set
 * followListener. Handlers left unset stay null.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.post.LinkStatisticInfo;

import io.reactivex.functions.BiFunction;

import java.util.function.BiConsumer;

/**
 * What a post card does when its like, author, images, follow, forward, body, collect, more
 * button or a link is tapped. Each action is optional; a card leaves the control inert when its
 * action is null.
 */
public class PostActionDialog {
    /**
     * Supplied only at build time, never through a builder setter.
     */
    public final LifecycleOwner owner;
    public final CommentAction<Post, Boolean> likeListener;
    /**
     * User taps receive a Long rather than the post.
     */
    public final CommentAction<Long, Boolean> userClickListener;
    /**
     * Image taps receive the post plus an Integer, unlike the other actions.
     */
    public final BiFunction<Post, Integer, Boolean> imageClickListener;
    public final CommentAction<Post, Boolean> followListener;
    public final CommentAction<Post, Boolean> forwardListener;
    public final CommentAction<Post, Boolean> postClickListener;
    public final CommentAction<Post, Boolean> collectListener;
    public final CommentAction<Post, Boolean> moreListener;
    /**
     * Link taps receive the post with its LinkStatisticInfo and return nothing.
     */
    public final BiConsumer<Post, LinkStatisticInfo> linkClickLogCallback;

    /**
     * Private, so instances come only from Builder.build. Each handler reference is copied once
     * into a final field, so later builder calls don't change a built instance.
     */
    private PostActionDialog(Builder builder, LifecycleOwner owner) {
        this.owner = owner;
        this.likeListener = builder.likeListener;
        this.userClickListener = builder.userClickListener;
        this.imageClickListener = builder.imageClickListener;
        this.followListener = builder.followListener;
        this.forwardListener = builder.forwardListener;
        this.postClickListener = builder.postClickListener;
        this.collectListener = builder.collectListener;
        this.moreListener = builder.moreListener;
        this.linkClickLogCallback = builder.linkClickLogCallback;
    }

    public static class Builder {
        private CommentAction<Post, Boolean> likeListener;
        private CommentAction<Long, Boolean> userClickListener;
        private BiFunction<Post, Integer, Boolean> imageClickListener;
        private CommentAction<Post, Boolean> followListener;
        private CommentAction<Post, Boolean> forwardListener;
        private CommentAction<Post, Boolean> postClickListener;
        private CommentAction<Post, Boolean> collectListener;
        private CommentAction<Post, Boolean> moreListener;
        private BiConsumer<Post, LinkStatisticInfo> linkClickLogCallback;

        public Builder onLike(CommentAction<Post, Boolean> listener) {
            this.likeListener = listener;
            return this;
        }

        /**
         * Alias of onLike; both set likeListener, so whichever is called last takes effect.
         */
        public Builder setLikeAction(CommentAction<Post, Boolean> listener) {
            return onLike(listener);
        }

        public Builder onUserClick(CommentAction<Long, Boolean> listener) {
            this.userClickListener = listener;
            return this;
        }

        public Builder onImageClick(BiFunction<Post, Integer, Boolean> listener) {
            this.imageClickListener = listener;
            return this;
        }

        public Builder onFollow(CommentAction<Post, Boolean> listener) {
            this.followListener = listener;
            return this;
        }

        /**
         * Alias of onFollow; writes the same field as followCallback below.
         */
        public Builder setFollowAction(CommentAction<Post, Boolean> listener) {
            return onFollow(listener);
        }

        /**
         * Alias of onFollow; writes the same field as setFollowAction above.
         */
        public Builder followCallback(CommentAction<Post, Boolean> listener) {
            return onFollow(listener);
        }

        public Builder onForward(CommentAction<Post, Boolean> listener) {
            this.forwardListener = listener;
            return this;
        }

        public Builder onPostClick(CommentAction<Post, Boolean> listener) {
            this.postClickListener = listener;
            return this;
        }

        /**
         * Alias of onPostClick; both set postClickListener.
         */
        public Builder onDetail(CommentAction<Post, Boolean> listener) {
            return onPostClick(listener);
        }

        public Builder onCollect(CommentAction<Post, Boolean> listener) {
            this.collectListener = listener;
            return this;
        }

        public Builder onMore(CommentAction<Post, Boolean> listener) {
            this.moreListener = listener;
            return this;
        }

        /**
         * Alias of onMore; both set moreListener.
         */
        public Builder setMenuAction(CommentAction<Post, Boolean> listener) {
            return onMore(listener);
        }

        public Builder onLinkClick(BiConsumer<Post, LinkStatisticInfo> callback) {
            this.linkClickLogCallback = callback;
            return this;
        }

        /**
         * Alias of onLinkClick; both set linkClickLogCallback.
         */
        public Builder linkClickCallback(BiConsumer<Post, LinkStatisticInfo> callback) {
            return onLinkClick(callback);
        }

        /** The host (an activity or a fragment) whose lifecycle the card's requests follow. */
        public PostActionDialog build(LifecycleOwner owner) {
            // A builder can be built more than once; each result gets the handlers set so far.
            return new PostActionDialog(this, owner);
        }

        /**
         * Same as build; any LifecycleOwner is accepted, not only a fragment.
         */
        public PostActionDialog buildForFragment(LifecycleOwner fragment) {
            return build(fragment);
        }
    }
}
