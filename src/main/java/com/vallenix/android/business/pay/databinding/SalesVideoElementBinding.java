/*
 * Binds the sales video element layout, exposing the duration text, preview image, play anchor
 * space, SaleVideoView player, its RoundCornerButton background and the CardView container under a
 * ConstraintLayout root. inflate creates the layout and delegates to bind. bind resolves the six
 * children one at a time and either builds the binding or throws, naming the first child it could
 * not find. The fields are final, so one binding refers to the same views for its whole life.
 */
package com.vallenix.android.business.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.business.pay.R;
import com.vallenix.android.business.sales_view.SaleVideoView;
import com.vallenix.android.ui.RoundCornerButton;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SalesVideoElementBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Space playAnchor;

  @NonNull
  public final SaleVideoView player;

  @NonNull
  public final RoundCornerButton playerBg;

  @NonNull
  public final CardView playerContainer;

  public SalesVideoElementBinding(@NonNull ConstraintLayout rootView, @NonNull TextView duration,
      @NonNull ImageView image, @NonNull Space playAnchor, @NonNull SaleVideoView player,
      @NonNull RoundCornerButton playerBg, @NonNull CardView playerContainer) {
    this.rootView = rootView;
    this.duration = duration;
    this.image = image;
    this.playAnchor = playAnchor;
    this.player = player;
    this.playerBg = playerBg;
    this.playerContainer = playerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesVideoElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesVideoElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time and is done afterwards by addView, which needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sales_video_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesVideoElementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order duration, image, play_anchor, player, player_bg, player_container.
    // id is set before each one, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.duration;
      TextView duration = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewFinder2.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.play_anchor;
      Space playAnchor = (Space) ViewFinder2.findChildViewById(rootView, id);
      if (playAnchor == null) {
        break missingId;
      }

      id = R.id.player;
      // If the view found under R.id.player is not a SaleVideoView, this cast throws
      // ClassCastException instead of the missing-id error.
      SaleVideoView player = (SaleVideoView) ViewFinder2.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.player_bg;
      RoundCornerButton playerBg = (RoundCornerButton) ViewFinder2.findChildViewById(rootView, id);
      if (playerBg == null) {
        break missingId;
      }

      id = R.id.player_container;
      CardView playerContainer = (CardView) ViewFinder2.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      return new SalesVideoElementBinding((ConstraintLayout) rootView, duration, image, playAnchor,
          player, playerBg, playerContainer);
    }
    // For example, a layout lacking player_bg leaves the block after the four earlier lookups
    // succeed and reports the resource name of R.id.player_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
