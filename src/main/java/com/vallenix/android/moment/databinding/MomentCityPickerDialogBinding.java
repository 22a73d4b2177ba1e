/*
 * Inflates the city picker layout and binds its three text buttons and three wheel views
 * (province, city, district) into final fields. Both inflate overloads end in bind. bind checks
 * each required view in order and throws for the first one absent, so a returned binding has all
 * six views set. The one-argument overload inflates with no parent and never attaches the result.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;
import com.zyyoona7.wheel.WheelView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/** Binding for moment_city_picker_dialog: its root and the views that its users look up. */
public final class MomentCityPickerDialogBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView backBtn;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final WheelView provinceView;

    @NonNull
    public final WheelView cityView;

    @NonNull
    public final WheelView districtView;

    public MomentCityPickerDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView backBtn, @NonNull TextView cancelBtn, @NonNull TextView confirmBtn, @NonNull WheelView provinceView, @NonNull WheelView cityView, @NonNull WheelView districtView) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.provinceView = provinceView;
        this.cityView = cityView;
        this.districtView = districtView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentCityPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container, so layout_
        // attributes on the layout's root take no effect until it is added somewhere with its own
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentCityPickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false builds the root's layout params from parent but
        // returns the layout's root, which bind needs, rather than parent.
        View root = inflater.inflate(R.layout.moment_city_picker_dialog, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentCityPickerDialogBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so that a break out of the block can report which view was
        // missing.
        int id;
        missingId: {
            id = R.id.back_btn;
            // No cast is written because the lookup's result type is inferred from the variable it
            // is assigned to, which serves both TextView and WheelView here.
            TextView backBtn = ViewFinder2.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            TextView cancelBtn = ViewFinder2.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.confirm_btn;
            TextView confirmBtn = ViewFinder2.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.province_view;
            WheelView provinceView = ViewFinder2.findChildViewById(rootView, id);
            if (provinceView == null) {
                break missingId;
            }

            id = R.id.city_view;
            WheelView cityView = ViewFinder2.findChildViewById(rootView, id);
            if (cityView == null) {
                break missingId;
            }

            id = R.id.district_view;
            WheelView districtView = ViewFinder2.findChildViewById(rootView, id);
            if (districtView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all six lookups succeed; a root of
            // another class throws ClassCastException here.
            return new MomentCityPickerDialogBinding((LinearLayout) rootView, backBtn, cancelBtn, confirmBtn, provinceView, cityView, districtView);
        }
        // For example, if the layout lacks R.id.city_view, the three buttons and the province
        // lookup have passed, the district lookup never runs, and the message ends with
        // city_view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
