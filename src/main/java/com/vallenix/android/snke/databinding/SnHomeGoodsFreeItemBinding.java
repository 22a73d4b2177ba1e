/*
 * Binds a ShadowConstraintLayout root holding an action text, a hint, a flow layout of tags, a
 * shadowed teacher avatar, a teacher name and a title. bind looks up six children by id and then
 * builds the holder. Its itemLayout field is not looked up at all but is the root itself. A
 * missing child ends the lookups and throws with that id's resource name.
 */
package com.vallenix.android.snke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.snke.R;
import com.vallenix.android.ui.FbFlowLayout;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowImageView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnHomeGoodsFreeItemBinding implements RootViewProvider {
  @NonNull
  public final ShadowConstraintLayout rootView;

  @NonNull
  public final TextView action;

  /**
   * On an instance from bind, this is the same object as rootView, because bind passes the cast
   * root for both and never looks up a separate item layout; a change made through one shows
   * through the other.
   */
  @NonNull
  public final ShadowConstraintLayout itemLayout;

  @NonNull
  public final TextView hint;

  @NonNull
  public final FbFlowLayout tags;

  @NonNull
  public final ShadowImageView teacherAvatar;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView title;

  /**
   * The constructor does not check whether itemLayout and rootView are the same; only bind ties
   * them together.
   */
  public SnHomeGoodsFreeItemBinding(@NonNull ShadowConstraintLayout rootView,
      @NonNull TextView action, @NonNull ShadowConstraintLayout itemLayout, @NonNull TextView hint,
      @NonNull FbFlowLayout tags, @NonNull ShadowImageView teacherAvatar,
      @NonNull TextView teacherName, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.itemLayout = itemLayout;
    this.hint = hint;
    this.tags = tags;
    this.teacherAvatar = teacherAvatar;
    this.teacherName = teacherName;
    this.title = title;
  }

  @Override
  @NonNull
  public ShadowConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnHomeGoodsFreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnHomeGoodsFreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sn_home_goods_free_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnHomeGoodsFreeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The lookup order is action, hint, tags, teacher_avatar, teacher_name, title; if action and
      // hint are found but tags is not, id stays at tags and that name is reported.
      id = R.id.action;
      TextView action = (TextView) ViewFinder2.findViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = (TextView) ViewFinder2.findViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.tags;
      // A view of another class under the tags id throws ClassCastException here.
      FbFlowLayout tags = (FbFlowLayout) ViewFinder2.findViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.teacher_avatar;
      // The cast is to ShadowImageView, so a plain ImageView under teacher_avatar fails with
      // ClassCastException.
      ShadowImageView teacherAvatar = (ShadowImageView) ViewFinder2.findViewById(rootView, id);
      if (teacherAvatar == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = (TextView) ViewFinder2.findViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder2.findViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast twice to the same type, once for rootView and once for itemLayout; both
      // casts fail with ClassCastException if the root is of another class.
      return new SnHomeGoodsFreeItemBinding((ShadowConstraintLayout) rootView, action,
          (ShadowConstraintLayout) rootView, hint, tags, teacherAvatar, teacherName, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
