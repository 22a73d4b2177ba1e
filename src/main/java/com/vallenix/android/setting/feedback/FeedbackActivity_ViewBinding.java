/*
 * Assigns six views, found by id in source, to FeedbackActivity's fields, checking each against
 * the expected widget class, and sets those fields to null again on unbind. This binding attaches
 * no listeners; FeedbackActivity sets its own click listeners in onCreate. A second unbind throws
 * IllegalStateException.
 */
package com.vallenix.android.setting.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.setting.R;

import unnamed.ViewFinder;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType takes the expected class so that each field receives a view of its
    // declared type, such as TitleBar or EditText.
    target.titleBar = ViewFinder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.feedbackText = ViewFinder.findRequiredViewAsType(source, R.id.feedback_text, "field 'feedbackText'", EditText.class);
    target.imageList = ViewFinder.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
    target.addPhoto = ViewFinder.findRequiredViewAsType(source, R.id.add_photo, "field 'addPhoto'", TextView.class);
    target.contactText = ViewFinder.findRequiredViewAsType(source, R.id.contact_text, "field 'contactText'", EditText.class);
    target.submitFeedback = ViewFinder.findRequiredViewAsType(source, R.id.submit_feedback, "field 'submitFeedback'", Button.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target is set to null, which
    // marks the binding as used.
    FeedbackActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // Nulling the activity's fields releases its references to the views once unbind has run.
    target.titleBar = null;
    target.feedbackText = null;
    target.imageList = null;
    target.addPhoto = null;
    target.contactText = null;
    target.submitFeedback = null;
  }
}
