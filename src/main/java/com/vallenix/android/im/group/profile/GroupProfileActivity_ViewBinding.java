/*
 * Copies the views from the activity layout into GroupProfileActivity's bound fields, and clears
 * them again on unbind. Each lookup is made by id and checked against the expected view type.
 */
package com.vallenix.android.im.group.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.common.ui.ProfileItem;
import com.vallenix.android.im.R;

import unnamed.ViewFinder;

public class GroupProfileActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; set to null by unbind, which marks the bindings as cleared.
   */
  public GroupProfileActivity groupActivity;

  /**
   * Binds all nine fields. The quoted field name goes into the error that ViewFinder reports when
   * a view is missing or has the wrong type.
   */
  @UiThread
  public GroupProfileActivity_ViewBinding(GroupProfileActivity groupActivity, View view) {
    this.groupActivity = groupActivity;

    groupActivity.nameView = ViewFinder.findViewAsType(view, R.id.groupName, "field 'nameView'", ProfileItem.class);
    groupActivity.groupNoticeView = ViewFinder.findViewAsType(view, R.id.groupNotice, "field 'groupNoticeView'", ProfileItem.class);
    groupActivity.groupFileView = ViewFinder.findViewAsType(view, R.id.groupFile, "field 'groupFileView'", ProfileItem.class);
    groupActivity.groupLeaveView = ViewFinder.findViewAsType(view, R.id.groupLeave, "field 'groupLeaveView'", ProfileItem.class);
    groupActivity.groupFeedbackView = ViewFinder.findViewAsType(view, R.id.groupFeedback, "field 'groupFeedbackView'", ProfileItem.class);
    groupActivity.groupBirthdayView = ViewFinder.findViewAsType(view, R.id.groupBirthday, "field 'groupBirthdayView'", ProfileItem.class);
    groupActivity.memberView = ViewFinder.findViewAsType(view, R.id.member, "field 'memberView'", ProfileItem.class);
    groupActivity.setAllShutUpView = ViewFinder.findViewAsType(view, R.id.setAllShutUp, "field 'setAllShutUpView'", ProfileItem.class);
    groupActivity.quitGroupBtn = ViewFinder.findViewAsType(view, R.id.quit_group_btn, "field 'quitGroupBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupProfileActivity groupActivity = this.groupActivity;
    // A second unbind call throws, because the first one has already set the reference to null.
    if (groupActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so a later unbind call fails at the check above.
    this.groupActivity = null;

    groupActivity.nameView = null;
    groupActivity.groupNoticeView = null;
    groupActivity.groupFileView = null;
    groupActivity.groupLeaveView = null;
    groupActivity.groupFeedbackView = null;
    groupActivity.groupBirthdayView = null;
    groupActivity.memberView = null;
    groupActivity.setAllShutUpView = null;
    groupActivity.quitGroupBtn = null;
  }
}
