/*
 * Binds the two views MemberVideoRender needs from the source view onto its fields. It fails fast
 * if either view is missing or has the wrong type, and clears both fields on unbind.
 */
package com.vallenix.android.question.common.render;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.question.common.R;

import unnamed.ViewFinder;

public class MemberVideoRender_ViewBinding implements Unbinder {
  public MemberVideoRender target;

  @UiThread
  public MemberVideoRender_ViewBinding(MemberVideoRender target, View source) {
    this.target = target;

    target.tipContainer = ViewFinder.findRequiredViewAsType(source, R.id.solution_member_container, "field 'tipContainer'", FrameLayout.class);
    target.memberVideoWrapper = ViewFinder.findRequiredViewAsType(source, R.id.member_video_wrapper, "field 'memberVideoWrapper'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MemberVideoRender target = this.target;
    // A second unbind call throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipContainer = null;
    target.memberVideoWrapper = null;
  }
}
