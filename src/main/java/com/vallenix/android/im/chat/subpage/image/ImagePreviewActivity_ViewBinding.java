/*
 * Fills ImagePreviewActivity's four bound view fields from a root view and clears them again. The
 * constructor looks up each id with ViewFinder.findRequiredView, passing a field description and
 * the expected class. unbind nulls target first, then the fields.
 */
package com.vallenix.android.im.chat.subpage.image;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.common.ui.TouchImageView;
import com.vallenix.android.im.R;

import unnamed.ViewFinder;

public class ImagePreviewActivity_ViewBinding implements Unbinder {

  public ImagePreviewActivity target;

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
    this.target = target;

    target.touchImageView = ViewFinder.findRequiredView(source, R.id.touch_image_view, "field 'touchImageView'", TouchImageView.class);
    target.oriImage = ViewFinder.findRequiredView(source, R.id.ori_image_checkbox, "field 'oriImage'", CheckBox.class);
    target.oriImageSizeView = ViewFinder.findRequiredView(source, R.id.ori_image_size_view, "field 'oriImageSizeView'", TextView.class);
    target.sendBtn = ViewFinder.findRequiredView(source, R.id.btn_send, "field 'sendBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewActivity target = this.target;
    // A second unbind finds target already null and throws, so every binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.touchImageView = null;
    target.oriImage = null;
    target.oriImageSizeView = null;
    target.sendBtn = null;
  }
}
