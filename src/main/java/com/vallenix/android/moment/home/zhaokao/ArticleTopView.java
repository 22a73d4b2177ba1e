/*
 * Shows an article's title above a reusable article card. bindArticle resets the card, sets its
 * two render flags and then binds the article with the action callbacks, so each bind starts from
 * a reset card. refreshArticle hands a new article to the card without resetting it or touching
 * the title.
 */
package com.vallenix.android.moment.home.zhaokao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.databinding.MomentArticleTopViewBinding;

import unnamed.ActionSheetBuilder;

public class ArticleTopView extends FbLinearLayout {

    public MomentArticleTopViewBinding binding;

    public ArticleTopView(Context context) {
        super(context);
    }

    public ArticleTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        binding = MomentArticleTopViewBinding.inflate(inflater, this, true);
    }

    public void bindArticle(Article article, ActionSheetBuilder callbacks) {
        binding.title.setText(article.getTitle());
        binding.articleCard.reset();
        // The flags are set after reset and before bind, so the bind already sees them.
        binding.articleCard.setForceRenderFollow(true);
        binding.articleCard.setForbiddenRenderEnrollStatus(true);
        binding.articleCard.bind(article, callbacks);
    }

    public void refreshArticle(Article article, ActionSheetBuilder callbacks) {
        binding.articleCard.refresh(article, callbacks);
    }
}
