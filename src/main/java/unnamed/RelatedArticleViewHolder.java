/*
 * Shows one related article in a list row. The title goes to a text view and the whole article
 * goes to the region view. A tap on the row opens the article's detail page.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.moment.article.ArticleHelper;
import com.vallenix.android.moment.databinding.MomentGonggaoRelatedItemViewBinding;

/** A related recruitment notice under an article: its title, then its region, course group and date; a tap opens it. */
public class RelatedArticleViewHolder extends RecyclerView.ViewHolder {
    private final MomentGonggaoRelatedItemViewBinding binding;

    /**
     * Inflates the row against the parent for its layout params without attaching it, since
     * RecyclerView adds the view itself.
     */
    public RelatedArticleViewHolder(@NonNull ViewGroup parent) {
        this(MomentGonggaoRelatedItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private RelatedArticleViewHolder(MomentGonggaoRelatedItemViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Article article) {
        binding.title.setText(article.getTitle());
        binding.regionRelatedView.bindArticle(article);
        // The listener is replaced on every bind, so a recycled row opens its current article.
        itemView.setOnClickListener(v -> ArticleHelper.openArticleDetail(v.getContext(), article));
    }
}
