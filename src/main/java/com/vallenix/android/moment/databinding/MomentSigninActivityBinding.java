/*
 * Binds the sign-in screen layout moment_signin_activity to typed references for each of its
 * children. inflate expands the layout and hands the root to bind. bind looks up each required
 * child by ID, casts it to its widget type and passes all of them, with the root cast to
 * ConstraintLayout, to the constructor. The result holds final references, so callers avoid
 * repeated lookups, and getRoot returns the root for the caller to place on screen. If a child
 * cannot be found, binding stops with a NullPointerException that names that child's resource.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.moment.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.joooonho.SelectableRoundedImageView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Implements RootViewProvider through getRoot. Every field is final and set once in the
 * constructor, so a binding keeps the views found at bind time and cannot be pointed at another
 * view tree.
 */
public final class MomentSigninActivityBinding implements RootViewProvider {
  /**
   * The inflated layout's root itself, not a child. bind casts it to ConstraintLayout, so a layout
   * whose root is another type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group has no content of its own. Setting its visibility applies to the
   * views it references in the layout XML.
   */
  @NonNull
  public final Group activityGroup;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final SelectableRoundedImageView avatar;

  @NonNull
  public final ImageView banner1;

  @NonNull
  public final ImageView banner2;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView coinNum;

  @NonNull
  public final LinearLayout continueSignContainer;

  @NonNull
  public final TextView continueSignDay;

  @NonNull
  public final TextView continueSignName;

  @NonNull
  public final ShadowConstraintLayout daySignContainer;

  /**
   * Binding only stores this RecyclerView. No adapter or layout manager is set here, so the caller
   * must supply both before any item appears.
   */
  @NonNull
  public final RecyclerView daySignList;

  @NonNull
  public final TextView daySignTitle;

  @NonNull
  public final LinearLayout goCoinMallContainer;

  @NonNull
  public final ImageView signPush;

  @NonNull
  public final ShadowConstraintLayout taskAwardContainer;

  @NonNull
  public final TextView taskAwardDesc;

  /**
   * Like daySignList, this list gets no adapter or layout manager from the binding.
   */
  @NonNull
  public final RecyclerView taskAwardList;

  @NonNull
  public final TextView taskAwardTitle;

  /**
   * Bound from R.id.title, not an ID named after this field, so searching the XML for a title_bar
   * ID finds nothing.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView totalName;

  @NonNull
  public final LinearLayout totalSignContainer;

  @NonNull
  public final TextView totalSignDay;

  public MomentSigninActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group activityGroup, @NonNull TextView activityTitle,
      @NonNull SelectableRoundedImageView avatar, @NonNull ImageView banner1,
      @NonNull ImageView banner2, @NonNull LinearLayout bannerContainer,
      @NonNull ImageView coinIcon, @NonNull TextView coinNum,
      @NonNull LinearLayout continueSignContainer, @NonNull TextView continueSignDay,
      @NonNull TextView continueSignName, @NonNull ShadowConstraintLayout daySignContainer,
      @NonNull RecyclerView daySignList, @NonNull TextView daySignTitle,
      @NonNull LinearLayout goCoinMallContainer, @NonNull ImageView signPush,
      @NonNull ShadowConstraintLayout taskAwardContainer, @NonNull TextView taskAwardDesc,
      @NonNull RecyclerView taskAwardList, @NonNull TextView taskAwardTitle,
      @NonNull TitleBar titleBar, @NonNull TextView totalName,
      @NonNull LinearLayout totalSignContainer, @NonNull TextView totalSignDay) {
    this.rootView = rootView;
    this.activityGroup = activityGroup;
    this.activityTitle = activityTitle;
    this.avatar = avatar;
    this.banner1 = banner1;
    this.banner2 = banner2;
    this.bannerContainer = bannerContainer;
    this.coinIcon = coinIcon;
    this.coinNum = coinNum;
    this.continueSignContainer = continueSignContainer;
    this.continueSignDay = continueSignDay;
    this.continueSignName = continueSignName;
    this.daySignContainer = daySignContainer;
    this.daySignList = daySignList;
    this.daySignTitle = daySignTitle;
    this.goCoinMallContainer = goCoinMallContainer;
    this.signPush = signPush;
    this.taskAwardContainer = taskAwardContainer;
    this.taskAwardDesc = taskAwardDesc;
    this.taskAwardList = taskAwardList;
    this.taskAwardTitle = taskAwardTitle;
    this.titleBar = titleBar;
    this.totalName = totalName;
    this.totalSignContainer = totalSignContainer;
    this.totalSignDay = totalSignDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container. Use the three-argument form when the parent is known.
   */
  @NonNull
  public static MomentSigninActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets layout params generated from it, with
   * attachToRoot false. Attaching is then done by addView when attachToParent is true. If
   * attachToParent is true and parent is null, addView throws a NullPointerException.
   */
  @NonNull
  public static MomentSigninActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_signin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order inside the labeled block missingId. id always holds the
   * ID of the lookup in progress, so the first null result breaks out with that ID still set. For
   * example, if banner2 is absent, the block exits right after its check with id equal to
   * R.id.banner2, and the message ends with that resource's name. A child that is found but has
   * the wrong type fails at its cast with ClassCastException.
   */
  @NonNull
  public static MomentSigninActivityBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last value survives the break and can be reported
    // below.
    int id;
    missingId: {
      id = R.id.activity_group;
      Group activityGroup = (Group) ViewFinder2.findChildViewById(rootView, id);
      if (activityGroup == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.avatar;
      SelectableRoundedImageView avatar =
          (SelectableRoundedImageView) ViewFinder2.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.banner1;
      ImageView banner1 = (ImageView) ViewFinder2.findChildViewById(rootView, id);
      if (banner1 == null) {
        break missingId;
      }

      id = R.id.banner2;
      ImageView banner2 = (ImageView) ViewFinder2.findChildViewById(rootView, id);
      if (banner2 == null) {
        break missingId;
      }

      id = R.id.banner_container;
      LinearLayout bannerContainer = (LinearLayout) ViewFinder2.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = (ImageView) ViewFinder2.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coin_num;
      TextView coinNum = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (coinNum == null) {
        break missingId;
      }

      id = R.id.continue_sign_container;
      LinearLayout continueSignContainer =
          (LinearLayout) ViewFinder2.findChildViewById(rootView, id);
      if (continueSignContainer == null) {
        break missingId;
      }

      id = R.id.continue_sign_day;
      TextView continueSignDay = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (continueSignDay == null) {
        break missingId;
      }

      id = R.id.continue_sign_name;
      TextView continueSignName = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (continueSignName == null) {
        break missingId;
      }

      id = R.id.day_sign_container;
      ShadowConstraintLayout daySignContainer =
          (ShadowConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
      if (daySignContainer == null) {
        break missingId;
      }

      id = R.id.day_sign_list;
      RecyclerView daySignList = (RecyclerView) ViewFinder2.findChildViewById(rootView, id);
      if (daySignList == null) {
        break missingId;
      }

      id = R.id.day_sign_title;
      TextView daySignTitle = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (daySignTitle == null) {
        break missingId;
      }

      id = R.id.go_coin_mall_container;
      LinearLayout goCoinMallContainer =
          (LinearLayout) ViewFinder2.findChildViewById(rootView, id);
      if (goCoinMallContainer == null) {
        break missingId;
      }

      id = R.id.sign_push;
      ImageView signPush = (ImageView) ViewFinder2.findChildViewById(rootView, id);
      if (signPush == null) {
        break missingId;
      }

      id = R.id.task_award_container;
      ShadowConstraintLayout taskAwardContainer =
          (ShadowConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
      if (taskAwardContainer == null) {
        break missingId;
      }

      id = R.id.task_award_desc;
      TextView taskAwardDesc = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (taskAwardDesc == null) {
        break missingId;
      }

      id = R.id.task_award_list;
      RecyclerView taskAwardList = (RecyclerView) ViewFinder2.findChildViewById(rootView, id);
      if (taskAwardList == null) {
        break missingId;
      }

      id = R.id.task_award_title;
      TextView taskAwardTitle = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (taskAwardTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar titleBar = (TitleBar) ViewFinder2.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.total_name;
      TextView totalName = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (totalName == null) {
        break missingId;
      }

      id = R.id.total_sign_container;
      LinearLayout totalSignContainer =
          (LinearLayout) ViewFinder2.findChildViewById(rootView, id);
      if (totalSignContainer == null) {
        break missingId;
      }

      id = R.id.total_sign_day;
      TextView totalSignDay = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (totalSignDay == null) {
        break missingId;
      }

      // Reached only when all twenty-four child lookups succeeded. The root cast happens here,
      // after the lookups, so a missing child is reported before a wrong root type would be.
      return new MomentSigninActivityBinding((ConstraintLayout) rootView, activityGroup,
          activityTitle, avatar, banner1, banner2, bannerContainer, coinIcon, coinNum,
          continueSignContainer, continueSignDay, continueSignName, daySignContainer, daySignList,
          daySignTitle, goCoinMallContainer, signPush, taskAwardContainer, taskAwardDesc,
          taskAwardList, taskAwardTitle, titleBar, totalName, totalSignContainer, totalSignDay);
    }
    // getResourceName gives the package-qualified name of the ID, for example ending in
    // id/banner2, which makes the message readable. It throws Resources.NotFoundException if the
    // ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
