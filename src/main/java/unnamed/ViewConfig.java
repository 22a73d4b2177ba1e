package unnamed;

import android.app.Activity;

import com.vallenix.android.business.moment.bean.Article;

/** How the article rows of a list behave: the page that shows them and what a tap on one does. */
public class ViewConfig {

    /** Handles a tap on an article; returns whether it was handled. */
    public interface OnArticleClick {
        Boolean onClick(Article article);
    }

    public final Activity activity;
    public final OnArticleClick onArticleClick;

    protected ViewConfig(Activity activity, OnArticleClick onArticleClick) {
        this.activity = activity;
        this.onArticleClick = onArticleClick;
    }

    public static class Builder {
        private OnArticleClick onArticleClick;

        public Builder setOnArticleClick(OnArticleClick onArticleClick) {
            this.onArticleClick = onArticleClick;
            return this;
        }

        public ViewConfig build(Activity activity) {
            return new ViewConfig(activity, onArticleClick);
        }
    }
}
