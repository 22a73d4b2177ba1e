/*
 * Binds the views of the barcode lookup result screen: a title bar, a ScrollView, a shadow card,
 * and text views with plain View lines grouped under barcode, brand, manufacturer, name and
 * standard. inflate inflates the layout, optionally attaches it, and calls bind. bind finds each
 * of the eighteen child views by id in turn. If any is missing, it throws a NullPointerException
 * carrying that id's resource name instead of returning a partly filled holder.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.module.snmanage.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnManageBarCodeResultActivityBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView barCode;

  /**
   * Typed only as View, so any view class at R.id.bar_code_line satisfies the binding.
   */
  @NonNull
  public final View barCodeLine;

  @NonNull
  public final TextView barCodeName;

  @NonNull
  public final TextView brand;

  @NonNull
  public final View brandLine;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final ShadowConstraintLayout explainCard;

  @NonNull
  public final TextView manufacturer;

  @NonNull
  public final TextView manufacturerName;

  /**
   * Bound from R.id.name, not from an id matching the field name.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final View nameLine;

  /**
   * Bound from R.id.name_name; nameText and nameLabel are easy to swap because neither field name
   * matches its id.
   */
  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ScrollView result;

  @NonNull
  public final TextView standard;

  @NonNull
  public final View standardLine;

  /**
   * Bound from R.id.standard_name, in the same way as nameLabel.
   */
  @NonNull
  public final TextView standardLabel;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Parameters follow the field order and bind passes them in that order, so adding a view means
   * changing both.
   */
  public SnManageBarCodeResultActivityBinding(@NonNull ConstraintLayout root,
      @NonNull TextView action, @NonNull TextView barCode, @NonNull View barCodeLine,
      @NonNull TextView barCodeName, @NonNull TextView brand, @NonNull View brandLine,
      @NonNull TextView brandName, @NonNull ShadowConstraintLayout explainCard,
      @NonNull TextView manufacturer, @NonNull TextView manufacturerName,
      @NonNull TextView nameText, @NonNull View nameLine, @NonNull TextView nameLabel,
      @NonNull ScrollView result, @NonNull TextView standard, @NonNull View standardLine,
      @NonNull TextView standardLabel, @NonNull TitleBar titleBar) {
    this.root = root;
    this.action = action;
    this.barCode = barCode;
    this.barCodeLine = barCodeLine;
    this.barCodeName = barCodeName;
    this.brand = brand;
    this.brandLine = brandLine;
    this.brandName = brandName;
    this.explainCard = explainCard;
    this.manufacturer = manufacturer;
    this.manufacturerName = manufacturerName;
    this.nameText = nameText;
    this.nameLine = nameLine;
    this.nameLabel = nameLabel;
    this.result = result;
    this.standard = standard;
    this.standardLine = standardLine;
    this.standardLabel = standardLabel;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SnManageBarCodeResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageBarCodeResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; adding it to the parent is done by
    // hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.sn_manage_bar_code_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageBarCodeResultActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was missing.
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw below.
    missingId: {
      id = R.id.action;
      TextView action = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.bar_code;
      TextView barCode = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (barCode == null) {
        break missingId;
      }

      id = R.id.bar_code_line;
      View barCodeLine = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (barCodeLine == null) {
        break missingId;
      }

      id = R.id.bar_code_name;
      TextView barCodeName = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (barCodeName == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.brand_line;
      View brandLine = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (brandLine == null) {
        break missingId;
      }

      id = R.id.brand_name;
      TextView brandName = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.explain_card;
      ShadowConstraintLayout explainCard = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (explainCard == null) {
        break missingId;
      }

      id = R.id.manufacturer;
      TextView manufacturer = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (manufacturer == null) {
        break missingId;
      }

      id = R.id.manufacturer_name;
      TextView manufacturerName = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (manufacturerName == null) {
        break missingId;
      }

      // The name group's ids: R.id.name goes to nameText, and the next two lookups fill nameLine
      // and nameLabel.
      id = R.id.name;
      TextView nameText = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.name_line;
      View nameLine = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (nameLine == null) {
        break missingId;
      }

      id = R.id.name_name;
      TextView nameLabel = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.result;
      ScrollView result = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.standard;
      TextView standard = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (standard == null) {
        break missingId;
      }

      id = R.id.standard_line;
      View standardLine = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (standardLine == null) {
        break missingId;
      }

      id = R.id.standard_name;
      TextView standardLabel = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (standardLabel == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SnManageBarCodeResultActivityBinding((ConstraintLayout) rootView, action, barCode,
          barCodeLine, barCodeName, brand, brandLine, brandName, explainCard, manufacturer,
          manufacturerName, nameText, nameLine, nameLabel, result, standard, standardLine,
          standardLabel, titleBar);
    }
    // getResourceName resolves the id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
