/*
 * Builds a vertical two-line view in code with no layout file: a title TextView above a source
 * TextView, both added in the constructor and filled by bind from an article.
 */
package com.vallenix.android.moment.home.feed.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.moment.bean.Article;

/** The article being shared, shown under the editor: its title and where it comes from. */
public class ForwardArticleView extends LinearLayout {
    public final TextView titleView;
    public final TextView sourceView;

    public ForwardArticleView(Context context) {
        this(context, null);
    }

    public ForwardArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        sourceView = new TextView(context);
        addView(titleView);
        addView(sourceView);
    }

    public void bind(Article article) {
        titleView.setText(article.getTitle());
        // An article with no source info shows an empty source line instead of failing.
        sourceView.setText(article.getSourceInfo() == null ? "" : article.getSourceInfo().getName());
    }
}
