/*
 * Connects the activity's view fields to views in the inflated layout and releases them again. The
 * constructor looks up each view by id through ViewFinder and assigns it to the target's public
 * field. unbind clears the same fields along with the stored target.
 */
package com.vallenix.android.module.address.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.module.address.R;

import unnamed.ViewFinder;

public class AddressEditActivity_ViewBinding implements Unbinder {

  public AddressEditActivity target;

  @UiThread
  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    target.titleBar = ViewFinder.findRequiredView(source, R.id.title_bar, "field 'titleBar'",
        TitleBar.class);
    target.nameView = ViewFinder
        .findRequiredView(source, R.id.address_item_name, "field 'nameView'", EditText.class);
    target.phoneView = ViewFinder
        .findRequiredView(source, R.id.address_item_phone, "field 'phoneView'", EditText.class);
    target.streetView = ViewFinder
        .findRequiredView(source, R.id.address_item_street, "field 'streetView'", EditText.class);
    // The save button alone uses findOptionalView, with no class argument.
    target.saveBtn = ViewFinder.findOptionalView(source, R.id.address_submit, "field 'saveBtn'");
    target.provinceSelectView = ViewFinder
        .findRequiredView(source, R.id.addressProvince, "field 'provinceSelectView'",
            Spinner.class);
    target.citySelectView = ViewFinder
        .findRequiredView(source, R.id.addressCity, "field 'citySelectView'", Spinner.class);
    target.countrySelectView = ViewFinder
        .findRequiredView(source, R.id.addressCountry, "field 'countrySelectView'", Spinner.class);
    target.asDefaultAddress = ViewFinder
        .findRequiredView(source, R.id.as_default_address, "field 'asDefaultAddress'",
            Switch.class);
  }

  @Override
  public void unbind() {
    AddressEditActivity target = this.target;
    // A second unbind finds the target already null and throws, so a binding can be cleared only
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBar = null;
    target.nameView = null;
    target.phoneView = null;
    target.streetView = null;
    target.saveBtn = null;
    target.provinceSelectView = null;
    target.citySelectView = null;
    target.countrySelectView = null;
    target.asDefaultAddress = null;
  }
}
