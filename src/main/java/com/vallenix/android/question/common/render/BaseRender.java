package com.vallenix.android.question.common.render;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.SectionRender;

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
        if (content == null) {
            setContent(createView());
        }
        return content;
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

    /**
     * A page section that shows a render under its title: the render's view when it has one, and
     * each view it sets later, when what it loads arrives.
     */
    public static class AsyncSectionRender extends SectionRender {
        private final Context context;
        private final String title;
        private final BaseRender render;

        public AsyncSectionRender(Context context, String title, BaseRender render) {
            this.context = context;
            this.title = title;
            this.render = render;
        }

        @Override
        public View newStemView() {
            LinearLayout section = new LinearLayout(context);
            section.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(0xFF333333);
            titleView.setTextSize(16);
            section.addView(titleView);
            FrameLayout holder = new FrameLayout(context);
            section.addView(holder);
            render.renderViewListener = view -> {
                holder.removeAllViews();
                if (view != null && view.getParent() == null) {
                    holder.addView(view);
                }
            };
            View view = render.getView();
            if (view != null) {
                render.setRenderView(view);
            }
            render.loadData();
            return section;
        }
    }
}
