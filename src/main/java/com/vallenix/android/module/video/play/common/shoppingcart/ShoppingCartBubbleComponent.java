/*
 * Shows a popup bubble in a live-video screen that holds either a recommended goods card or an
 * episode card, driven by room events from the LiveEngine. Event type 6 fetches goods and type 7
 * fetches an episode card through ShoppingRepository; a successful response goes to showGoods or
 * showEpisodeCard. If a bubble is already visible, it first shrinks into its anchor view and then
 * the same show method runs again. Otherwise the new card view is put into the bubble, the bubble
 * is placed above the anchor, and it grows back out of the anchor with one shared ObjectAnimator.
 * Clicks on the card, its close button and each show are reported through LiveTracker.
 */
package com.vallenix.android.module.video.play.common.shoppingcart;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.VideoShoppingCartBubbleBinding;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.truman.common.data.RoomEvent;
import com.vallenix.android.truman.engine.CallbackListener;
import com.vallenix.android.truman.engine.LiveEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.CommentAction;
import unnamed.DensityUtils;
import unnamed.EngineManager;
import unnamed.GoodsTypeChecker;
import unnamed.LiveTracker;
import unnamed.OrientationAware;
import unnamed.Router;
import unnamed.ScreenUtils;
import unnamed.ShoppingCartHelper;
import unnamed.ShoppingRepository;
import unnamed.ValueCallback2;

public class ShoppingCartBubbleComponent implements OrientationAware {
    public final FbActivity activity;
    public final Episode episode;
    public final String sourceName;
    public final ConstraintLayout container;
    public final int defaultAnchorId;
    public final int switchedAnchorId;
    /**
     * Called with anchorSwitched each time a hide animation ends, after the bubble is set to GONE.
     */
    public final ValueCallback2<Boolean> stateListener;
    public final CommentAction<Goods, Boolean> goodsAction;
    public final CommentAction<EpisodeCard, Boolean> cardAction;
    public final VideoShoppingCartBubbleBinding binding;
    public final ShoppingCartGoodsAdapter.GoodsViewHolder goodsHolder;
    public final EpisodeCardAdapter.EpisodeCardViewHolder cardHolder;

    public Goods currentGoods;
    public EpisodeCard currentCard;
    public boolean anchorSwitched;
    /**
     * Type of the card currently in the bubble: 6 for goods, 7 for episode card, -1 after close;
     * onCloseClick uses it to pick the tracking event.
     */
    public int pendingType = -1;

    /**
     * Built on the first animateBubble call and reused afterwards; its start state is the
     * full-size bubble and its end state is the bubble shrunk to zero at the anchor's center.
     */
    public ObjectAnimator animator;
    public TimeInterpolator anticipateInterpolator;
    public TimeInterpolator accelerateInterpolator;

    public int sourceType;

    public ShoppingCartBubbleComponent(
            @NonNull FbActivity activity,
            @NonNull LiveEngine engine,
            @NonNull Episode episode,
            @NonNull String sourceName,
            @NonNull ConstraintLayout container,
            @IdRes int defaultAnchorId,
            @IdRes int switchedAnchorId,
            @NonNull ValueCallback2<Boolean> stateListener) {
        this.activity = activity;
        this.episode = episode;
        this.sourceName = sourceName;
        this.container = container;
        this.defaultAnchorId = defaultAnchorId;
        this.switchedAnchorId = switchedAnchorId;
        this.stateListener = stateListener;

        // Both actions return true, and the holders run them when the user clicks a card.
        goodsAction = goods -> buyGoods(episode, activity, goods);
        cardAction = card -> openCard(activity, episode, card);

        binding = VideoShoppingCartBubbleBinding.inflate(activity.getLayoutInflater());
        goodsHolder = new ShoppingCartGoodsAdapter.GoodsViewHolder(this.binding.getRoot(), goodsAction);
        cardHolder = new EpisodeCardAdapter.EpisodeCardViewHolder(this.binding.getRoot(), cardAction);
        engine.addCallbackListener(new CallbackListener() {

            @Override
            public void onRoomEvent(RoomEvent event) {
                // Only types 6 and 7 are handled; any other room event is ignored.
                switch (event.type) {
                    case 6:
                        fetchRecommendGoods(event.getRecommendInfo());
                        break;
                    case 7:
                        fetchEpisodeCard(event.getEpisodeCard());
                        break;
                }
            }
        });
        this.binding.close.setOnClickListener(v -> onCloseClick(episode, v));
    }

    private Boolean buyGoods(Episode episode, FbActivity activity, Goods goods) {
        EngineManager.getInstance().setSaleVisible(true);
        // The token joins the episode id and its play status, e.g. "episode_sale_42_1" for id 42
        // and status 1.
        String token = String.format("episode_sale_%s_%s",episode.getId(),episode.getPlayStatus());
        ShoppingCartHelper.openGoods(activity, goods, sourceName,token,sourceType);
        LiveTracker.track(episode, "fb_course_live_click",
                GoodsTypeChecker.isGuide(goods) ? "buy.guide.card" : "buy.course.card", 1, getTrackPosition());
        return true;
    }

    private Boolean openCard(FbActivity activity, Episode episode, EpisodeCard card) {
        Router.getInstance().open(activity, card.getJumpPath());
        LiveTracker.track(episode, "fb_course_live_click",
                "fdy.card", 1, getTrackPosition());
        return true;
    }

    @SensorsDataInstrumented
    private void onCloseClick(Episode episode, View v) {
        // The hide runs with no follow-up, so the bubble ends up GONE and stateListener is told
        // the anchor state.
        animateBubble(false, null);
        if (pendingType == 6) {
            LiveTracker.track(episode, "fb_course_live_click",
                    GoodsTypeChecker.isGuide(currentGoods) ? "buy.guide.card.close" : "buy.course.card.close", 1, getTrackPosition());
        } else if (pendingType == 7) {
            LiveTracker.track(episode, "fb_course_live_click",
                    "fdy.card.close", 1, getTrackPosition());
        }
        // Reset after tracking so a later close with no new card reports nothing.
        pendingType = -1;
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Runs after the old bubble has finished hiding; by then the root is GONE, so showEpisodeCard
     * takes its build-and-reveal branch instead of hiding again.
     */
    private void onCardHidden(EpisodeCard card, Void unused) {
        showEpisodeCard(card);
    }

    private void revealBubbleForCard() {
        // Switching from INVISIBLE to VISIBLE just before the reverse animation lets the bubble be
        // laid out first without showing at full size.
        binding.getRoot().setVisibility(View.VISIBLE);
        animateBubble(true, null);
    }

    /**
     * Same role as onCardHidden, for goods: the bubble is GONE by now, so showGoods rebuilds the
     * bubble content.
     */
    private void onGoodsHidden(Goods goods, Void unused) {
        showGoods(goods);
    }

    private void revealBubbleForGoods() {
        binding.getRoot().setVisibility(View.VISIBLE);
        animateBubble(true, null);
    }

    /**
     * A null info returns at once; a failed request is ignored, so the current bubble stays as it
     * is.
     */
    public final void fetchRecommendGoods(@Nullable RoomEvent.RecommendLectureInfo info) {
        if (info == null) {
            return;
        }
        ShoppingRepository.getApi()
                .getRecommendGoods(info.getContentId(), info.getContentType(), episode.getSalePositionId())
                .subscribe(new BaseRspObserver<Goods>() {
                    @Override
                    public void onSuccess(@NonNull Goods data) {
                        showGoods(data);
                    }

                    @Override
                    public void onFailed(int errCode, Throwable t) {
                        // no op
                    }
                });
    }

    /**
     * Requests the card by episode id, biz id, biz type and the event's card id; a failure leaves
     * the bubble unchanged.
     */
    public final void fetchEpisodeCard(@Nullable RoomEvent.EpisodeCard cardInfo) {
        if (cardInfo == null) {
            return;
        }
        ShoppingRepository.getApi().getEpisodeCard(episode.getId(), episode.getBizId(), episode.getBizType(), cardInfo.getId())
                .subscribe(new BaseRspObserver<EpisodeCard>() {
                    @Override
                    public void onSuccess(@NonNull EpisodeCard data) {
                        showEpisodeCard(data);
                    }

                    @Override
                    public void onFailed(int errCode, Throwable t) {

                    }
                });
    }

    /**
     * currentCard and pendingType are set before the visibility check so a close during the hide
     * animation still tracks this card.
     */
    public final void showEpisodeCard(EpisodeCard card) {
        if (card == null) {
            return;
        }
        currentCard = card;
        pendingType = 7;
        // A visible bubble must shrink away first; the lambda calls this method again once the
        // hide ends.
        if (binding.getRoot().getVisibility() == View.VISIBLE) {
            animateBubble(false, unused -> onCardHidden(card, unused));
        } else {
            // The inner container holds only one card at a time, fixed at 240dp wide and as tall
            // as its content.
            binding.container.removeAllViews();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp(240), WRAP_CONTENT);
            binding.container.addView(cardHolder.binding.getRoot(), lp);
            cardHolder.bind(card);
            repositionBubble(anchorSwitched);
            // Kept INVISIBLE until the posted reveal runs, so the bubble is laid out in its new
            // place before it is drawn.
            binding.getRoot().setVisibility(View.INVISIBLE);
            container.post(this::revealBubbleForCard);
            LiveTracker.track(episode, "fb_course_live_show",
                    "fdy.card", 1, getTrackPosition());
        }
    }

    public final void showGoods(Goods goods) {
        if (goods == null) {
            return;
        }
        // Same flow as showEpisodeCard, but with the goods holder; its badges are hidden after
        // binding.
        currentGoods = goods;
        pendingType = 6;
        // Goods that arrive while a bubble is showing replace it only after the hide animation
        // ends.
        if (binding.getRoot().getVisibility() == View.VISIBLE) {
            animateBubble(false, unused -> onGoodsHidden(goods, unused));
        } else {
            binding.container.removeAllViews();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp(240), WRAP_CONTENT);
            binding.container.addView(goodsHolder.binding.getRoot(), lp);
            goodsHolder.bindGoods(goods);
            goodsHolder.hideBadges();
            repositionBubble(anchorSwitched);
            binding.getRoot().setVisibility(View.INVISIBLE);
            container.post(this::revealBubbleForGoods);
            LiveTracker.track(episode, "fb_course_live_show",
                    GoodsTypeChecker.isGuide(goods) ? "buy.guide.card" : "buy.course.card", 1, getTrackPosition());
        }
    }

    /**
     * Takes the bubble out of the container and adds it again with new layout params, so its
     * bottom margin puts it just above the anchor. A true argument picks switchedAnchorId and
     * false picks defaultAnchorId. If the sale list is not found or is the first child, or the
     * anchor is missing, it returns before the bubble is added back.
     */
    public void repositionBubble(boolean defaultAnchor) {
        ConstraintLayout bubble = binding.getRoot();
        int extraBottom;
        int toId;
        boolean landscape = ScreenUtils.isLandscape(activity.getResources());
        toId = defaultAnchor ? switchedAnchorId : defaultAnchorId;
        container.removeView(bubble);
        int listId = landscape ? R.id.sale_lecture_list_landscape_container
                : R.id.sale_lecture_list_portrait_container;
        View list = container.findViewById(listId);
        // the bubble is inserted just below the sale lecture list
        int index = container.indexOfChild(list) - 1;
        if (index < 0) {
            return;
        }
        View anchor = container.findViewById(toId);
        if (anchor == null) {
            return;
        }
        int[] locationOnScreen = new int[2];
        // Only the anchor's top in window coordinates is used; the margin is measured up from the
        // bottom of the display.
        anchor.getLocationInWindow(locationOnScreen);
        int top = locationOnScreen[1];
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // In landscape the bubble bottom sits 10dp below the anchor top when the argument is true
        // and 6.5dp below it when false; in portrait it sits 10dp above. Example in portrait:
        // heightPixels 2000 and anchor top 1600 give a margin of 400px plus 10dp.
        if (landscape) {
            float deltaDp = 6.5F;
            extraBottom = metrics.heightPixels - top - DensityUtils.dp(defaultAnchor ? 10 : deltaDp);
        } else {
            extraBottom = metrics.heightPixels - top + DensityUtils.dp(10);
        }
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // Tied to the parent's bottom and end, with a 1.5dp end margin, so only the bottom margin
        // sets the height.
        lp.bottomToBottom = ConstraintSet.PARENT_ID;
        lp.endToEnd = ConstraintSet.PARENT_ID;
        lp.setMargins(0, 0, DensityUtils.dp(1.5f), extraBottom);
        container.addView(bubble, index, lp);
    }

    public final void animateBubble(boolean show, ValueCallback2<Void> onDone) {
        // The anchor and bubble positions are read only on this first call; later calls replay the
        // same offsets even if the bubble was moved.
        if (animator == null) {
            int anchorId = anchorSwitched ? switchedAnchorId : defaultAnchorId;
            ViewGroup bubble = binding.getRoot();
            View anchor = container.findViewById(anchorId);
            if (anchor == null) {
                return;
            }
            int[] root = new int[2];
            bubble.getLocationOnScreen(root);
            int[] target = new int[2];
            anchor.getLocationOnScreen(target);
            // offset that moves the bubble's center onto the anchor's center
            int targetX = target[0] + (anchor.getWidth() >> 1) - root[0] - (bubble.getWidth() >> 1);
            int targetY = target[1] + (anchor.getHeight() >> 1) - root[1] - (bubble.getHeight() >> 1);
            animator = ObjectAnimator.ofPropertyValuesHolder(
                    bubble,
                    PropertyValuesHolder.ofFloat("scaleX", 0),
                    PropertyValuesHolder.ofFloat("scaleY", 0),
                    PropertyValuesHolder.ofFloat("translationX", targetX),
                    PropertyValuesHolder.ofFloat("translationY", targetY));
            anticipateInterpolator = new AnticipateInterpolator();
            accelerateInterpolator = new AccelerateInterpolator();
        }
        // Old listeners are cleared so that only the callback of the latest call runs; a callback
        // from an animation that was cut short is dropped.
        if (animator.getListeners() != null) {
            animator.getListeners().clear();
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a hide hides the root and tells stateListener; a show just runs onDone.
                if (!show) {
                    binding.getRoot().setVisibility(View.GONE);
                    stateListener.accept(anchorSwitched);
                }
                if (onDone != null) {
                    onDone.accept(null);
                }
            }
        });
        // Showing plays the shrink backwards, from a zero-size bubble at the anchor to full size
        // at its laid-out place, with an anticipate curve; hiding plays it forwards with an
        // accelerate curve.
        if (show) {
            animator.setInterpolator(anticipateInterpolator);
            animator.reverse();
        } else {
            animator.setInterpolator(accelerateInterpolator);
            animator.start();
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The handler uses the calling thread's looper; the bubble is placed again 100 ms after
        // the orientation change, against the list and anchor for the new orientation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                repositionBubble(anchorSwitched);
            }
        },100);
    }

    /**
     * Position value sent with every tracking call from this component: 12 in landscape, 11 in
     * portrait.
     */
    public final int getTrackPosition() {
        if (ScreenUtils.isLandscape(container.getResources())) {
            return 12;
        }
        return 11;
    }
}
