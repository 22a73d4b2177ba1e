package com.vallenix.android.moment.home.feed.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.moment.databinding.MomentZhaokaoItemViewBinding;

import unnamed.ViewConfig;

/**
 * A recruitment notice row: title, source, region, course group and date; a tap goes to the
 * config's handler. lightDivider picks the light divider under the row instead of the plain one.
 */
public class ZhaokaoViewHolder extends RecyclerView.ViewHolder {
    private final MomentZhaokaoItemViewBinding binding;

    public ZhaokaoViewHolder(@NonNull ViewGroup parent) {
        this(MomentZhaokaoItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private ZhaokaoViewHolder(MomentZhaokaoItemViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Article article, ViewConfig config, boolean lightDivider) {
        binding.title.setText(article.getTitle());
        binding.name.setText(article.getSourceInfo() != null ? article.getSourceInfo().getName() : "");
        binding.regionExtraView.bindArticle(article);
        binding.divider.setVisibility(lightDivider ? View.GONE : View.VISIBLE);
        binding.dividerLight.setVisibility(lightDivider ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(v -> {
            if (config.onArticleClick != null) {
                config.onArticleClick.onClick(article);
            }
        });
    }
}
