/*
 * Lists one user's posts from the user-posts endpoint, page by page by offset and limit. The user
 * id comes from the fragment arguments under "user.id". onActivityCreated builds a view model for
 * that id and attaches it to the paging helper, together with an adapter that asks the model for
 * further pages; the helper also creates the content view. Each page's offset is the previous
 * offset plus the number of posts returned.
 */
package com.vallenix.android.moment.post.homepage.post;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.moment.R;
import com.vallenix.android.paging.PagingHelper;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import unnamed.ApiConfig;
import unnamed.CommentLoaderParams;
import unnamed.PagingCallback;
import unnamed.PagingViewModel;
import unnamed.RetrofitClient;

/** One user's posts ("user.id"), newest first, page by page. */
public class UserPostsFragment extends FbFragment {

    /**
     * Both lifecycle methods use this helper: onCreateContentView asks it for the view, and
     * onActivityCreated attaches the model and adapter to it.
     */
    public final PagingHelper<Post, Integer, PostViewHolder> pagingHelper = new PagingHelper<>();

    /**
     * Retrofit service for the posts endpoint: userId fills the path, and offset and limit fill
     * the query.
     */
    interface Api {
        @GET("/android/users/{userId}/posts")
        Observable<BaseRsp<List<Post>>> listPosts(@Path("userId") long userId, @Query("offset") int offset,
                                                  @Query("limit") int limit);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Missing arguments give user id 0. Arguments without the key also give 0, because
        // Bundle.getLong defaults to 0.
        long userId = getArguments() == null ? 0 : getArguments().getLong("user.id");
        UserPostsViewModel viewModel = new UserPostsViewModel(userId);
        // The adapter gets the model's loadNextPage as its provider, so further pages are pulled
        // through the same model.
        pagingHelper.attach(this, viewModel, new PostAdapter(viewModel::loadNextPage));
    }

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return pagingHelper.createView(inflater, container);
    }

    /**
     * Keys pages by offset, and the first page starts at 0.
     */
    public static class UserPostsViewModel extends PagingViewModel<Post, Integer> {
        private final long userId;

        public UserPostsViewModel(long userId) {
            this.userId = userId;
        }

        @Override
        public Integer getInitialKey() {
            return 0;
        }

        @Override
        public Integer getNextKey(Integer offset, @NonNull List<Post> items) {
            // A first page of 20 posts at offset 0 makes the next offset 20. An empty page leaves
            // the offset unchanged.
            return offset + items.size();
        }

        @Override
        public void loadPage(Integer offset, int count, @NonNull PagingCallback<Post> callback) {
            // A new service proxy is created on every page load, against the configured root URL.
            RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), Api.class).listPosts(userId, offset, count)
                    .subscribe(new BaseRspObserver<List<Post>>() {
                        @Override
                        public void onFailed(int errorCode, Throwable e) {
                            // The base observer's failure handling runs first, and only then does
                            // the paging callback receive the error.
                            super.onFailed(errorCode, e);
                            callback.onError(e);
                        }

                        @Override
                        public void onSuccess(@NonNull List<Post> data) {
                            callback.onSuccess(data);
                        }
                    });
        }
    }

    /** A post's row: its author and its text. */
    public static class PostViewHolder extends RecyclerView.ViewHolder {

        public PostViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_user_post_item, parent, false));
        }

        /**
         * A post without user info shows an empty author title.
         */
        public void bind(Post post) {
            ((TextView) itemView.findViewById(R.id.title)).setText(post.getUserInfo() != null ? post.getUserInfo().getDisplayName() : "");
            ((TextView) itemView.findViewById(R.id.content)).setText(post.getContent());
        }
    }

    /**
     * Turns the base class's posts into PostViewHolder rows, binding each row with the item at its
     * position.
     */
    public static class PostAdapter extends CommentLoaderParams<Post, PostViewHolder> {

        public PostAdapter(CommentLoaderParams.ItemProvider<Post> provider) {
            super(provider);
        }

        @NonNull
        @Override
        public PostViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PostViewHolder(parent);
        }

        @Override
        public void onBindItemViewHolder(@NonNull PostViewHolder holder, int position) {
            holder.bind(getItem(position));
        }
    }
}
