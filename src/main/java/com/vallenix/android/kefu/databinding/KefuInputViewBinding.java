/*
 * Binds the kefu_input_view layout: a LinearLayout root, an EditText with a FrameLayout edit
 * panel, a RecyclerView, a NestedScrollView emoticon panel, two ImageViews named inputEmoticon and
 * inputImage, and a send TextView. Either inflate overload creates the layout and passes its root
 * to bind. bind resolves the seven required children by id in a fixed order and builds the
 * binding. If any child is absent, bind throws a NullPointerException naming the first missing id,
 * and no partial binding is returned.
 */
package com.vallenix.android.kefu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kefu.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * View binding for the kefu_input_view layout.
 */
public final class KefuInputViewBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final EditText edit;
  @NonNull
  public final FrameLayout editPanel;
  @NonNull
  public final RecyclerView emoticonContainer;
  @NonNull
  public final NestedScrollView emoticonPanel;
  @NonNull
  public final ImageView inputEmoticon;
  @NonNull
  public final ImageView inputImage;
  @NonNull
  public final TextView send;

  /**
   * Stores the references unchecked; bind is what ensures they all come from one inflated layout.
   */
  public KefuInputViewBinding(@NonNull LinearLayout root, @NonNull EditText edit,
                              @NonNull FrameLayout editPanel,
                              @NonNull RecyclerView emoticonContainer,
                              @NonNull NestedScrollView emoticonPanel,
                              @NonNull ImageView inputEmoticon, @NonNull ImageView inputImage,
                              @NonNull TextView send) {
    this.root = root;
    this.edit = edit;
    this.editPanel = editPanel;
    this.emoticonContainer = emoticonContainer;
    this.emoticonPanel = emoticonPanel;
    this.inputEmoticon = inputEmoticon;
    this.inputImage = inputImage;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static KefuInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KefuInputViewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root itself comes back for bind. Attaching is done below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.kefu_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KefuInputViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the failing view. For example, if
    // emoticon_panel is missing, edit, edit_panel and emoticon_container pass, and the message
    // reports emoticon_panel.
    missingId: {
      id = R.id.edit;
      EditText edit = (EditText) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_panel;
      FrameLayout editPanel = (FrameLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (editPanel == null) {
        break missingId;
      }

      id = R.id.emoticon_container;
      // The cast expects a RecyclerView at this id; any other view type throws ClassCastException
      // rather than the missing-view error.
      RecyclerView emoticonContainer = (RecyclerView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (emoticonContainer == null) {
        break missingId;
      }

      id = R.id.emoticon_panel;
      NestedScrollView emoticonPanel = (NestedScrollView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (emoticonPanel == null) {
        break missingId;
      }

      id = R.id.input_emoticon;
      ImageView inputEmoticon = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (inputEmoticon == null) {
        break missingId;
      }

      id = R.id.input_image;
      ImageView inputImage = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (inputImage == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The root is cast last, after all children were found, so a root that is not a LinearLayout
      // fails only here.
      return new KefuInputViewBinding((LinearLayout) rootView, edit, editPanel, emoticonContainer,
          emoticonPanel, inputEmoticon, inputImage, send);
    }
    // Reached only through a break, with id still holding the lookup that failed; the resource
    // name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
