/*
 * Builds and controls the shopping cart panel for an episode: the constructor inflates the view,
 * sets up a paged goods list with an optional episode card header, and starts two requests. show
 * places the panel in a given container in compact or full layout and loads the first goods page,
 * while hide empties the container. Both notify the visibility callback and keep shown and
 * compactMode in step, and onOrientationChanged reads those flags. Goods clicks open the goods
 * through ShoppingCartHelper with the province id taken from the matching lecture course, and
 * clicks and exposures are reported through LiveTracker.
 */
package com.vallenix.android.module.video.play.common.shoppingcart;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.databinding.ShoppingCartViewBinding;
import com.vallenix.android.paging2.PagingFooterAdapter;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.OrientationAware;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.StringUtils;
import unnamed.GoodsTypeChecker;
import unnamed.LiveTracker;
import unnamed.ValueCallback2;
import unnamed.ScreenUtils;
import unnamed.StatInfo;
import unnamed.DensityUtils;
import unnamed.EngineManager;
import unnamed.ShoppingRepository;
import unnamed.LectureApi;
import unnamed.PagingRecyclerHelper;
import unnamed.Router;
import io.reactivex.schedulers.Schedulers;
import unnamed.ShoppingCartHelper;

public class ShoppingCartComponent implements OrientationAware {

    private final FbActivity activity;
    private final String prefix;
    private final Episode episode;
    private final StatInfo statInfo;
    private final ShoppingCartViewBinding binding;
    private final ValueCallback2<Boolean> visibilityCallback;
    private final PagingRecyclerHelper<Goods, Integer, ShoppingCartGoodsAdapter.GoodsViewHolder> pagingAdapter;
    /**
     * Stays null until an episode card arrives; the item decoration and the footer's empty hint
     * read it at call time, so both change once the card header is added.
     */
    private EpisodeCardAdapter episodeCardAdapter;
    /**
     * Zero until the lecture course request finds a course whose prefix matches; buyGoods passes
     * whatever value is here at click time.
     */
    private int provinceId;

    @Nullable
    private ViewGroup container;
    /**
     * shown and compactMode are set at the end of show and cleared in hide; onOrientationChanged
     * reads both.
     */
    private boolean shown;
    private boolean compactMode;

    public ShoppingCartComponent(@NonNull FbActivity activity, @NonNull StatInfo statInfo, @NonNull String prefix,
                                 @NonNull Episode episode, @Nullable ValueCallback2<Boolean> visibilityCallback) {
        this.activity = activity;
        this.statInfo = statInfo;
        this.prefix = prefix;
        this.episode = episode;
        this.visibilityCallback = visibilityCallback;
        binding = ShoppingCartViewBinding.inflate(LayoutInflater.from(this.activity));
        binding.closeButton.setOnClickListener(this::onHideClick);
        binding.header.setOnClickListener(this::onHeaderClick);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Example: with 4 items in the RecyclerView's adapter, position 0 gets a 10dp top
                // gap when a card header exists (0dp otherwise), positions 1 to 3 get 15dp, and
                // position 3 also gets 30dp at the bottom.
                int index = parent.getChildAdapterPosition(view);
                int count = parent.getAdapter().getItemCount();
                if (index == 0) {
                    // the episode card header needs a gap above it
                    outRect.top = DensityUtils.dp2px(episodeCardAdapter != null ? 10 : 0);
                } else {
                    outRect.top = DensityUtils.dp2px(15);
                }
                if (index == count - 1) {
                    outRect.bottom = DensityUtils.dp2px(30);
                }
            }
        });

        // Passes -1 instead of the sale position id when the episode says the sale position is not
        // shown.
        GoodsViewModel goodsViewModel = new GoodsViewModel(episode.isShowSalePosition() ? episode.getSalePositionId() : -1);
        ShoppingCartGoodsAdapter goodsAdapter = new ShoppingCartGoodsAdapter(
                goods -> buyGoods(episode, activity, prefix, statInfo, goods),
                goods -> trackGoodsExposure(episode, statInfo, goods));
        // Auto loading is off, so no goods page is requested until show calls loadFirstPage.
        pagingAdapter = new PagingRecyclerHelper.Builder<Goods, Integer, ShoppingCartGoodsAdapter.GoodsViewHolder>()
                .setLifecycleOwner(activity)
                .setRecyclerView(binding.recyclerView)
                .setPagingViewModel(goodsViewModel)
                .setPagingAdapter(goodsAdapter)
                .setFooterViewHolderCreator(new PagingFooterAdapter.FooterConfig() {
                    @Override
                    public boolean isEmptyHintEnabled() {
                        // Once a card header has been added the list is not empty, so the empty
                        // hint is suppressed.
                        return episodeCardAdapter == null;
                    }

                    @Override
                    public boolean isNoMoreHintEnabled() {
                        return false;
                    }

                    @NonNull
                    @Override
                    public String getEmptyHint() {
                        return "没有课程";
                    }
                })
                .setAutoLoadAtOnce(false)
                .build();

        // The card request only runs when the episode reports cards; without a card the list has
        // no header.
        if (episode.isHasEpisodeCards()) {
            ShoppingRepository.getApi()
                    .getEpisodeCard(episode.getId(), episode.getBizId(), episode.getBizType(), 0)
                    .subscribe(new BaseRspObserver<EpisodeCard>() {
                        @Override
                        public void onSuccess(@NonNull EpisodeCard e) {
                            if (e == null) {
                                return;
                            }

                            // The header adapter is added only for the first card, so a repeated
                            // success updates the same adapter instead of stacking headers.
                            if (episodeCardAdapter == null) {
                                episodeCardAdapter = new EpisodeCardAdapter();
                                pagingAdapter.addHeaderAdapter(episodeCardAdapter);
                            }
                            episodeCardAdapter.setCardData(e,
                                    card -> {
                                        Router.getInstance().open(activity, card.getJumpPath());
                                        LiveTracker.track(episode, "fb_course_live_click",
                                                "buy.course.fdy", statInfo.getSource(), statInfo.getSourceId());
                                        return true;
                                    },
                                    card -> {
                                        LiveTracker.track(episode, "fb_course_live_show",
                                                "buy.course.fdy", statInfo.getSource(), statInfo.getSourceId());
                                        return true;
                                    });
                        }

                        @Override
                        public void onFailed(int code, Throwable error) {

                        }
                    });
        }

        // Fetched on the io scheduler and delivered on the main thread, where provinceId is
        // written and later read by buyGoods.
        LectureApi.getInstance().getLectureCourses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<List<LectureCourse>>(activity) {
                    @Override
                    public void onSuccess(@NonNull List<LectureCourse> lectureCourses) {
                        if (CollectionUtils.isEmpty(lectureCourses)) {
                            return;
                        }

                        // Stops at the first course with a matching prefix; if that course has no
                        // selected province, provinceId keeps its current value.
                        for (LectureCourse course : lectureCourses) {
                            if (!StringUtils.isEqual(course.getPrefix(), prefix)) {
                                continue;
                            }

                            if (course.getSelectProvince() != null) {
                                provinceId = course.getSelectProvince().getId();
                            }
                            break;
                        }
                    }
                });
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Only the full panel is closed on rotation; a compact panel stays on screen.
        if (shown && !compactMode) {
            hide();
        }
    }

    @SensorsDataInstrumented
    private void onHideClick(View view) {
        hide();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onHeaderClick(View view) {
        // A click on the header closes the panel just as the close button does.
        hide();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private Boolean buyGoods(Episode episode, FbActivity activity, String prefix, StatInfo statInfo, Goods goods) {
        EngineManager.getInstance().setJumpingOut(true);

        // The source string joins the episode id and play status, e.g. id 12 and status 1 give
        // "episode_sale_12_1".
        ShoppingCartHelper.openGoods(activity, goods, prefix,
                String.format("episode_sale_%s_%s", episode.getId(), episode.getPlayStatus()), provinceId);

        // Guide goods are tracked under a different element name than other goods;
        // trackGoodsExposure uses the same split.
        LiveTracker.track(episode, "fb_course_live_click", GoodsTypeChecker.isGuide(goods) ? "buy.course.guide" : "buy.course.detail",
                statInfo.getSource(), statInfo.getSourceId());
        return true;
    }

    public static Boolean trackGoodsExposure(Episode episode, StatInfo statInfo, Goods goods) {
        // A null goods skips tracking, but the method still returns true.
        if (goods != null) {
            LiveTracker.track(episode, "fb_course_live_show", GoodsTypeChecker.isGuide(goods) ? "buy.course.guide" : "buy.course.detail",
                    statInfo.getSource(), statInfo.getSourceId());
        }
        return true;
    }

    public void hide() {
        // When show was never called the container is null, yet the callback still receives false
        // and both flags reset.
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
        if (visibilityCallback != null) {
            visibilityCallback.accept(false);
        }
        shown = false;
        compactMode = false;
    }

    public boolean isShown() {
        return shown;
    }

    public void show(boolean compactMode, @NonNull ViewGroup container) {
        float weight;
        // Compact mode gives the content a vertical weight of 0.4, a 50dp title bar and no header;
        // full mode uses weight 1 and a 47dp title bar, and shows the header.
        if (compactMode) {
            weight = 0.4f;
        } else {
            weight = 1f;
        }
        ((ConstraintLayout.LayoutParams) binding.content.getLayoutParams()).verticalWeight = weight;

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.titleBar.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(compactMode ? 50 : 47);
        layoutParams.endToEnd = compactMode ? ConstraintLayout.LayoutParams.MATCH_CONSTRAINT : ConstraintLayout.LayoutParams.MATCH_PARENT;
        binding.header.setVisibility(compactMode ? View.GONE : View.VISIBLE);

        this.container = container;
        // Clearing the container first leaves the cart view as its only child, also when show is
        // called again with the same container.
        this.container.removeAllViews();
        ScreenUtils.addView(this.container, binding.getRoot());
        this.container.setVisibility(View.VISIBLE);
        // Every show reloads the first goods page and scrolls back to the top, so a reopened panel
        // does not keep its earlier scroll position.
        this.pagingAdapter.loadFirstPage();
        this.binding.recyclerView.scrollToPosition(0);
        if (this.visibilityCallback != null) {
            this.visibilityCallback.accept(true);
        }
        shown = true;
        this.compactMode = compactMode;
    }
}
