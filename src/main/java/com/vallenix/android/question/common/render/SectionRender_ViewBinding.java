/*
 * Finds the section layout's head, content container, mask and bottom collapse bar by id and
 * assigns them to the SectionRender fields that initView uses.
 */
package com.vallenix.android.question.common.render;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.view.common.SectionHeadView;

import unnamed.ViewFinder;

public class SectionRender_ViewBinding implements Unbinder {
    public SectionRender target;

    @UiThread
    public SectionRender_ViewBinding(SectionRender target, View source) {
        this.target = target;

        target.headView = ViewFinder.findRequiredViewAsType(source, R.id.solution_section_head, "field 'headView'", SectionHeadView.class);
        target.contentContainer = ViewFinder.findRequiredViewAsType(source, R.id.solution_section_content, "field 'contentContainer'", FrameLayout.class);
        target.maskView = ViewFinder.findRequiredView(source, R.id.solution_section_content_mask, "field 'maskView'");
        target.bottomCollapseView = ViewFinder.findRequiredView(source, R.id.section_bottom_collapse, "field 'bottomCollapseView'");
    }

    @Override
    public void unbind() {
        // Clears only this binding's reference; the views already assigned to the section stay
        // set.
        target = null;
    }
}
