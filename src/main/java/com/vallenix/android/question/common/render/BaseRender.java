package com.vallenix.android.question.common.render;

import android.view.View;

/**
 * A piece of a solution page: it makes its view (getView), may load what it shows (loadData) and
 * then sets the content it has, null when it has nothing to show. A hidden render takes no space.
 */
public abstract class BaseRender {

    private View content;
    private int visibility = View.VISIBLE;

    public abstract View getView();

    public void loadData() {
    }

    public void setContent(View content) {
        this.content = content;
        if (content != null) {
            content.setVisibility(visibility);
        }
    }

    public View getContent() {
        return content;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        if (content != null) {
            content.setVisibility(visibility);
        }
    }

    public int getVisibility() {
        return visibility;
    }

    /** Stops what plays (video, audio) when the page goes away. */
    public void pause() {
    }
}
