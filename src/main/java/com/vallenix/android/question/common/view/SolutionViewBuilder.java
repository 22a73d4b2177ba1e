package com.vallenix.android.question.common.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.vallenix.android.business.question.data.Solution;

/**
 * Builds the page of one question: a scrolling column (with an optional extra view on top) whose
 * content the listener lays out once the column is made.
 */
public class SolutionViewBuilder {

    /** Lays out the content of the column (layout), inside the page's root view. */
    public interface ContentCreatedListener {
        void onContentCreated(LinearLayout layout, View root);
    }

    public Solution solution;
    public boolean expandable;
    public int panelHeight;
    public Object renderConfig;
    public View extraView;
    public ContentCreatedListener contentCreatedListener;
    private ScrollView root;
    private LinearLayout content;

    public SolutionViewBuilder setSolution(Solution solution) {
        this.solution = solution;
        return this;
    }

    public SolutionViewBuilder setExpandable(boolean expandable) {
        this.expandable = expandable;
        return this;
    }

    /** The height of the material panel over a question with material. */
    public SolutionViewBuilder setPanelHeight(int panelHeight) {
        this.panelHeight = panelHeight;
        return this;
    }

    public SolutionViewBuilder setRenderConfig(Object renderConfig) {
        this.renderConfig = renderConfig;
        return this;
    }

    public SolutionViewBuilder setExtraView(View extraView) {
        this.extraView = extraView;
        return this;
    }

    public SolutionViewBuilder setContentCreatedListener(ContentCreatedListener listener) {
        this.contentCreatedListener = listener;
        return this;
    }

    /** Makes the page's views. */
    public SolutionViewBuilder prepare(Context context) {
        root = new ScrollView(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (extraView != null) {
            content.addView(extraView);
        }
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        content.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** The page, its content laid out by the listener. */
    public View build(Context context) {
        if (root == null) {
            prepare(context);
        }
        if (contentCreatedListener != null) {
            contentCreatedListener.onContentCreated((LinearLayout) content.getChildAt(content.getChildCount() - 1), root);
        }
        return root;
    }
}
