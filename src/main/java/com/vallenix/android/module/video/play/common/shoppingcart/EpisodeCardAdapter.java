/*
 * Shows one episode card as a header row above the shopping cart goods list: the adapter reports
 * one item once setCardData supplies a card, and none before that. The holder loads the card's
 * picture with Glide using 10dp rounded corners. A click runs the click callback and then records
 * the click with the Sensors Data helper, and each attach of the card view runs the attach
 * callback.
 */
package com.vallenix.android.module.video.play.common.shoppingcart;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.video.databinding.ShoppingCartEpisodeCardBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.CommentAction;
import unnamed.DensityUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import unnamed.ViewHolderBase;
import com.bumptech.glide.request.RequestOptions;

public class EpisodeCardAdapter extends RecyclerView.Adapter<EpisodeCardAdapter.EpisodeCardViewHolder> {

    /**
     * Null until setCardData is called; getItemCount turns this into zero or one row.
     */
    private EpisodeCard card;
    private CommentAction<EpisodeCard, Boolean> clickCallback;
    private CommentAction<EpisodeCard, Boolean> attachCallback;

    @Override
    public void onBindViewHolder(@NonNull EpisodeCardViewHolder holder, int position) {
        holder.bind(card);
        holder.itemView.setOnClickListener(v -> onCardClick(v));
    }

    @NonNull
    @Override
    public EpisodeCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder keeps the click callback that is current at creation time; a later
        // setCardData does not reach it.
        EpisodeCardViewHolder holder = new EpisodeCardViewHolder(parent, clickCallback);
        // bind() replaces this listener with the holder's own; onBindViewHolder then sets this one
        // again, so clicks use the adapter's current click callback.
        holder.itemView.setOnClickListener(v -> onCardClick(v));
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull EpisodeCardViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Runs on every attach, so a card that scrolls out and back in is reported again.
        if (attachCallback != null) {
            attachCallback.apply(card);
        }
    }

    @Override
    public int getItemCount() {
        return card != null ? 1 : 0;
    }

    public void setCardData(EpisodeCard card,
                            CommentAction<EpisodeCard, Boolean> clickCallback,
                            CommentAction<EpisodeCard, Boolean> attachCallback) {
        // All three fields are stored before notifyDataSetChanged, so the rebind it triggers reads
        // the new card and callbacks.
        this.card = card;
        this.clickCallback = clickCallback;
        this.attachCallback = attachCallback;
        notifyDataSetChanged();
    }

    @SensorsDataInstrumented
    private void onCardClick(View view) {
        // Only the callback is skipped when none is set; the click is still tracked.
        if (clickCallback != null) {
            clickCallback.apply(card);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static class EpisodeCardViewHolder extends ViewHolderBase<ShoppingCartEpisodeCardBinding> {

        private final CommentAction<EpisodeCard, Boolean> clickCallback;

        public EpisodeCardViewHolder(@NonNull ViewGroup parent,
                                     CommentAction<EpisodeCard, Boolean> clickCallback) {
            super(parent, ShoppingCartEpisodeCardBinding.class);
            this.clickCallback = clickCallback;
        }

        @SensorsDataInstrumented
        private void onItemClick(EpisodeCard card, View view) {
            if (clickCallback != null) {
                clickCallback.apply(card);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public void bind(@NonNull EpisodeCard card) {
            com.bumptech.glide.Glide.with(itemView.getContext())
                    .load(card.getPictureUrl())
                    .apply(new RequestOptions().transform(new RoundedCorners(DensityUtils.dp2px(10))))
                    .into(binding.image);

            // The lambda captures this card, so a later click reports the card bound here.
            itemView.setOnClickListener(v -> onItemClick(card, v));
        }
    }
}
