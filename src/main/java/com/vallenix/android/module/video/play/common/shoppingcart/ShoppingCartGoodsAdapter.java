/*
 * Lists the goods in the shopping cart, one row per Goods, showing the ordinal, title, optional
 * summary and extra text, an action button label and sale badges. Row clicks go to the buy
 * callback, and each attach of a row goes to the exposure callback. A row whose sale status
 * carries an end time runs a one-second Rx interval on its own holder. The interval refreshes the
 * countdown text and rebinds when time runs out. Detaching the row disposes the interval, and
 * attaching it again rebinds, which starts a new one.
 */
package com.vallenix.android.module.video.play.common.shoppingcart;

import android.graphics.Color;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.ShoppingCartGoodsItemViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.concurrent.TimeUnit;

import unnamed.CommentAction;
import unnamed.DateRangeFormat;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ListDiffAdapter;
import unnamed.StringUtils;
import unnamed.GoodsTypeChecker;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import unnamed.GoodsFormatter;
import unnamed.ViewHolderBase;
import unnamed.DensityUtils;
import io.reactivex.schedulers.Schedulers;

public class ShoppingCartGoodsAdapter extends ListDiffAdapter<Goods, ShoppingCartGoodsAdapter.GoodsViewHolder> {

    /**
     * Both callbacks come from the owner: buyCallback is handed to every holder created here, and
     * the adapter calls exposureCallback on attach.
     */
    private final CommentAction<Goods, Boolean> buyCallback;
    private final CommentAction<Goods, Boolean> exposureCallback;

    public ShoppingCartGoodsAdapter(CommentAction<Goods, Boolean> buyCallback,
                                    CommentAction<Goods, Boolean> exposureCallback) {
        this.buyCallback = buyCallback;
        this.exposureCallback = exposureCallback;
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        holder.bindGoods(getItem(position));
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsViewHolder(parent, buyCallback);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull GoodsViewHolder holder) {
        // Runs on every attach, so a row that scrolls out and back in is reported again.
        exposureCallback.apply(getItem(holder.getAbsoluteAdapterPosition()));
        // The countdown was stopped on detach, so rebind to start it again.
        if (holder.goods != null) {
            holder.bindGoods(holder.goods);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull GoodsViewHolder holder) {
        // Stops the row's countdown so no interval keeps updating a row that is off screen.
        GoodsViewHolder.recycle(holder);
    }

    public static class GoodsViewHolder extends ViewHolderBase<ShoppingCartGoodsItemViewBinding> {

        private final CommentAction<Goods, Boolean> clickCallback;

        /**
         * The goods bound last; kept so that attach and the end of the countdown can rebind the
         * same item.
         */
        private Goods goods;
        /**
         * A holder has at most one countdown at a time, because bindGoods disposes the old one
         * before it may start another.
         */
        private Disposable countdownDisposable;

        public GoodsViewHolder(@NonNull ViewGroup parent, CommentAction<Goods, Boolean> clickCallback) {
            super(parent, ShoppingCartGoodsItemViewBinding.class);
            this.clickCallback = clickCallback;
        }

        public static void recycle(GoodsViewHolder holder) {
            holder.disposeCountdown();
        }

        @SensorsDataInstrumented
        private void onItemClick(Goods goods, View view) {
            clickCallback.apply(goods);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * Recomputes the remaining time from the clock on each tick instead of counting ticks, so
         * the display follows wall time.
         */
        private void updateCountdown(long endTime, Long tick) throws Exception {
            long leftTime = endTime - System.currentTimeMillis();
            // Integer division drops the remainder: 90,500 ms left gives 90 seconds, and 999 ms
            // left gives 0, which triggers a rebind.
            long leftSecond = leftTime / TimeUnit.SECONDS.toMillis(1);
            if (leftSecond <= 0) {
                // time is up, rebind to refresh the sale status
                bindGoods(goods);
            } else {
                binding.saleCountdown.setText(DateRangeFormat.formatCountdown(leftSecond));
            }
        }

        public void bindGoods(@NonNull Goods goods) {
            this.goods = goods;
            binding.ordinal.setText(String.valueOf(goods.getOrdinal()));
            binding.title.setText(GoodsFormatter.getTitle(itemView.getContext(), goods));
            CharSequence summary = GoodsFormatter.getSummary(goods);
            if (!StringUtils.isEmpty(summary)) {
                binding.summary.setVisibility(View.VISIBLE);
                binding.summary.setText(summary);
            } else {
                binding.summary.setVisibility(View.GONE);
            }
            binding.description.setText(GoodsFormatter.getDescription(goods));
            String extra = GoodsFormatter.getExtra(goods);
            if (!StringUtils.isEmpty(extra)) {
                binding.extra.setVisibility(View.VISIBLE);
                binding.extra.setText(extra);
            } else {
                binding.extra.setVisibility(View.GONE);
            }
            // States 0 and 2 share one button label, and -1 and 1 share the other; any other state
            // leaves the label from an earlier bind on a reused holder.
            int goodsButtonState = GoodsFormatter.getButtonState(goods);
            switch (goodsButtonState) {
                case 0:
                case 2:
                    binding.actionButton.setText("抢购");
                    break;
                case -1:
                case 1:
                    binding.actionButton.setText("详情");
                    break;
                default:
                    break;
            }
            // first is the label text, and second is either fixed countdown text (String) or an
            // end time in milliseconds (Long) that startCountdown counts down to.
            Pair<String, Object> saleStatus = GoodsFormatter.getSaleStatus(goods);
            disposeCountdown();
            if (!StringUtils.isEmpty(saleStatus.first)) {
                binding.saleStatusLabel.setVisibility(View.VISIBLE);
                binding.saleStatusLabel.setText(saleStatus.first);

                if (!StringUtils.isEmpty(saleStatus.second)) {
                    binding.saleCountdown.setVisibility(View.VISIBLE);

                    if (saleStatus.second instanceof String) {
                        binding.saleCountdown.setText((String) saleStatus.second);
                    } else if (saleStatus.second instanceof Long) {
                        startCountdown((Long) saleStatus.second);
                    }
                } else {
                    binding.saleCountdown.setVisibility(View.GONE);
                }

                switch (goodsButtonState) {
                    case 0:
                    case 2:
                        // A label equal to the text matched here gets the ju_stop background at
                        // 60dp. Other labels longer than three characters widen to 65.5dp with the
                        // big background, so a four-character label gets 65.5dp and a
                        // three-character one 60dp.
                        if (StringUtils.isEqual(saleStatus.first, "距停售")) {
                            binding.saleStatusLabel.getLayoutParams().width = DensityUtils.dp2px(60);
                            binding.saleStatusLabel.setBackground(itemView.getResources()
                                    .getDrawable(R.drawable.shopping_cart_sale_status_ju_stop));
                            binding.saleStatusLabel.setShadowLayer(2, 0, 1, Color.parseColor("#FF3900"));
                        } else {
                            boolean bigger = saleStatus.first.length() > 3;
                            binding.saleStatusLabel.getLayoutParams().width = DensityUtils.dp2px(bigger ? 65.5f : 60);
                            binding.saleStatusLabel.setBackground(itemView.getResources()
                                    .getDrawable(bigger ? R.drawable.shopping_cart_sale_status_ju_start_big :
                                            R.drawable.shopping_cart_sale_status_ju_start));
                            binding.saleStatusLabel.setShadowLayer(2, 0, 1, Color.parseColor("#FF8501"));
                        }

                        break;

                    case -1:
                    case 1:
                        binding.saleStatusLabel.getLayoutParams().width = DensityUtils.dp2px(60);
                        binding.saleStatusLabel.setBackground(itemView.getResources().getDrawable(R.drawable.shopping_cart_sale_status_stop));
                        binding.saleStatusLabel.setShadowLayer(2, 0, 1, Color.parseColor("#919293"));
                        break;

                    default:
                        break;
                }
            } else {
                binding.saleStatusLabel.setVisibility(View.GONE);
                binding.saleCountdown.setVisibility(View.GONE);
            }

            String extraTag = GoodsFormatter.getExtraTag(goods);

            if (!StringUtils.isEmpty(extraTag)) {
                binding.extraTag.setVisibility(View.VISIBLE);
                binding.extraTag.setText(extraTag);
            } else {
                binding.extraTag.setVisibility(View.GONE);
            }

            // The badge row shows if either the sale label or the extra tag is visible, and hides
            // when both are gone.
            if (binding.saleStatusLabel.getVisibility() == View.VISIBLE || binding.extraTag.getVisibility() == View.VISIBLE) {
                binding.badgeContainer.setVisibility(View.VISIBLE);
            } else {
                binding.badgeContainer.setVisibility(View.GONE);
            }

            // Guide goods hide every badge whatever the checks above decided; this runs after
            // them, so it takes precedence.
            if (GoodsTypeChecker.isGuide(goods)) {
                binding.badgeContainer.setVisibility(View.GONE);
                binding.saleStatusLabel.setVisibility(View.GONE);
                binding.saleCountdown.setVisibility(View.GONE);
                binding.extraTag.setVisibility(View.GONE);
            }

            // Read after the guide check, so guide goods always get 11dp bottom padding, and other
            // rows get 6dp only while the sale label shows.
            binding.contentContainer.setPadding(0, 0, 0, DensityUtils.dp2px(binding.saleStatusLabel.getVisibility() == View.VISIBLE ? 6 : 11));

            // Set on every bind, so a reused holder's click goes to the goods bound last.
            itemView.setOnClickListener(v -> onItemClick(goods, v));
        }

        public void hideBadges() {
            binding.badgeContainer.setVisibility(View.GONE);
            binding.extraTag.setVisibility(View.GONE);
            binding.saleStatusLabel.setVisibility(View.GONE);
            binding.saleCountdown.setVisibility(View.GONE);
        }

        public final void startCountdown(long endTime) {
            // The text is set at once because the interval's first tick comes one second later; an
            // end time already past leaves the text empty.
            long leftSecond = (endTime - System.currentTimeMillis()) / TimeUnit.SECONDS.toMillis(1);
            binding.saleCountdown.setText(leftSecond > 0 ? DateRangeFormat.formatCountdown(leftSecond) : "");
            // tick once a second until the end time is reached
            countdownDisposable = Observable
                    .interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> updateCountdown(endTime, tick));
        }

        public final void disposeCountdown() {
            // Checks for null and for an earlier dispose, so it can be called on every bind and
            // every detach.
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
            }
        }
    }
}
