/*
 * Inflates its layout in the init hook of its base layout class and keeps the text and
 * picture-count views. On bind it turns the post into styled text and counts its pictures.
 */
package com.vallenix.android.moment.home.feed.viewholder;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.R;

import unnamed.ContentFragParser;
import unnamed.PostActionDialog;

/** A post's whole text on its detail page, its topics and @-users as links, then its picture count. */
public class PostContentForDetailView extends FbLinearLayout {
    private TextView contentView;
    private TextView picsView;

    public PostContentForDetailView(Context context) {
        super(context);
    }

    public PostContentForDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostContentForDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // Vertical orientation stacks the text above the picture-count line.
        setOrientation(VERTICAL);
        inflater.inflate(R.layout.moment_post_content_detail_view, this);
        contentView = findViewById(R.id.post_content_text);
        picsView = findViewById(R.id.post_content_pics);
    }

    public void bind(Post post, PostActionDialog actions) {
        // Gets the post's content fragments, parses them and shows the result as spannable text.
        contentView.setText(ContentFragParser.parse(ContentFragParser.getContentFrags(post)).toSpannable());
        // Without LinkMovementMethod the clickable spans in the text would not react to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        int pics = post.getPics() != null ? post.getPics().size() : 0;
        // A post with no picture list, or an empty one, leaves the line blank; three pictures give
        // "图片 3 张".
        picsView.setText(pics > 0 ? "图片 " + pics + " 张" : "");
    }
}
