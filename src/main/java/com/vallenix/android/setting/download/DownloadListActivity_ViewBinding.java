/*
 * Connects the five download entries in DownloadListActivity's layout to its onClick, and later
 * removes those connections. The constructor looks up each required view in source, keeps it in a
 * field and attaches a debouncing listener that forwards the tapped view to the activity. unbind
 * clears the target and each listener and field, and works only once per binding.
 */
package com.vallenix.android.setting.download;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.setting.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class DownloadListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as cleared, which
   * unbind checks so that a second call fails.
   */
  public DownloadListActivity target;

  /**
   * These views are kept only so unbind can detach their listeners. They are non-null between
   * construction and unbind.
   */
  public View downloadLectureView;
  public View downloadMaterialView;
  public View downloadNoteView;
  public View downloadGroupFileView;
  public View downloadTeacherNoteView;

  @UiThread
  public DownloadListActivity_ViewBinding(DownloadListActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.download_lecture, "method 'onClick'");
    downloadLectureView = view;
    // The butterknife debouncing listener drops rapid repeat taps, so one quick double tap opens
    // one route and not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // It passes the clicked view, not a fixed id, so all five listeners share one onClick that
        // branches on p0's id.
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.download_material, "method 'onClick'");
    downloadMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.download_note, "method 'onClick'");
    downloadNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.download_group_file, "method 'onClick'");
    downloadGroupFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.download_teacher_note, "method 'onClick'");
    downloadTeacherNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws instead of dereferencing the view fields, which the first call has
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener before dropping the field stops the views from keeping references
    // that lead back to the activity through the anonymous listeners.
    downloadLectureView.setOnClickListener(null);
    downloadLectureView = null;
    downloadMaterialView.setOnClickListener(null);
    downloadMaterialView = null;
    downloadNoteView.setOnClickListener(null);
    downloadNoteView = null;
    downloadGroupFileView.setOnClickListener(null);
    downloadGroupFileView = null;
    downloadTeacherNoteView.setOnClickListener(null);
    downloadTeacherNoteView = null;
  }
}
