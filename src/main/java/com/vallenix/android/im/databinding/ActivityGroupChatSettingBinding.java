/*
 * Binds the activity_group_chat_setting layout: a LinearLayout root holding a TitleBar, a quit
 * TextView and ten ProfileItem views. inflate builds the tree from the layout resource, and bind
 * resolves all twelve children one after another. The holder is created only after the last child
 * is found. Any gap aborts the whole bind with an exception naming the missing id, so a partly
 * bound instance never exists.
 */
package com.vallenix.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.common.ui.ProfileItem;
import com.vallenix.android.im.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class ActivityGroupChatSettingBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ProfileItem addOpt;

  @NonNull
  public final ProfileItem groupBirthday;

  @NonNull
  public final ProfileItem groupFeedback;

  @NonNull
  public final ProfileItem groupFile;

  @NonNull
  public final ProfileItem groupLeave;

  @NonNull
  public final ProfileItem groupName;

  @NonNull
  public final ProfileItem groupNotice;

  @NonNull
  public final ProfileItem member;

  @NonNull
  public final ProfileItem messageNotify;

  @NonNull
  public final TextView quitGroupBtn;

  @NonNull
  public final ProfileItem setAllShutUp;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Thirteen references in a fixed order; bind looks them up and passes them in that same order,
   * with root first and titleBar last. Adding a view therefore means editing the fields, this
   * signature and bind together, keeping their order aligned.
   */
  public ActivityGroupChatSettingBinding(@NonNull LinearLayout root, @NonNull ProfileItem addOpt,
      @NonNull ProfileItem groupBirthday, @NonNull ProfileItem groupFeedback,
      @NonNull ProfileItem groupFile, @NonNull ProfileItem groupLeave,
      @NonNull ProfileItem groupName, @NonNull ProfileItem groupNotice, @NonNull ProfileItem member,
      @NonNull ProfileItem messageNotify, @NonNull TextView quitGroupBtn,
      @NonNull ProfileItem setAllShutUp, @NonNull TitleBar titleBar) {
    this.root = root;
    this.addOpt = addOpt;
    this.groupBirthday = groupBirthday;
    this.groupFeedback = groupFeedback;
    this.groupFile = groupFile;
    this.groupLeave = groupLeave;
    this.groupName = groupName;
    this.groupNotice = groupNotice;
    this.member = member;
    this.messageNotify = messageNotify;
    this.quitGroupBtn = quitGroupBtn;
    this.setAllShutUp = setAllShutUp;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching; the addView below does the attaching and needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupChatSettingBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup; on a break it still holds the id that failed.
    int id;
    missingId: {
      // Lookups follow constructor order, so when several views are absent only the earliest is
      // reported. For example, if both groupFile and member are missing, the search stops at
      // groupFile and member is never checked.
      id = R.id.addOpt;
      ProfileItem addOpt = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (addOpt == null) {
        break missingId;
      }

      id = R.id.groupBirthday;
      ProfileItem groupBirthday = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (groupBirthday == null) {
        break missingId;
      }

      id = R.id.groupFeedback;
      ProfileItem groupFeedback = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (groupFeedback == null) {
        break missingId;
      }

      id = R.id.groupFile;
      ProfileItem groupFile = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (groupFile == null) {
        break missingId;
      }

      id = R.id.groupLeave;
      ProfileItem groupLeave = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (groupLeave == null) {
        break missingId;
      }

      id = R.id.groupName;
      ProfileItem groupName = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.groupNotice;
      ProfileItem groupNotice = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (groupNotice == null) {
        break missingId;
      }

      id = R.id.member;
      ProfileItem member = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (member == null) {
        break missingId;
      }

      id = R.id.messageNotify;
      ProfileItem messageNotify = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (messageNotify == null) {
        break missingId;
      }

      // This id uses underscores, unlike the camel-case ids around it, so an error for this view
      // names quit_group_btn rather than quitGroupBtn.
      id = R.id.quit_group_btn;
      TextView quitGroupBtn = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (quitGroupBtn == null) {
        break missingId;
      }

      id = R.id.setAllShutUp;
      ProfileItem setAllShutUp = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (setAllShutUp == null) {
        break missingId;
      }

      // title_bar is checked last; a layout missing only this view still runs eleven successful
      // lookups before failing.
      id = R.id.title_bar;
      TitleBar titleBar = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type passes every lookup and then fails
      // on this cast.
      return new ActivityGroupChatSettingBinding((LinearLayout) rootView, addOpt, groupBirthday,
          groupFeedback, groupFile, groupLeave, groupName, groupNotice, member, messageNotify,
          quitGroupBtn, setAllShutUp, titleBar);
    }
    // Reached only through a break; getResourceName converts the failed id to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
