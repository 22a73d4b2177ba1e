/*
 * Shows the notification list and turns a tapped notification into navigation. onActivityCreated
 * wires a NotificationsViewModel, a NotificationAdapter and the PagingHelper together. The adapter
 * hands items to handleNotification, which calls dispatchNotification to choose among the article,
 * post, question, answer and comment-detail routes. The choice depends on target type,
 * notification type and subject type. The pull-to-refresh container and list view are filled by
 * NotificationsFragment_ViewBinding, and setPullEnabled toggles pulling on that container.
 */
package com.vallenix.android.moment.notifications.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.moment.notifications.data.Notification;
import com.vallenix.android.paging.PagingHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Locale;

import unnamed.ListDividerDecoration;
import unnamed.PullEnabledCallback;
import unnamed.Router;
import unnamed.RouteRequest;

public class NotificationsFragment extends FbFragment implements PullEnabledCallback {

    public PagingHelper<Notification, Long, NotificationViewHolder> pager = new PagingHelper<>();

    @BindView(com.vallenix.android.moment.R.id.pull_refresh_container)
    public PtrFrameLayout ptrFrameLayout;

    @BindView(com.vallenix.android.moment.R.id.list_view)
    public RecyclerView recyclerView;

    /**
     * Filter callback for the adapter: it dispatches every notification it gets and returns true
     * for each one.
     */
    private Boolean handleNotification(Notification notification) {
        dispatchNotification(notification);
        return true;
    }

    /**
     * Type codes not listed in a branch, and target types other than 2, 3 and 5, fall through with
     * no action; for example, target type 3 with type 4 opens the post detail, while target type 3
     * with type 5 does nothing.
     */
    public final void dispatchNotification(Notification notification) {
        // targetType: 2 评论, 3 帖子, 5 问题
        if (notification.getTargetType() == 3) {
            switch (notification.getType()) {
                case 1:
                case 2:
                case 4:
                case 9:
                    openPostDetail(notification);
                    break;
            }
        } else if (notification.getTargetType() == 5) {
            switch (notification.getType()) {
                case 1:
                case 2:
                case 6:
                case 7:
                    openQuestionDetail(notification);
                    break;
                // Only this case builds its URL from the target id instead of the subject id, so
                // target id 42 opens /moment/question/answer/42.
                case 5:
                    Router.getInstance().open(getContext(), new RouteRequest.Builder()
                            .url(String.format(Locale.getDefault(), "/moment/question/answer/%d",
                                    notification.getTargetId()))
                            .build());
                    break;
                case 8:
                    ToastUtils.showShort("抱歉，该问题已被关闭");
                    break;
            }

        } else if (notification.getTargetType() == 2) {
            switch (notification.getType()) {
                case 1:
                case 2:
                case 9:
                    // Secondary-level comments open the comment detail screen with subject id,
                    // subject type, comment id and subject URL under request code 1994; other
                    // comments open their subject by subject type, and unknown subject types do
                    // nothing.
                    if (notification.isSecondaryLevel()) {
                        Router.getInstance().open(getActivity(), new RouteRequest.Builder()
                                .url("/moment/notification/comment/detail")
                                .addParam("subjectId", notification.getSubjectId())
                                .addParam("subjectType", notification.getSubjectType())
                                .addParam("commentId", notification.getCommentId())
                                .addParam("subjectUrl", notification.getSubjectUrl())
                                .requestCode(1994)
                                .build());
                    } else {
                        // subjectType: 1 文章, 3 帖子, 5 问题
                        switch (notification.getSubjectType()) {
                            case 1:
                                openArticleDetail(notification);
                                break;
                            case 3:
                                openPostDetail(notification);
                                break;
                            case 5:
                                openQuestionDetail(notification);
                                break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Opens the article by subject id under request code 1991; only notifications of type 2 also
     * pass their comment id to the detail screen.
     */
    public final void openArticleDetail(Notification notification) {
        RouteRequest.Builder builder = new RouteRequest.Builder()
                .url(String.format(Locale.getDefault(), "/moment/article/detail/%d", notification.getSubjectId()))
                .requestCode(1991);
        if (notification.getType() == 2) {
            builder.addParam("commentId", notification.getCommentId());
        }
        Router.getInstance().open(getContext(), builder.build());
    }

    /**
     * Same shape as openArticleDetail, with the post detail URL and request code 1992.
     */
    public final void openPostDetail(Notification notification) {
        RouteRequest.Builder builder = new RouteRequest.Builder()
                .url(String.format(Locale.getDefault(), "/moment/post/detail/%d", notification.getSubjectId()))
                .requestCode(1992);
        if (notification.getType() == 2) {
            builder.addParam("commentId", notification.getCommentId());
        }
        Router.getInstance().open(getContext(), builder.build());
    }

    /**
     * Same shape as openArticleDetail, with the question detail URL and request code 1993.
     */
    public final void openQuestionDetail(Notification notification) {
        RouteRequest.Builder builder = new RouteRequest.Builder()
                .url(String.format(Locale.getDefault(), "/moment/question/detail/%d", notification.getSubjectId()))
                .requestCode(1993);
        if (notification.getType() == 2) {
            builder.addParam("commentId", notification.getCommentId());
        }
        Router.getInstance().open(getContext(), builder.build());
    }


    /**
     * Implements PullEnabledCallback by enabling or disabling the pull-to-refresh container, which
     * must already be bound.
     */
    @Override
    public void setPullEnabled(boolean enabled) {
        ptrFrameLayout.setEnabled(enabled);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The unread flag is used both for the factory and as the ViewModelProvider key. The
        // unread and full lists therefore each keep their own view model in the activity scope,
        // and that model outlives re-creation of this fragment.
        boolean showUnread = getArguments().getBoolean("unread", false);
        NotificationsViewModel viewModel = new ViewModelProvider(getActivity(), new NotificationsViewModel.Factory(showUnread)).get(String.valueOf(showUnread), NotificationsViewModel.class);
        // The view model's loadMore becomes the adapter's item provider and handleNotification
        // becomes its filter.
        NotificationAdapter adapter = new NotificationAdapter(viewModel::loadMore, this::handleNotification);
        pager.setup(this, viewModel, adapter, false);
        // Runs after the pager is set up, so a view model that already holds items keeps its list
        // instead of reloading.
        viewModel.refreshIfEmpty();
        recyclerView.addItemDecoration(new ListDividerDecoration(getContext()));
    }

    /**
     * The PagingHelper inflates this fragment's view instead of a layout id.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return pager.inflateView(inflater, container);
    }
}
