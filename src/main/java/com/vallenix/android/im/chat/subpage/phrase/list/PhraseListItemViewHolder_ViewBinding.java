/*
 * Fills PhraseListItemViewHolder's six row views from the inflated item view and releases them.
 * The constructor resolves the title, content, time and edit fields as TextView, and the delete
 * and send fields as ImageView, through ViewFinder.findRequiredView. unbind nulls target first,
 * then each field.
 */
package com.vallenix.android.im.chat.subpage.phrase.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.im.R;

import unnamed.ViewFinder;

public class PhraseListItemViewHolder_ViewBinding implements Unbinder {

  public PhraseListItemViewHolder target;

  @UiThread
  public PhraseListItemViewHolder_ViewBinding(PhraseListItemViewHolder target, View source) {
    this.target = target;

    target.titleView = ViewFinder.findRequiredView(source, R.id.title, "field 'titleView'", TextView.class);
    target.contentView = ViewFinder.findRequiredView(source, R.id.content, "field 'contentView'", TextView.class);
    target.timeView = ViewFinder.findRequiredView(source, R.id.time, "field 'timeView'", TextView.class);
    target.editView = ViewFinder.findRequiredView(source, R.id.edit, "field 'editView'", TextView.class);
    target.deleteView = ViewFinder.findRequiredView(source, R.id.delete, "field 'deleteView'", ImageView.class);
    target.sendView = ViewFinder.findRequiredView(source, R.id.send, "field 'sendView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhraseListItemViewHolder target = this.target;
    // Because target is cleared first, unbinding the same holder twice throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentView = null;
    target.timeView = null;
    target.editView = null;
    target.deleteView = null;
    target.sendView = null;
  }
}
