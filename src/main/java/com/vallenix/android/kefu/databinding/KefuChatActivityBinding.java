/*
 * Holds typed references to the views of the kefu_chat_activity layout, built either by inflating
 * that layout or by binding a root that is already inflated. Both inflate overloads end in bind,
 * which looks up each required child by id. It either returns a fully populated binding or throws,
 * naming the first id that was not found. Every field is final and is set once in the constructor.
 */
package com.vallenix.android.kefu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.kefu.R;
import com.vallenix.android.kefu.chat.InputView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class KefuChatActivityBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final InputView inputBar;

  @NonNull
  public final RecyclerView messages;

  @NonNull
  public final TextView queueNum;

  /**
   * Refers to the same object as root, because bind casts rootView for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TitleBar titleBar;

  public KefuChatActivityBinding(@NonNull ConstraintLayout root, @NonNull InputView inputBar,
      @NonNull RecyclerView messages, @NonNull TextView queueNum,
      @NonNull ConstraintLayout rootLayout, @NonNull TitleBar titleBar) {
    this.root = root;
    this.inputBar = inputBar;
    this.messages = messages;
    this.queueNum = queueNum;
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KefuChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KefuChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so it uses parent only for layout parameters and attaching is done
    // separately below. If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.kefu_chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KefuChatActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path, with id still holding
    // the id being looked up. The lookup order therefore decides which missing view is reported.
    // For example, if input_bar is found but messages is not, the exception names R.id.messages.
    missingId: {
      id = R.id.input_bar;
      InputView inputBar = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (inputBar == null) {
        break missingId;
      }

      id = R.id.messages;
      RecyclerView messages = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.queue_num;
      TextView queueNum = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (queueNum == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new KefuChatActivityBinding((ConstraintLayout) rootView, inputBar, messages, queueNum,
          rootLayout, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
