/*
 * Wraps a single content render in a titled section and optionally lets the user collapse it. The
 * head and an optional bottom bar both drive the same collapsed flag, and updateCollapse applies
 * that flag through a pluggable CollapseStyle. Every constructor funnels into the seven-argument
 * one, which adds the content render and inflates and binds the section layout. createView later
 * puts the content view inside that layout. VisibilityCollapseStyle hides the content outright,
 * while HeightCollapseStyle clips it under a mask.
 */
package com.vallenix.android.question.common.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.view.common.SectionHeadView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.BaseSectionRender;
import unnamed.ContentRender;
import unnamed.DensityUtils;
import unnamed.ScreenUtils;
import unnamed.ViewProvider;

public class SectionRender extends BaseSectionRender {
    @BindView(R.id.section_bottom_collapse)
    public View bottomCollapseView;
    @BindView(R.id.solution_section_content)
    public FrameLayout contentContainer;
    public Context context;
    public View rootView;
    @BindView(R.id.solution_section_head)
    public SectionHeadView headView;
    @BindView(R.id.solution_section_content_mask)
    public View maskView;

    public String title;
    public CollapseStyle collapseStyle;
    public boolean collapsible;
    public boolean showBottomCollapse;
    public boolean collapsed;

    public SectionRender(Context context, String title, ContentRender contentRender) {
        this(context, title, contentRender, null, false, false);
    }

    /** A section around any render: the render is asked for its view when the section shows. */
    public SectionRender(Context context, String title, BaseRender render) {
        // asContent lets any render be used, deferring its getView until the section builds its
        // view.
        this(context, title, asContent(render));
    }

    public SectionRender(Context context, String title, BaseRender render, CollapseStyle collapseStyle, boolean collapsible, boolean collapsed) {
        this(context, title, asContent(render), collapseStyle, collapsible, collapsed);
    }

    /** A section whose content view the provider makes when the section shows. */
    public SectionRender(Context context, String title, ViewProvider viewProvider, CollapseStyle collapseStyle, boolean collapsible, boolean showBottomCollapse, boolean collapsed) {
        // Caches the provider's view through setContent, so createView is called once however
        // often the section is shown.
        this(context, title, new ContentRender(null) {
            @Override
            public View getView() {
                if (getContent() == null) {
                    setContent(viewProvider.createView());
                }
                return getContent();
            }
        }, collapseStyle, collapsible, showBottomCollapse, collapsed);
    }

    private static ContentRender asContent(BaseRender render) {
        // A render that is already a ContentRender is used as is, keeping its own content and
        // listener.
        return render instanceof ContentRender ? (ContentRender) render : new ContentRender(null) {
            @Override
            public View getView() {
                return render.getView();
            }
        };
    }

    public SectionRender(Context context, String title, ContentRender contentRender, CollapseStyle collapseStyle, boolean collapsible, boolean collapsed) {
        this(context, title, contentRender, collapseStyle, collapsible, false, collapsed);
    }

    public SectionRender(Context context, String title, ContentRender contentRender, CollapseStyle collapseStyle, boolean collapsible, boolean showBottomCollapse, boolean collapsed) {
        this.context = context;
        this.title = title;
        this.collapseStyle = collapseStyle;
        this.collapsible = collapsible;
        this.showBottomCollapse = showBottomCollapse;
        this.collapsed = collapsed;
        addRender(contentRender);

        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.solution_section_view, null);
        // Must run right after inflation, because everything below uses the bound views.
        ButterKnife.bind(this, rootView);

        if (collapsible) {
            headView.setTitleWithCollapse(title, null, true);
            ImageView collapseView = headView.getCollpaseView();
            // A tap on the head is forwarded to the collapse icon, so both toggle through
            // onCollapseClick.
            collapseView.setOnClickListener(v -> onCollapseClick(v));
            headView.setOnClickListener(v -> {
                collapseView.performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            headView.setTitle(title);
        }

        // The bottom bar is only offered when the section is collapsible, asks for it, and is
        // currently expanded.
        bottomCollapseView.setVisibility(collapsible && showBottomCollapse && !collapsed ? View.VISIBLE : View.GONE);
        bottomCollapseView.setOnClickListener(v -> onBottomCollapseClick(v));

        if (collapseStyle != null) {
            updateCollapse(collapsed);
        }
    }

    @Override
    public View getView() {
        return createView();
    }

    /** The section with its content; a subclass may add to it. */
    @Override
    public View createView() {
        // Only the first content render is used. A null content view makes the whole section
        // return null.
        ContentRender contentRender = contentRenders.get(0);
        View contentView = contentRender.getView();
        if (contentView == null) {
            return null;
        }

        if (contentContainer != null) {
            // Removing old children lets the section be rebuilt repeatedly. The view-created
            // listener fires again on each rebuild.
            contentContainer.removeAllViews();
            ScreenUtils.addView(contentContainer, contentView);
            if (contentRender.getOnViewCreatedListener() != null) {
                contentRender.getOnViewCreatedListener().onViewCreated(contentView);
            }
        }

        // Applied again after the content is attached, because HeightCollapseStyle reads the
        // content container's current height.
        if (collapseStyle != null) {
            updateCollapse(collapsed);
        }
        return rootView;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        rootView.setVisibility(visibility);
    }

    public SectionHeadView getHeadView() {
        return headView;
    }

    public String getTitle() {
        return title;
    }

    @SensorsDataInstrumented
    private void onCollapseClick(View v) {
        collapsed = !collapsed;
        updateCollapse(collapsed);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void updateCollapse(boolean collapsed) {
        // The icon is updated even without a collapse style, though nothing then changes the
        // content.
        headView.getCollpaseView().setImageResource(collapsed ? R.drawable.question_section_expand : R.drawable.question_section_collapse);
        if (collapseStyle != null) {
            collapseStyle.apply(contentContainer, maskView, collapsed);
        }
        bottomCollapseView.setVisibility(collapsible && showBottomCollapse && !collapsed ? View.VISIBLE : View.GONE);
    }

    @SensorsDataInstrumented
    private void onBottomCollapseClick(View v) {
        // The bottom bar only ever collapses; expanding is left to the head.
        collapsed = true;
        updateCollapse(collapsed);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NonNull
    @Override
    public String toString() {
        return "section:" + title;
    }

    public interface CollapseStyle {
        void apply(View view, View maskView, boolean collapse);
    }

    public static class VisibilityCollapseStyle implements CollapseStyle {
        @Override
        public void apply(View view, View maskView, boolean collapse) {
            view.setVisibility(collapse ? View.GONE : View.VISIBLE);
            maskView.setVisibility(View.GONE);
        }
    }

    public static class HeightCollapseStyle implements CollapseStyle {
        @Override
        public void apply(View view, View maskView, boolean collapse) {
            // Collapsed height is the smaller of the current height and 50dp, or 50dp when not yet
            // measured. A 30dp content keeps 30dp, a 200dp one is cut to 50dp.
            int deflaultHeight = DensityUtils.dp2px(50.0F);
            maskView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (collapse) {
                maskView.setVisibility(View.VISIBLE);
                layoutParams.height = view.getHeight() > 0 ? Math.min(view.getHeight(), deflaultHeight) : deflaultHeight;
            } else {
                // Expanding restores wrap-content and hides the mask.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                maskView.setVisibility(View.GONE);
            }
        }
    }
}
