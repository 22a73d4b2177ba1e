/*
 * Shows a teacher's comments as a paged, endless list: `newInstance` stores the teacher id, and
 * `onActivityCreated` builds a `TeacherCommentViewModel` that fetches pages from `TeacherApi` and
 * a `CommentAdapter` that pulls further pages through the view model, then joins both to
 * `pagingHelper`. `rootView` is set by `onCreateContentView` and read by `onActivityCreated`, so
 * content creation has to run first. An item decoration spaces the cards and draws thin dividers
 * between them.
 */
package com.vallenix.android.ke.teacher;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.data.EpisodeComment;
import com.vallenix.android.paging.PagingHelper;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.List;

import unnamed.CommentLoaderParams;
import unnamed.CommentViewHolder;
import unnamed.DensityUtils;
import unnamed.EmptyViewConfig;
import unnamed.PagingCallback;
import unnamed.PagingViewModel;
import unnamed.TeacherApi;

public class TeacherCommentListFragment extends FbFragment {

    /**
     * Owns the list view created in `onCreateContentView` and, once attached, drives loading and
     * the empty state.
     */
    public final PagingHelper<EpisodeComment, Integer, CommentViewHolder> pagingHelper = new PagingHelper<>();
    public View rootView;

    public static TeacherCommentListFragment newInstance(long teacherId) {
        Bundle arguments = new Bundle();
        arguments.putLong("teacherId", teacherId);
        TeacherCommentListFragment fragment = new TeacherCommentListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments nothing is attached, so the list never loads.
        if (getArguments() == null) {
            return;
        }
        long teacherId = getArguments().getLong("teacherId");

        TeacherCommentViewModel viewModel = new TeacherCommentViewModel(teacherId);
        // The adapter gets `loadNextPage` as its item provider, which is how scrolling asks the
        // view model for more comments.
        CommentAdapter adapter = new CommentAdapter(viewModel::loadNextPage);
        pagingHelper.attach(this, viewModel, adapter);
        pagingHelper.setEmptyView(new EmptyViewConfig(rootView, R.drawable.ke_teacher_empty_comment, "暂无评论"));

        RecyclerView recyclerView = rootView.findViewById(R.id.list_view);
        // Spacing and divider drawing both read adapter positions, so they follow the data even
        // after views are recycled.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            public final Paint paint = new Paint();

            {
                // Opaque light grey fill shared by every divider drawn below.
                paint.setColor(0xFFF2F2F5);
                paint.setStyle(Paint.Style.FILL);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // During item animations this can be `RecyclerView.NO_POSITION` (-1), which is not
                // 0 and so gets the 30dp gap.
                int position = parent.getChildAdapterPosition(view);
                outRect.left = outRect.right = DensityUtils.dp2px(20f);
                // The first card gets 20dp above it and every later card 30dp, which leaves room
                // for the divider drawn in `onDrawOver`.
                outRect.top = DensityUtils.dp2px(position == 0 ? 20f : 30f);
            }

            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    // Divider above every item except the first and the last
                    if (position == 0 || position == state.getItemCount() - 1) {
                        continue;
                    }
                    // 15dp is half of the 30dp gap, so the divider sits midway between two cards
                    // and is inset 15dp from each padded side.
                    int offset = DensityUtils.dp2px(15f);
                    int l = offset + parent.getPaddingLeft(), r = parent.getWidth() - parent.getPaddingRight() - offset;
                    int t = child.getTop() - offset;
                    // Draws a 0.5dp-tall bar; `onDrawOver` paints after the children, so the bar
                    // is never hidden by an item.
                    c.drawRect(l, t, r, t + DensityUtils.dp2px(0.5f), paint);
                }
            }
        });
    }

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the helper-built view so `onActivityCreated` can find the list and set the empty
        // view on it.
        return rootView = pagingHelper.createView(inflater, container);
    }

    /**
     * Offset-based paging source: each key is the number of comments already loaded.
     */
    public static class TeacherCommentViewModel extends PagingViewModel<EpisodeComment, Integer> {

        public final long teacherId;

        public TeacherCommentViewModel(long teacherId) {
            this.teacherId = teacherId;
        }

        @Override
        public Integer getInitialKey() {
            return 0;
        }

        @Override
        public Integer getNextKey(Integer offset, @NonNull List<EpisodeComment> items) {
            // A page of 20 comments loaded at offset 0 gives a next offset of 20; an empty page
            // leaves the offset unchanged.
            return offset + items.size();
        }

        @Override
        public void loadPage(Integer offset, int count, @NonNull PagingCallback<EpisodeComment> callback) {
            TeacherApi.getInstance().getComments(teacherId, offset, count)
                    .subscribe(new BaseRspObserver<List<EpisodeComment>>() {

                        @Override
                        public void onFailed(int errorCode, Throwable e) {
                            // The base observer handles the failure first, then the paging
                            // callback is told so the list can leave its loading state.
                            super.onFailed(errorCode, e);
                            callback.onError(e);
                        }

                        @Override
                        public void onSuccess(@NonNull List<EpisodeComment> data) {
                            callback.onSuccess(data);
                        }
                    });
        }
    }

    /**
     * Binds comments to `CommentViewHolder` rows, with items supplied by the provider passed to
     * the constructor.
     */
    public static class CommentAdapter extends CommentLoaderParams<EpisodeComment, CommentViewHolder> {

        public CommentAdapter(CommentLoaderParams.ItemProvider<EpisodeComment> provider) {
            super(provider);
        }

        @NonNull
        @Override
        public CommentViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CommentViewHolder(parent);
        }

        @Override
        public void onBindItemViewHolder(@NonNull CommentViewHolder holder, int position) {
            holder.bind(getItem(position));
        }
    }

}
