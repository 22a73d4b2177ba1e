/*
 * Gives typed access to the article message layout: its content, enter, image, time and title
 * views under a LinearLayout root. Both inflate overloads delegate to bind, which resolves the
 * five children one by one and throws on the first that is missing. A binding returned by bind
 * therefore has every field non-null.
 */
package com.vallenix.android.kefu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.kefu.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class KefuChatItemContentArticleViewBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView enter;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView articleTitle;

  /**
   * The constructor stores its arguments without checks; only bind verifies that the views exist.
   */
  public KefuChatItemContentArticleViewBinding(@NonNull LinearLayout root,
      @NonNull TextView content, @NonNull TextView enter, @NonNull ImageView image,
      @NonNull TextView time, @NonNull TextView articleTitle) {
    this.root = root;
    this.content = content;
    this.enter = enter;
    this.image = image;
    this.time = time;
    this.articleTitle = articleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static KefuChatItemContentArticleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KefuChatItemContentArticleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the layout parent's layout parameters without attaching it.
    // When attachToParent is true, a non-null parent is then required.
    View root = inflater.inflate(R.layout.kefu_chat_item_content_article_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KefuChatItemContentArticleViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content, enter, image, time, then title. If image is absent, id stays at
    // R.id.article_image, and the error message ends with that id's resource name from
    // getResourceName.
    missingId: {
      id = R.id.article_content;
      TextView content = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.article_enter;
      TextView enter = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.article_image;
      ImageView image = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.article_time;
      TextView time = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.article_title;
      TextView articleTitle = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new KefuChatItemContentArticleViewBinding((LinearLayout) rootView, content, enter,
          image, time, articleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
