/*
 * Binds the kefu_chat_evaluation_view layout to typed fields for its rating bar and its status,
 * submit and title text views. Inflating goes through bind, which fetches the four children by id
 * in a fixed order. It builds the binding only when all four are present and otherwise throws,
 * naming the missing id.
 */
package com.vallenix.android.kefu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kefu.R;
import com.vallenix.android.ui.RatingBar;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class KefuChatEvaluationViewBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  public KefuChatEvaluationViewBinding(@NonNull ConstraintLayout root, @NonNull RatingBar ratingBar,
      @NonNull TextView status, @NonNull TextView submit, @NonNull TextView title) {
    this.root = root;
    this.ratingBar = ratingBar;
    this.status = status;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KefuChatEvaluationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KefuChatEvaluationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind runs on the layout's own root. If attachToParent is true
    // and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.kefu_chat_evaluation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KefuChatEvaluationViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it identifies the lookup that returned
    // null. evaluation_rating_bar is checked first and evaluation_title last.
    missingId: {
      id = R.id.evaluation_rating_bar;
      RatingBar ratingBar = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.evaluation_status;
      TextView status = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.evaluation_submit;
      TextView submit = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.evaluation_title;
      TextView title = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout. It
      // runs only after all four children were found.
      return new KefuChatEvaluationViewBinding((ConstraintLayout) rootView, ratingBar, status,
          submit, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
