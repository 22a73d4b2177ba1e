/*
 * Wraps the activity_chat layout: a LinearLayout root holding an input area, a RecyclerView of
 * messages and a title bar. bind looks up the input and title bar views and passes each to its own
 * binding class's bind, so those parts are exposed as nested bindings rather than raw views. The
 * message list stays a plain RecyclerView. inflate creates the tree and defers to bind.
 */
package com.vallenix.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.im.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class ActivityChatBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImInputViewBinding inputView;

  @NonNull
  public final RecyclerView chatMessageList;

  @NonNull
  public final ImChatTitleBarBinding chatTitleBar;

  @NonNull
  public final LinearLayout chatContainer;

  public ActivityChatBinding(@NonNull LinearLayout root, @NonNull ImInputViewBinding inputView,
      @NonNull RecyclerView chatMessageList, @NonNull ImChatTitleBarBinding chatTitleBar,
      @NonNull LinearLayout chatContainer) {
    this.root = root;
    this.inputView = inputView;
    this.chatMessageList = chatMessageList;
    this.chatTitleBar = chatTitleBar;
    this.chatContainer = chatContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching is done by hand below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the failure path can report it.
    int id;
    missingId: {
      id = R.id.chat_input;
      View chatInput = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (chatInput == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws propagates
      // ahead of a missing chat_message_list or chat_title_bar.
      ImInputViewBinding inputView = ImInputViewBinding.bind(chatInput);

      id = R.id.chat_message_list;
      RecyclerView chatMessageList = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (chatMessageList == null) {
        break missingId;
      }

      id = R.id.chat_title_bar;
      View chatTitleBar = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (chatTitleBar == null) {
        break missingId;
      }
      // The title bar is bound only after its view is known to be non-null, so the nested bind
      // never receives null.
      ImChatTitleBarBinding chatTitleBarBinding = ImChatTitleBarBinding.bind(chatTitleBar);

      // The root itself serves as the chat container, so root and chatContainer are the same
      // LinearLayout instance; a root of any other type fails this cast.
      LinearLayout chatContainer = (LinearLayout) rootView;
      return new ActivityChatBinding(chatContainer, inputView, chatMessageList,
          chatTitleBarBinding, chatContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
