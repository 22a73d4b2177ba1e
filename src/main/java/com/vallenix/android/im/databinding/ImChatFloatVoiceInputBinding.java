/*
 * Holds the views of the floating voice-input layout: the action text, the recording tip and the
 * wave. inflate builds the layout, may attach it to a parent, then hands the root to bind. bind
 * takes each child from that root by its id and fills the public fields, so callers can start and
 * stop the wave or show the tip.
 */
package com.vallenix.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.im.R;
import com.vallenix.android.im.ui.WaveView;

import unnamed.RootViewProvider;

/** The floating voice input: the hold-to-talk button, the recording tip and the wave. */
public final class ImChatFloatVoiceInputBinding implements RootViewProvider {
  @NonNull
  public final View root;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final View recordingTip;

  @NonNull
  public final WaveView waveView;

  private ImChatFloatVoiceInputBinding(@NonNull View root, @NonNull TextView actionView,
      @NonNull View recordingTip, @NonNull WaveView waveView) {
    this.root = root;
    this.actionView = actionView;
    this.recordingTip = recordingTip;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ImChatFloatVoiceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand, so root is always the
    // inflated layout and not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.im_chat_float_voice_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImChatFloatVoiceInputBinding bind(@NonNull View rootView) {
    // The root passed in may come from inflate or be a layout already in the view hierarchy; its
    // children are found by id.
    return new ImChatFloatVoiceInputBinding(rootView, rootView.findViewById(R.id.action_view),
        rootView.findViewById(R.id.recording_tip), rootView.findViewById(R.id.wave_view));
  }
}
