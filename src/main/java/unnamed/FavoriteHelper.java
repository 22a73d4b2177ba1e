/*
 * Drives a favourite button shown as an ImageView's selected state. For an episode, an instance
 * keeps the request parameters and the current state in favorite. toggleFavorite sends the add or
 * the delete request by that state, and changes the flag and the icon only when the server
 * succeeds. For a solution page, the static bindFavorite ties the icon to the view model's
 * collected ids instead, so the icon follows the LiveData rather than a local flag.
 */
package unnamed;

import android.widget.ImageView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

/** The top bar's favourite button: adds the episode to the favourites or takes it out. */
public class FavoriteHelper {

    public final FbActivity activity;
    public final ImageView view;
    public final String kePrefix;
    public final long episodeId;
    public final long bizId;
    public final int bizType;
    /**
     * Starts false to match the unselected icon the constructor sets; only a successful toggle
     * changes it.
     */
    public boolean favorite;

    public FavoriteHelper(FbActivity activity, ImageView view, String kePrefix, long episodeId, long bizId, int bizType) {
        this.activity = activity;
        this.view = view;
        this.kePrefix = kePrefix;
        this.episodeId = episodeId;
        this.bizId = bizId;
        this.bizType = bizType;
        VideoViewHelper.setImageSelected(view, false);
    }

    /**
     * A solution page's favourite button: shows whether its question is collected and lets a tap
     * collect it or take it out (gwy).
     */
    public static void bindFavorite(SolutionPageViewModel viewModel, ImageView view, long questionId, FbActivity activity) {
        view.setEnabled(true);
        VideoViewHelper.setImageSelected(view, viewModel.isCollected(questionId));
        // All observers this activity owns on collectedData are dropped before the new one is
        // added, so binding the same button again does not stack observers.
        viewModel.collectedData.removeObservers(activity);
        viewModel.collectedData.observe(activity, ids -> VideoViewHelper.setImageSelected(view, ids.contains(questionId)));
        // A tap only asks the view model for the change; the icon is redrawn by the observer above
        // when collectedData emits.
        view.setOnClickListener(v -> viewModel.setCollected(questionId, !viewModel.isCollected(questionId)));
    }

    public void toggleFavorite() {
        // The direction is fixed before the request, so both callbacks report the action that was
        // asked for.
        boolean add = !favorite;
        (add ? ShoppingRepository.getApi().addFavoriteEpisode(kePrefix, episodeId, bizId, bizType)
                : LectureApi.getInstance().deleteFavoriteEpisodes(kePrefix, String.valueOf(episodeId)))
                .subscribe(new BaseRspObserver<Boolean>(activity) {
                    @Override
                    public void onSuccess(Boolean done) {
                        favorite = add;
                        VideoViewHelper.setImageSelected(view, favorite);
                        ToastHelper.show(add ? "收藏成功" : "已取消收藏");
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                        // On failure favorite and the icon stay as they were; only the toast
                        // reports it.
                        ToastHelper.show(add ? "收藏失败" : "取消收藏失败");
                    }
                });
    }
}
