/*
 * Binds the four view fields of an AddressItemView (name, phone, address text and action icon) by
 * looking each up in the source view by resource id, and clears them again on unbind. The
 * constructor must run before unbind, and unbind may run only once, because a second call finds
 * target null and throws.
 */
package com.vallenix.android.module.address.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.address.R;

import unnamed.ViewFinder;

public class AddressItemView_ViewBinding implements Unbinder
{
    public AddressItemView target;

    @UiThread
    public AddressItemView_ViewBinding(AddressItemView target, View source)
    {
        this.target = target;

        target.nameView = ViewFinder.findRequiredViewAsType(source, R.id.address_name, "field 'nameView'",
                TextView.class);
        target.phoneView = ViewFinder.findRequiredViewAsType(source, R.id.address_phone, "field 'phoneView'",
                TextView.class);
        target.addressView = ViewFinder.findRequiredViewAsType(source, R.id.address_detail, "field 'addressView'",
                TextView.class);
        target.actionImageView = ViewFinder.findRequiredViewAsType(source, R.id.address_action_icon,
                "field 'actionImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        AddressItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat unbind fail at the null check above. The local
        // copy still lets the fields be nulled.
        this.target = null;

        target.nameView = null;
        target.phoneView = null;
        target.addressView = null;
        target.actionImageView = null;
    }
}
