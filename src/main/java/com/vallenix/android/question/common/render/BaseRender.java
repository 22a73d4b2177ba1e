package com.vallenix.android.question.common.render;

import android.view.View;

/**
 * A piece of a solution page: it makes its view (getView), may load what it shows (loadData) and
 * then sets the content it has, null when it has nothing to show. A hidden render takes no space.
 */
public abstract class BaseRender {

    private View content;
    private int visibility = View.VISIBLE;

    /** Told when the view that a render shows changes (null: it shows nothing). */
    public RenderViewListener renderViewListener;

    public View getView() {
        return createView();
    }

    /** The view of a render that builds it itself; getView asks for it. */
    public View createView() {
        return null;
    }

    /** Shows the view (null: nothing) and tells the listener. */
    public void setRenderView(View view) {
        setContent(view);
        if (renderViewListener != null) {
            renderViewListener.onRenderViewChanged(view);
        }
    }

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

    public interface RenderViewListener {
        void onRenderViewChanged(View view);
    }
}
