/*
 * Inflates the home_dialog_episode layout and keeps direct references to its views, so callers
 * reach them through fields instead of repeated lookups. Both inflate overloads create the layout
 * unattached and add it to the parent only when asked. The private constructor resolves each field
 * once by id beneath the root. The root must be a FrameLayout, since it is cast to one. The fields
 * are final, so a binding stays tied to the views it was built from.
 */
package com.vallenix.android.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.vallenix.android.module.home.R;
import com.vallenix.android.module.video.play.common.keynote.VideoKeynoteView;

import unnamed.RootViewProvider;

/** Binds the views of home_dialog_episode. Every field is non-null once bind returns. */
public final class HomeDialogEpisodeBinding implements RootViewProvider {
  /**
   * Top view of the inflated layout; getRoot returns it.
   */
  @NonNull public final FrameLayout root;
  @NonNull public final ImageView bgImage;
  @NonNull public final ConstraintLayout content;
  @NonNull public final ImageView close;
  @NonNull public final View liveEntry;
  @NonNull public final FrameLayout keynoteCard;
  @NonNull public final VideoKeynoteView keynoteContainer;
  @NonNull public final TextView keynoteTag;
  @NonNull public final FrameLayout emojiContainer;
  @NonNull public final SVGAImageView emojiSvga;
  @NonNull public final SVGAImageView danmuSvga;
  @NonNull public final SVGAImageView transitionSvga;
  @NonNull public final TextView title;
  @NonNull public final ImageView teacherAvatar;
  @NonNull public final TextView teacherName;
  @NonNull public final TextView time;
  @NonNull public final View statusContainer;
  @NonNull public final SVGAImageView statusLiveSvga;
  @NonNull public final ImageView statusEndIcon;
  @NonNull public final TextView statusText;
  @NonNull public final View actionButton;
  @NonNull public final ImageView actionIcon;
  @NonNull public final SVGAImageView actionLiveSvga;
  @NonNull public final TextView actionText;

  /**
   * Each findViewById searches root and all of its descendants for the id.
   */
  private HomeDialogEpisodeBinding(@NonNull FrameLayout root) {
    this.root = root;
    bgImage = root.findViewById(R.id.bg_image);
    content = root.findViewById(R.id.content);
    close = root.findViewById(R.id.close);
    liveEntry = root.findViewById(R.id.live_entry);
    keynoteCard = root.findViewById(R.id.keynote_card);
    keynoteContainer = root.findViewById(R.id.keynote_container);
    keynoteTag = root.findViewById(R.id.keynote_tag);
    emojiContainer = root.findViewById(R.id.emoji_container);
    emojiSvga = root.findViewById(R.id.emoji_svga);
    danmuSvga = root.findViewById(R.id.danmu_svga);
    transitionSvga = root.findViewById(R.id.transition_svga);
    title = root.findViewById(R.id.title);
    teacherAvatar = root.findViewById(R.id.teacher_avatar);
    teacherName = root.findViewById(R.id.teacher_name);
    time = root.findViewById(R.id.time);
    statusContainer = root.findViewById(R.id.status_container);
    statusLiveSvga = root.findViewById(R.id.status_live_svga);
    statusEndIcon = root.findViewById(R.id.status_end_icon);
    statusText = root.findViewById(R.id.status_text);
    actionButton = root.findViewById(R.id.action_button);
    actionIcon = root.findViewById(R.id.action_icon);
    actionLiveSvga = root.findViewById(R.id.action_live_svga);
    actionText = root.findViewById(R.id.action_text);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeDialogEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the layout's root element are not resolved against a
    // parent view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards means this gets the layout's own root,
    // whereas an attaching inflate returns the parent.
    View root = inflater.inflate(R.layout.home_dialog_episode, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new HomeDialogEpisodeBinding((FrameLayout) root);
  }
}
