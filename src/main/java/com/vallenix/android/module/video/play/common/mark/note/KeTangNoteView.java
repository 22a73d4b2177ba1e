/*
 * Panel that shows a PDF note with a page indicator and a close control. init inflates the binding
 * and routes the indicator's up/down clicks to the PDF view's page turns. setNote starts
 * rendering, and the PDF view's page callback feeds the current and total count back to the
 * indicator, so the two stay in step. setNote and the listener setters all go through binding,
 * which only exists once init has run.
 */
package com.vallenix.android.module.video.play.common.mark.note;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.module.video.databinding.KetangNoteViewBinding;

import androidx.lifecycle.LifecycleOwner;

public class KeTangNoteView extends FbLinearLayout {
  public KetangNoteViewBinding binding;

  public KeTangNoteView(Context context) {
    super(context);
  }

  public KeTangNoteView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public KeTangNoteView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
    super.init(context, inflater, attrs);
    // Attaches the inflated layout to this view, so its children come from the binding.
    binding = KetangNoteViewBinding.inflate(inflater, this, true);
    binding.pdfIndicator.setOnUpDownClickListener(this::onUpDownClick);
  }

  public void setNote(LifecycleOwner activityContext, String title, long updatedTime, String pdfUrl) {
    // The callback passes the current page and total to the indicator, which ignores pages below
    // 1.
    binding.pdfView.render(activityContext, title, updatedTime, pdfUrl, (current, total) -> updateSlideBar(current, total));
  }

  // true moves to the next page, false to the previous one
  private void onUpDownClick(boolean isDown) {
    if (isDown) {
      binding.pdfView.nextPage();
    } else {
      binding.pdfView.prevPage();
    }
  }

  private void updateSlideBar(int current, int total) {
    binding.pdfIndicator.updatePageState(current, total);
  }

  public void setOnCloseClickListener(View.OnClickListener listener) {
    binding.close.setOnClickListener(listener);
  }

  public void setOnSlideBarTouchListener(OnTouchListener listener) {
    binding.slideBar.setOnTouchListener(listener);
  }
}
