/*
 * Keeps the article card's root along with its cover, title, description, audition tag and play
 * views. Each one is found by id once, when inflate wraps the freshly inflated layout.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;

/**
 * Binding of vip_center_article: today's morning reading with its cover and play button.
 */
public final class VipCenterArticleBinding implements RootViewProvider {

    @NonNull
    public final LinearLayout content;
    public final ImageView cover;
    public final TextView title;
    public final TextView desc;
    public final View auditionTag;
    public final View play;

    /**
     * The root also serves as the content field, so getRoot and content return the same
     * LinearLayout.
     */
    private VipCenterArticleBinding(@NonNull LinearLayout root) {
        this.content = root;
        this.cover = root.findViewById(R.id.article_cover);
        this.title = root.findViewById(R.id.article_title);
        this.desc = root.findViewById(R.id.article_desc);
        this.auditionTag = root.findViewById(R.id.article_audition_tag);
        this.play = root.findViewById(R.id.article_play);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return content;
    }

    @NonNull
    public static VipCenterArticleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching happens afterwards and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.vip_center_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout, or this cast throws.
        return new VipCenterArticleBinding((LinearLayout) root);
    }
}
